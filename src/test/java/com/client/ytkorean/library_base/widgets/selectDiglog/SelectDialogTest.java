package com.client.ytkorean.library_base.widgets.selectDiglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;

import com.ixtenex.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest {

    @Test
    public void choosingAnItemReportsItsPositionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                (parent, view, position, id) -> chosen.add(position), Arrays.asList("拍照", "相册"));
        dialog.show();

        ListView list = dialog.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);

        assertEquals(Arrays.asList(1), chosen);
        assertFalse(dialog.isShowing());
    }
}
