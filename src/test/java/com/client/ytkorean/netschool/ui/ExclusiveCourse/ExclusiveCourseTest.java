/*
 * Runs the one-to-one tab and TeacherReserveActivity against the backend. exclusiveTab opens the
 * tab and waits for its teachers, openTeacher taps the first one and takes the reservation screen,
 * and showDay moves to the next week and a day of it. Every tap that loads a day goes through
 * reload, which waits for timeBean to change. A booking passes through the submit button, a
 * confirm dialog found by its price view and a success dialog found by its look button. One test
 * moves the default time zone so that the present falls at noon, feeds showTeacherTimes a made-up
 * day directly, and restores the zone in a finally block.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.settle;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

/** The one-to-one tab's teachers and a teacher's week of free half-hours, reserved. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class ExclusiveCourseTest {
    /**
     * One per test; tearDown closes every screen it opened.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();

    @After
    public void tearDown() {
        app.destroyAll();
    }

    /** The one-to-one tab, its first project's teachers loaded. */
    private ExclusiveCourseFragment exclusiveTab(String phone) {
        NetSchoolMainActivity school = app.openNetSchool(phone);
        // rb_my_1v1 switches the pager to the one-to-one tab.
        click(school.rb_my_1v1);
        // The tab is found among the support fragments by its type, not by its position.
        ExclusiveCourseFragment tab = (ExclusiveCourseFragment) school.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ExclusiveCourseFragment).findFirst().get();
        waitUntil(() -> !tab.teacherAdapter.getData().isEmpty());
        // settle lays the rows out, so view holders can be looked up afterwards.
        settle();
        return tab;
    }

    private TeacherReserveActivity openTeacher(ExclusiveCourseFragment tab) {
        // Needs the laid-out first teacher row; findViewHolderForAdapterPosition returns null
        // before layout.
        click(tab.rvTeacher.findViewHolderForAdapterPosition(0).itemView);
        return app.startNext(TeacherReserveActivity.class);
    }

    /** The next week's day, its half-hours shown. */
    private static void showDay(TeacherReserveActivity reserve, int day) {
        // The screen loads today's day on its own; waiting for it makes reload compare against a
        // loaded day and not against null.
        waitUntil(() -> reserve.timeBean != null);
        reload(reserve, reserve.mNextWeek);
        reload(reserve, reserve.mWeekView.findViewHolderForAdapterPosition(day).itemView);
    }

    /** A tap that loads a day, and the day it loaded (one at a time: the answers may cross). */
    private static void reload(TeacherReserveActivity reserve, View view) {
        // The comparison is by reference, so any new bean counts, even one with the same slots.
        TeacherTimeBean shown = reserve.timeBean;
        click(view);
        waitUntil(() -> reserve.timeBean != shown);
        settle();
    }

    private static View slot(TeacherReserveActivity reserve, int index) {
        // mTime is the clickable slot view inside a cell of the time grid.
        return reserve.mTimeRecycle.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.mTime);
    }

    /**
     * The last dialog shown that holds the view (the app's main screen may show a dialog of its
     * own meanwhile).
     */
    private static Dialog dialogWith(int id) {
        // A one-element array, because the lambda cannot assign to a local variable.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            // The search runs again on each poll; reduce keeps the last matching dialog, so the
            // newest one is used.
            ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(id) != null)
                    .reduce((first, second) -> second).ifPresent(dialog -> found[0] = dialog);
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aFreeHalfHourIsReservedAndThenNoLongerOffered() {
        ExclusiveCourseFragment tab = exclusiveTab("13900002221");
        assertEquals(3, tab.projectAdapter.getData().size());
        assertEquals(1, tab.teacherAdapter.getData().size());
        assertEquals("林老师", tab.teacherAdapter.getItem(0).getUsername());

        TeacherReserveActivity reserve = openTeacher(tab);
        assertEquals("林老师", reserve.mTeacherName.getText().toString());
        assertEquals("每节课30分钟，150.00元/节，选好时间后提交预约", reserve.tv_tip.getText().toString());
        // The header starts with today's date, formatted in the default zone.
        assertTrue(reserve.mCurrentDayText.getText().toString().startsWith(new SimpleDateFormat("yyyy/MM/dd").format(new Date())));

        showDay(reserve, 0);
        // Six half-hours from 18:00 to 21:00 give three hour labels in the left column, one per
        // hour: 18, 19 and 20.
        assertEquals(6, reserve.timeAdapter.getData().size());
        assertEquals("[18:00, 19:00, 20:00]", reserve.timeLeftAdapter.getData().toString());
        TeacherTimeBean.DataBean first = reserve.timeAdapter.getItem(0);
        click(slot(reserve, 0));
        click(reserve.mSubmit);
        Dialog confirm = dialogWith(R.id.mOrderNum);
        assertEquals("林老师", text(confirm, R.id.mName));
        // The price is shown with a leading space.
        assertEquals(" 150.00", text(confirm, R.id.mOrderNum));
        click(confirm.findViewById(R.id.mSubmit));
        // The success dialog is the one holding mLook; its text starts with the success message.
        assertTrue(text(dialogWith(R.id.mLook), R.id.mDesc).startsWith("1对1课程预约成功"));

        // the day is loaded again: its 18:00 is shown taken, 20:30 still free
        waitUntil(() -> reserve.timeAdapter.getItem(0).getStatus() == 2);
        settle();
        assertEquals("18:00-18:30", ((TextView) slot(reserve, 0)).getText().toString());
        // The same id proves the reloaded first slot is the one just booked.
        assertEquals(first.getId(), reserve.timeAdapter.getItem(0).getId());
        assertEquals("20:30-21:00", ((TextView) slot(reserve, 5)).getText().toString());
        assertEquals(1, reserve.timeAdapter.getItem(5).getStatus());
        // A successful booking also clears the grid's selection.
        assertTrue(reserve.timeAdapter.getSelectList().isEmpty());
    }

    @Test
    public void projectsChooseTheTeachersAndOnlyAFreeChosenSlotIsReserved() {
        ExclusiveCourseFragment tab = exclusiveTab("13900002222");
        // The third project's row must be laid out before it can be clicked.
        waitUntil(() -> tab.rvProject.findViewHolderForAdapterPosition(2) != null);
        click(tab.rvProject.findViewHolderForAdapterPosition(2).itemView);
        // Choosing a project reloads the teachers, so the test waits for the new teacher's name.
        waitUntil(() -> "周老师".equals(tab.teacherAdapter.getItem(0).getUsername()));
        assertEquals(1, tab.teacherAdapter.getData().size());
        settle();

        TeacherReserveActivity reserve = openTeacher(tab);
        // This teacher has no introduction video, so its button is hidden.
        assertEquals(View.GONE, reserve.mVideo.getVisibility());
        click(reserve.mLastWeek);
        // The current week is the first one shown, so going back is refused with a toast.
        assertEquals("已经到头啦！", ShadowToast.getTextOfLatestToast());
        showDay(reserve, 5);
        assertEquals("a Saturday", "[14:00, 15:00, 16:00]", reserve.timeLeftAdapter.getData().toString());

        // Submitting with nothing chosen still opens the confirm dialog; only its own submit
        // refuses.
        click(reserve.mSubmit);
        click(dialogWith(R.id.mOrderNum).findViewById(R.id.mSubmit));
        assertEquals("您还未选课哦", ShadowToast.getTextOfLatestToast());

        TeacherTimeBean.DataBean first = reserve.timeAdapter.getItem(0);
        click(slot(reserve, 0));
        // the half-hour is taken (here by the user's own other booking) before this one is sent
        ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ExcService.class)
                .reserveCourse(new UploadCourseBody(502, "发声基础", Collections.singletonList(first.getId()))).blockingFirst();
        click(reserve.mSubmit);
        click(dialogWith(R.id.mOrderNum).findViewById(R.id.mSubmit));
        // The backend's refusal is shown as a toast; it arrives asynchronously, hence the wait.
        waitUntil(() -> "所选时段已不可预约".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A free half-hour of the teacher's, as the backend sends it. */
    private static TeacherTimeBean.DataBean halfHour(long start) {
        TeacherTimeBean.DataBean slot = new TeacherTimeBean.DataBean();
        // The id is the start in whole minutes since the epoch, so each start gives its own id.
        slot.id = (int) (start / 60_000);
        slot.startTime = start;
        // Always 30 minutes long, and status 1 marks it free.
        slot.endTime = start + 30 * 60_000;
        slot.status = 1;
        return slot;
    }

    @Test
    public void todaysLaterWindowIsOfferedWhileNowFallsInTheGapBeforeIt() {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now 12:xx, between a teacher's 10:00 and 14:00 windows
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - (int) (System.currentTimeMillis() / 3_600_000 % 24))));
        try {
            TeacherReserveActivity reserve = openTeacher(exclusiveTab("13900002224"));
            waitUntil(() -> reserve.timeBean != null);
            settle();
            // Midnight today in the zone just set, so the slot times below are local hours.
            long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            TeacherTimeBean day = new TeacherTimeBean();
            // Slots at 10:00, 14:00 and 29 half-hours past midnight, which is 14:30.
            day.data = Arrays.asList(halfHour(midnight + 10 * 3_600_000), halfHour(midnight + 14 * 3_600_000),
                    halfHour(midnight + 29 * 1_800_000));
            // Called directly with the made-up day, so no backend answer can replace it.
            reserve.showTeacherTimes(day);
            assertEquals("[14:00]", reserve.timeLeftAdapter.getData().toString());
            // The 10:00 slot, already past at 12:xx, is dropped; 14:00 and 14:30 stay and share
            // the one label 14:00.
            assertEquals(Arrays.asList(day.data.get(1), day.data.get(2)), reserve.timeAdapter.getData());
        } finally {
            // The zone is global to the JVM, so it is restored even if an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /** The player, as the user reaches it: a teacher's introduction video. */
    @Test
    public void theTeachersIntroductionPlays() {
        TeacherReserveActivity reserve = openTeacher(exclusiveTab("13900002223"));
        click(reserve.mVideo);
        PlayVideoActivity video = app.startNext(PlayVideoActivity.class);
        assertEquals("老师介绍", video.videoPlayer.titleTextView.getText().toString());
        // The video URL ends with the file named after teacher 501.
        assertTrue(video.videoPlayer.url.endsWith("/files/video/teacher_501.mp4"));
        // The player is already playing when the screen opens, with no further tap.
        assertEquals(Jzvd.STATE_PLAYING, video.videoPlayer.state);
    }
}
