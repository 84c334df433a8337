/*
 * Robolectric tests of the class course screen that run against a local backend. Each test sets up
 * the backend first (`buyCourse`, or a login with no purchase), then drives the real activity and
 * its fragments. The helpers build on each other in order: `openFromMyCourses` waits for the
 * schedule adapter, `lesson` lays out the schedule and expands a unit, and `play` taps a lesson
 * and waits until it is the playing one. Study records are read back from the app database with
 * `record`. `tearDown` closes that database between tests, so records from one test are not seen
 * by the next.
 */
package com.client.ytkorean.netschool.ui.my;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.row;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.db.dbutils.CourseStudyRecordUtils;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesScheduleFragment;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;

/** A class course, bought (schedule, collection, rating, study records) and not bought. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class ClassesCourseTest {
    /**
     * Per-test helper; every screen it starts is destroyed in `tearDown`.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();

    @After
    public void tearDown() {
        app.destroyAll();
        // the next test starts with no study records
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
    }

    /** Logs the phone's new user in and has it buy the course 流行演唱系统课 (commodity 1). */
    private static void buyCourse(String phone) {
        AppTestSupport.startBackend();
        AppTestSupport.login(phone);
        BackendServer.payOrder(NetSchoolTestSupport.order(1));
    }

    /** Opens the course from the first class row of my courses. */
    private ClassesCourseActivity openFromMyCourses(MyCourseFragment my) {
        // The course list fills asynchronously, so row 0 only exists once the adapter has data.
        waitUntil(() -> my.myCourseAdapter.getData().size() > 0);
        click(row(my.rv_my_class, 0).findViewById(R.id.bt_course));
        ClassesCourseActivity course = app.startNext(ClassesCourseActivity.class);
        // The schedule fragment and its adapter are created after the activity starts; `lesson`
        // and `play` dereference both, so the test waits for them here.
        waitUntil(() -> course.scheduleFragment != null && course.scheduleFragment.adapter != null);
        return course;
    }

    /** The schedule's row of the lesson, laid out, its unit opened first if it is closed (lesson 10111 is in unit 1011). */
    private static View lesson(ClassesCourseActivity course, long id) {
        ClassesScheduleFragment schedule = course.scheduleFragment;
        RecyclerView list = schedule.rv_course;
        // Pending main-thread work is run and the list is laid out by hand, because view holders
        // only exist for laid-out positions.
        shadowOf(Looper.getMainLooper()).idle();
        NetSchoolTestSupport.layout(list);
        // A position of -1 means the lesson's row is not in the list because its unit is
        // collapsed. The unit id is the lesson id divided by 10 (10111 / 10 = 1011). Tapping the
        // unit header expands it, and the recursive call lays out the list again and looks the
        // lesson up once more.
        if (schedule.adapter.getPositionById(id) == -1) {
            click(list.findViewHolderForAdapterPosition(schedule.adapter.getPositionById(id / 10)).itemView.findViewById(R.id.ll_unit));
            return lesson(course, id);
        }
        return list.findViewHolderForAdapterPosition(schedule.adapter.getPositionById(id)).itemView;
    }

    /**
     * Reads the lesson's study record on the IO scheduler and blocks until it arrives. When the
     * read fails, a fresh record is returned instead, so polling waits keep comparing fields
     * rather than throwing.
     */
    private static CourseStudyRecord record(long lessonId) {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).courseStudyRecordDao().getByVideoId(lessonId)
                .subscribeOn(Schedulers.io()).onErrorReturnItem(new CourseStudyRecord()).blockingGet();
    }

    private static void play(ClassesCourseActivity course, long id) {
        click(lesson(course, id).findViewById(R.id.bt_lesson));
        // Tapping only starts loading, so the wait continues until the activity reports this exact
        // lesson as playing.
        waitUntil(() -> course.playingLesson != null && course.playingLesson.getId() == id);
    }

    @Test
    public void aBoughtCoursePlaysCollectsAndRatesItsLessons() throws Exception {
        buyCourse("13900002510");
        ClassesCourseActivity course = openFromMyCourses(app.openNetSchool("13900002510").myCourseFragment);
        // A bought course shows just the schedule and collection tabs, and the collection count
        // starts at zero.
        assertEquals(List.of("课程表", "收藏(0)"), course.tabTitles);

        // the class teacher's QR code, seen and closed, leaves the contract its own dialog
        waitUntil(() -> course.backFlowInfo != null);
        click(course.bt_feedback);
        ShadowDialog.getLatestDialog().dismiss();

        // the course's contract is still to be signed: the lesson waits behind the forced dialog
        play(course, 10111);
        assertEquals("腹式呼吸入门", course.tv_video_title.getText().toString());
        assertTrue(course.currencyDialog.isShowing());
        assertEquals("签署课程协议", ((TextView) course.currencyDialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        NetSchoolTestSupport.signContract();
        // The event is posted by hand, as the contract screen would post it when it closes; after
        // it, the course detail reports the contract as signed.
        EventBus.getDefault().post(new RefreshContractsEvent(false));
        assertEquals(1, course.courseDetail.getData().getContractStatus());

        // each second of watching adds to the lesson's study record
        for (long playTime = 1000; playTime <= 3000; playTime += 1000) {
            long expected = playTime;
            waitUntil(() -> record(10111).playTime == expected);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        click(course.bt_collection);
        // Tab title 1 belongs to the collection tab; its count changes from 0 to 1 once the
        // backend confirms.
        waitUntil(() -> "收藏(1)".contentEquals(course.tab_layout.getTitleView(1).getText()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> course.collectionFragment.adapter.getData().size() == 1);

        // another lesson plays on a tap; the collected one plays again from the collection tab
        play(course, 10112);
        // The collection tab has to be current before its first row is tapped.
        course.vp_classes.setCurrentItem(1);
        click(row(course.collectionFragment.rv_collection, 0));
        waitUntil(() -> course.playingLesson.getId() == 10111);
        assertEquals(View.GONE, course.tv_live_tip.getVisibility());
        assertEquals(View.VISIBLE, course.videoPlayer.getVisibility());
        // The collection button acts on the lesson now playing, which is 10111 again, so this tap
        // removes it from the collection.
        click(course.bt_collection);
        waitUntil(() -> "收藏(0)".contentEquals(course.tab_layout.getTitleView(1).getText()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // The rating is submitted without any text, and the row's button then shows the rated
        // state.
        click(lesson(course, 10111).findViewById(R.id.bt_evaluate));
        click(course.scheduleFragment.evaluateDialog.findViewById(R.id.bt_evaluate_submit));
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已评价", ((TextView) lesson(course, 10111).findViewById(R.id.bt_evaluate)).getText().toString());

        // the seek bar opens the unit of the lesson it stops at
        course.scheduleFragment.indicator.setProgress(4);
        course.scheduleFragment.onSeekStop(course.scheduleFragment.indicator);
        assertEquals(1012, course.scheduleFragment.adapter.getOpenSectionId());
    }

    @Test
    public void thePlayedPositionComesBackWhenTheLessonIsOpenedAgain() {
        buyCourse("13900002511");
        MyCourseFragment my = app.openNetSchool("13900002511").myCourseFragment;
        ClassesCourseActivity course = openFromMyCourses(my);
        play(course, 10111);
        // Waiting for a nonzero play time makes sure the record exists before it is read back and
        // changed.
        waitUntil(() -> record(10111).playTime > 0);
        // the player got 42 s into the 10-minute video (the stand-in player plays nothing)
        CourseStudyRecord played = record(10111);
        // The duration and position are set by hand to 600,000 ms and 42,000 ms, then stored. The
        // next wait confirms the asynchronous insert has landed before the screen is left.
        played.duration = 600_000;
        played.currentPositionWhenPlaying = 42_000;
        CourseStudyRecordUtils.insertRecordAsync(RuntimeEnvironment.getApplication(), played);
        waitUntil(() -> record(10111).duration == 600_000);
        course.onBackPressed();
        waitUntil(course::isFinishing);

        // the net school, opened again, uploads the stored record once
        int uploads = BackendServer.requests("api/lesson/saveLessonPlay");
        my = app.openNetSchool("13900002511").myCourseFragment;
        // The test waits 1.5 s of wall-clock time rather than for a condition, so that a second,
        // duplicate upload would also be counted.
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertEquals(uploads + 1, BackendServer.requests("api/lesson/saveLessonPlay"));

        ClassesCourseActivity again = openFromMyCourses(my);
        // The resume button appears only once the stored record has been loaded. Tapping it must
        // seek the player back to 42,000 ms.
        waitUntil(() -> again.bt_go_last.getVisibility() == View.VISIBLE);
        assertEquals("上次学到第1课", again.tv_tip_record.getText().toString());
        click(again.bt_go_last);
        waitUntil(() -> again.playingLesson != null && again.playingLesson.getId() == 10111);
        assertEquals(42_000, again.videoPlayer.getCurrentPositionWhenPlaying());

    }

    @Test
    public void aCourseNotBoughtShowsItsIntroductionRatingsAndAudition() {
        AppTestSupport.startBackend();
        AppTestSupport.login("13900002512");
        // as the course centre's card opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class)
                .putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 101L);
        ClassesCourseActivity course = app.start(Robolectric.buildActivity(ClassesCourseActivity.class, intent));
        waitUntil(() -> course.evaluateFragment != null);
        assertEquals(List.of("课程介绍", "课程表", "课程评价"), course.tabTitles);
        assertEquals(1, course.vp_classes.getCurrentItem());
        ClassesIntroduceFragment introduce = (ClassesIntroduceFragment) ((MyPagerAdapter) course.vp_classes.getAdapter()).fragments.get(0);
        waitUntil(() -> introduce.bitmapList.size() > 0);
        // another introduce page alive at the same time shows its own picture, and this one keeps its own
        ClassesIntroduceFragment other = ClassesIntroduceFragment.newInstance(introduce.picUrl.replace("intro_101", "intro_102"));
        course.getSupportFragmentManager().beginTransaction().add(other, "other").commitNow();
        waitUntil(() -> other.bitmapList.size() > 0);
        NetSchoolTestSupport.settle();
        assertNotSame(introduce.bitmapList.get(0), other.bitmapList.get(0));

        // the audition lesson plays, and may be rated; the others are to be bought
        click(course.findViewById(R.id.bt_audition));
        waitUntil(() -> course.playingLesson != null && course.playingLesson.getId() == 10111);
        assertEquals(View.GONE, course.ll_audition.getVisibility());
        // Apart from the audition lesson, each lesson's button offers purchase instead of play.
        assertEquals("购买", ((TextView) lesson(course, 10112).findViewById(R.id.bt_lesson)).getText().toString());
        click(lesson(course, 10111).findViewById(R.id.bt_evaluate));
        ((TextView) course.scheduleFragment.evaluateDialog.findViewById(R.id.et_evaluate)).setText("试听课就很有收获");
        click(course.scheduleFragment.evaluateDialog.findViewById(R.id.bt_evaluate_submit));
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // the ratings tab has the course's figures and the user's own rating among the others
        course.vp_classes.setCurrentItem(2);
        NetSchoolTestSupport.settle();
        ClassesEvaluateFragment ratings = course.evaluateFragment;
        waitUntil(() -> ratings.evaluateAdapter.getData().stream().anyMatch(rating -> "试听课就很有收获".equals(rating.getContent())));
        assertEquals("96%", ratings.tv_teaching_assistant.getText().toString());
    }
}
