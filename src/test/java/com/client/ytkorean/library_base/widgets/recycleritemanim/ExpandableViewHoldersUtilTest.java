package com.client.ytkorean.library_base.widgets.recycleritemanim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExpandableViewHoldersUtilTest {

    @Test
    public void oneRowIsOpenAtATimeAndInitClosesAll() {
        ExpandableViewHoldersUtil util = new ExpandableViewHoldersUtil().init();
        assertEquals(-1, util.toggle(2));
        assertFalse("disabled: nothing opens yet", util.isExpanded(2));

        util.setEnabled(true);
        assertEquals(-1, util.toggle(2));
        assertTrue(util.isExpanded(2));
        assertEquals("opening row 5 closes row 2", 2, util.toggle(5));
        assertTrue(util.isExpanded(5));
        assertFalse(util.isExpanded(2));
        assertEquals("toggling the open row closes it", 5, util.toggle(5));
        assertFalse(util.isExpanded(5));

        util.toggle(3);
        util.init();
        assertFalse(util.isExpanded(3));
    }
}
