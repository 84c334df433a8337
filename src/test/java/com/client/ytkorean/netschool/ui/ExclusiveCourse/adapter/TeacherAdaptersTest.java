/*
 * Tests two reservation adapters without any screen. TeacherWeekAdapter is bound into holders of a
 * seven-column grid to see which day view is marked selected. TeacherTimeAdapter's selection is
 * shown to match beans by id, and its list to be the same one TeacherTimeSelectAdapter edits.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The reservation screen's week row and its choice of half-hour slots. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAdaptersTest {

    @Test
    public void onlyTheSelectedDayIsMarked() {
        // Seven days one day apart from a fixed instant, their weekday strings 0 to 6.
        List<WeekDayBean> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            WeekDayBean day = new WeekDayBean();
            day.setWeekDay(String.valueOf(i));
            day.setDayTime(1_700_000_000_000L + i * 86_400_000L);
            days.add(day);
        }
        TeacherWeekAdapter adapter = new TeacherWeekAdapter(days);
        // The parent RecyclerView with a grid layout gives the adapter a place to create its
        // holders.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new GridLayoutManager(parent.getContext(), 7));

        adapter.setSelectPosition(2);
        assertTrue(bind(adapter, parent, 2).getView(R.id.mDay).isSelected());
        assertFalse(bind(adapter, parent, 4).getView(R.id.mDay).isSelected());

        adapter.setSelectPosition(4);
        // Moving the selection from day 2 to day 4 unmarks day 2 when it is bound again.
        assertFalse("the old day is unmarked", bind(adapter, parent, 2).getView(R.id.mDay).isSelected());
        assertTrue(bind(adapter, parent, 4).getView(R.id.mDay).isSelected());
    }

    @Test
    public void chosenSlotsAreMatchedByIdAcrossReloadsAndTheDialogRemovesThem() {
        TeacherTimeAdapter grid = new TeacherTimeAdapter(new ArrayList<>());
        // slot builds a new bean on each call, so the later checks only pass if matching goes by
        // id and not by reference.
        grid.addSelect(slot(7));
        grid.addSelect(slot(8));

        // Loading the day again brings new beans for the same slots.
        assertTrue(grid.isSelected(slot(7)));
        assertFalse(grid.isSelected(slot(9)));
        grid.removeSelect(slot(7));
        assertEquals(1, grid.getSelectList().size());
        assertFalse(grid.isSelected(slot(7)));

        // The booking dialog lists the grid's own choice, so deleting there unchooses in the grid.
        TeacherTimeSelectAdapter dialog = new TeacherTimeSelectAdapter(grid.getSelectList());
        // Removing in the dialog's adapter also removes from the grid's list, since the dialog is
        // built on getSelectList.
        dialog.remove(0);
        assertFalse(grid.isSelected(slot(8)));
    }

    private static BaseViewHolder bind(TeacherWeekAdapter adapter, RecyclerView parent, int position) {
        // Creates and binds a holder for one position, the way a RecyclerView does during layout.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static TeacherTimeBean.DataBean slot(int id) {
        TeacherTimeBean.DataBean slot = new TeacherTimeBean.DataBean();
        slot.id = id;
        slot.status = 1;
        // Starts id half-hours after a fixed instant; slot 7, for example, starts 12,600,000 ms
        // later.
        slot.startTime = 1_700_000_000_000L + id * 1_800_000L;
        slot.endTime = slot.startTime + 1_800_000L;
        return slot;
    }
}
