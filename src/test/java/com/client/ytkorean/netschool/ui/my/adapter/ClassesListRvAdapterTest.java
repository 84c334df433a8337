/*
 * Checks the adapter that flattens a course schedule into unit rows, each followed by its lesson
 * rows while that unit is open. rows() builds two units, ids() reads the adapter's current rows
 * back as section and lesson ids, and the test attaches the adapter to a laid-out RecyclerView
 * that has one header. It then drives the adapter by opening a section, setting the current
 * lesson, tapping a unit row and reloading the data, and checks the flattened ids and positions
 * after each step. The ExpandableViewHoldersUtil singleton is static state, so the test installs a
 * fresh one before building the adapter.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.layout;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean.DataBean.DataUnitBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassesListRvAdapterTest {

    /** The schedule's rows as ClassesScheduleFragment builds them: units numbered from 1, lessons as their sub items. */
    private static List<MultiItemEntity> rows() {
        List<MultiItemEntity> rows = new ArrayList<>();
        // Unit i holds the lessons of row i, so unit 1 gets lessons 11 and 12 and unit 2 gets
        // lessons 21, 22 and 23; the lesson ids stay distinct from the unit numbers.
        long[][] lessons = {{11, 12}, {21, 22, 23}};
        for (int i = 0; i < lessons.length; i++) {
            DataUnitBean unit = new DataUnitBean();
            // Both the public sectionId field and the section number get i + 1, so units are
            // numbered 1 and 2.
            unit.sectionId = i + 1;
            unit.setSectionNum(i + 1);
            for (long id : lessons[i]) {
                DataSubBean lesson = new DataSubBean();
                lesson.id = id;
                unit.addSubItem(lesson);
            }
            rows.add(unit);
        }
        return rows;
    }

    /**
     * A unit row maps to its section id and any other row is cast to a lesson, so a row of another
     * type would throw ClassCastException. One list of ids shows at once which units are open and
     * where their lessons sit.
     */
    private static List<Long> ids(ClassesListRvAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (MultiItemEntity row : adapter.getData()) {
            ids.add(row instanceof DataUnitBean ? ((DataUnitBean) row).getSectionId() : ((DataSubBean) row).getId());
        }
        return ids;
    }

    @Test
    public void lessonsStandUnderTheOneOpenUnit() {
        // A new instance replaces the shared static one, so expansion state from an earlier test
        // cannot leak into this adapter.
        ExpandableViewHoldersUtil.instance = new ExpandableViewHoldersUtil();
        ExpandableViewHoldersUtil.instance.init().setEnabled(true);
        ClassesListRvAdapter adapter = new ClassesListRvAdapter(new ArrayList<>());
        // Collects the section id of each unit passed to showUnitInfo, in call order.
        List<Long> unitInfo = new ArrayList<>();
        adapter.setOnCourseButtonClickListener(new ClassesListRvAdapter.OnCourseButtonClickListener() {
            @Override
            public void showEvaluateDialog(DataSubBean lesson) {
            }

            @Override
            public void buyLesson(DataSubBean lesson) {
            }

            @Override
            public void playLesson(DataSubBean lesson) {
            }

            @Override
            public void showUnitInfo(DataUnitBean unitBean) {
                unitInfo.add(unitBean.getSectionId());
            }
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The header counts toward adapter positions but not toward getData(). The position checks
        // below rely on it.
        adapter.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        adapter.setNewData(rows());
        // Right after setNewData no unit is open, so only the two unit rows are present.
        assertEquals(List.of(1L, 2L), ids(adapter));

        // Opening section 2 inserts its three lessons directly after its row and reports that unit
        // once through showUnitInfo.
        adapter.setOpenSectionId(2);
        assertEquals(List.of(1L, 2L, 21L, 22L, 23L), ids(adapter));
        // Lesson 22 is data index 3 (1, 2, 21, 22), and the header adds one, so its adapter
        // position is 4.
        assertEquals(List.of(2L), unitInfo);
        // positions count the spacer header
        assertEquals(4, adapter.getPositionById(22));

        // playing a lesson of the first unit opens it and closes the second
        adapter.setCurrentLesson(1, 12);
        assertEquals(List.of(1L, 11L, 12L, 2L), ids(adapter));
        assertEquals(1, adapter.getOpenSectionId());
        // A lesson whose unit is closed has no row, and getPositionById answers -1.
        assertEquals(-1, adapter.getPositionById(21));

        // a tap on the open unit's row closes it
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_unit).performClick();
        assertEquals(List.of(1L, 2L), ids(adapter));
        assertEquals(-1, adapter.getOpenSectionId());

        // the course reloaded: the unit that was open stays open in the new rows
        adapter.setOpenSectionId(2);
        adapter.setNewData(rows());
        assertEquals(List.of(1L, 2L, 21L, 22L, 23L), ids(adapter));
    }
}
