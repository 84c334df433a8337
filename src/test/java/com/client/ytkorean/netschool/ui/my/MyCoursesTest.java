/*
 * Robolectric tests of the my-courses page and the screens it opens: course lists, the
 * expired-course list, one-to-one lessons, payment and contract prompts, the course timer, and
 * settings. Most tests start the local backend and log a fresh user in; the others open the net
 * school straight away for an existing user. Screen openings are checked in one of two ways:
 * through the next started intent (`nextStartedScreen`), or by building that activity
 * (`startNext`). The reservation test drives `TeacherReservePresenter` with a recording view from
 * `ScreenCalls` instead of a screen. The timer test runs `MyCourseTimerRunnable` directly against
 * `DataPreferences` and counts its EventBus posts with `Redraws`.
 */
package com.client.ytkorean.netschool.ui.my;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.row;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.text;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ScreenCalls;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveConstract;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReservePresenter;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.SettingActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.client.ytkorean.netschool.ui.my.fragment.RecommendCourseSubFragment;
import com.client.ytkorean.netschool.ui.my.runnable.MyCourseTimerRunnable;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;

/** My courses, all class courses (lengthened when expired), all one-to-one lessons, settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class MyCoursesTest {
    /**
     * Per-test helper; every screen it starts is destroyed in `tearDown`.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();

    @After
    public void tearDown() {
        app.destroyAll();
    }

    @Test
    public void myCoursesShowTheUsersCoursesAndOpenThem() {
        AppTestSupport.startBackend();
        // The order is paid before the net school opens, so the course is already in the user's
        // list when the page first loads.
        BackendServer.payOrder("NS17640000000002"); // the seed order of 流行演唱系统课
        NetSchoolMainActivity school = app.openNetSchool("13800000001");
        MyCourseFragment my = school.myCourseFragment;
        // The course list and the user's name load separately, so the test waits for both.
        waitUntil(() -> my.myCourseAdapter.getData().size() > 0 && "小音符".contentEquals(my.tv_name.getText()));
        assertEquals(View.VISIBLE, my.rlOrder.getVisibility());
        waitUntil(() -> my.llImportantNotice.getVisibility() == View.VISIBLE);
        View course = row(my.rv_my_class, 0);
        assertEquals("流行演唱系统课", text(course, R.id.tv_course_name));
        NetSchoolTestSupport.click(course.findViewById(R.id.bt_course));
        // Only the intent is inspected and no activity is built. It must carry course id 101 and,
        // as the lessons id, the id of the row that was tapped.
        Intent opened = AppTestSupport.nextStartedScreen();
        assertEquals(ClassesCourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getLongExtra(ClassesCourseActivity.EXTRA_COURSE_ID, -1));
        assertEquals(my.myCourseAdapter.getItem(0).getId(), opened.getLongExtra(ClassesCourseActivity.EXTRA_LESSONS_ID, -1));

        // a recommended course's video opens its class course
        waitUntil(() -> school.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof RecommendCourseSubFragment));
        RecommendCourseSubFragment recommended = (RecommendCourseSubFragment) school.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof RecommendCourseSubFragment).findFirst().get();
        NetSchoolTestSupport.click(row(recommended.rv_recommend_course, 0));
        // A recommended video opens the class course whose id equals the video's id.
        assertEquals(recommended.videos.get(0).getId(), AppTestSupport.nextStartedScreen().getLongExtra(ClassesCourseActivity.EXTRA_COURSE_ID, -1));

        // a past one-to-one lesson shows its teacher's comment
        NetSchoolTestSupport.click(my.bt_all_1v1);
        AllMyOneByOneCourseActivity oneByOne = app.startNext(AllMyOneByOneCourseActivity.class);
        waitUntil(() -> oneByOne.courseExpiredAdapter.getData().size() > 0);
        View past = row(oneByOne.rv_course_expired, 0);
        assertEquals("林老师", text(past, R.id.tv_teacher));
        NetSchoolTestSupport.click(past.findViewById(R.id.bt_enter));
        waitUntil(() -> oneByOne.dialog != null && oneByOne.dialog.isShowing());
        // A past lesson's enter button shows the teacher's comment in a dialog instead of opening
        // a lesson.
        assertEquals("气息比上次稳多了，高音时注意别挤喉咙。", text(oneByOne.dialog.getWindow().getDecorView(), R.id.tv_dialog_content));
    }

    @Test
    public void anExpiredCourseIsLengthenedOnce() {
        NetSchoolMainActivity school = app.openNetSchool("13800000001");
        NetSchoolTestSupport.click(school.myCourseFragment.bt_all_classes);
        AllMyCourseActivity all = app.startNext(AllMyCourseActivity.class);
        // This user starts with one current course and one expired course.
        waitUntil(() -> all.myCourseAdapter.getData().size() == 1 && all.courseExpiredAdapter.getData().size() == 1);
        assertEquals(View.VISIBLE, all.ll_course_expired.getVisibility());
        View expired = row(all.rv_course_expired, 0);
        assertEquals("零基础声乐入门课", text(expired, R.id.tv_course_name));
        // Tapping an expired course lengthens it. It then moves to the current list, which grows
        // to 2, and the expired block is hidden.
        NetSchoolTestSupport.click(expired.findViewById(R.id.bt_course));
        waitUntil(() -> all.myCourseAdapter.getData().size() == 2);
        waitUntil(() -> all.ll_course_expired.getVisibility() == View.GONE);

        // lengthened, the course is current again: no second lengthening
        all.presenter.updateCourseState(102);
        waitUntil(() -> "课程还未到期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUpcomingOneToOneLessonIsCancelled() {
        AppTestSupport.startBackend();
        AppTestSupport.login("13900002501");
        ScreenCalls screen = new ScreenCalls();
        TeacherReservePresenter reserving = new TeacherReservePresenter(screen.view(TeacherReserveConstract.View.class));
        // `tomorrow` is the start of the next local day in epoch milliseconds. `dayEnd` adds
        // 86,400,000 ms minus 1,000 ms, which is the last whole second of that day.
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long dayEnd = tomorrow + 24 * 60 * 60 * 1000 - 1000;
        reserving.loadTeacherTime(501, tomorrow, dayEnd);
        // The first slot with status 1 is taken, which is the status the end of the test expects a
        // bookable half-hour to have.
        TeacherTimeBean.DataBean slot = screen.<TeacherTimeBean>await("showTeacherTimes").getData().stream()
                .filter(free -> free.getStatus() == 1).findFirst().get();
        // The booking result is awaited before the net school opens, so that the page loads with
        // one reservation.
        reserving.reserveCourse(new UploadCourseBody(501, "流行唱法", Collections.singletonList(slot.getId())));
        screen.await("showReserveResult");

        NetSchoolMainActivity school = app.openNetSchool("13900002501");
        waitUntil(() -> "全部预约(1)".contentEquals(school.myCourseFragment.bt_all_1v1.getText()));
        NetSchoolTestSupport.click(school.myCourseFragment.bt_all_1v1);
        AllMyOneByOneCourseActivity oneByOne = app.startNext(AllMyOneByOneCourseActivity.class);
        waitUntil(() -> oneByOne.myCourseAdapter.getData().size() == 1);
        // The listed lesson must start at the booked slot's start time.
        assertEquals(slot.getStartTime(), oneByOne.myCourseAdapter.getItem(0).getStartDate());
        View lesson = row(oneByOne.rv_my_class, 0);
        assertEquals("流行唱法", text(lesson, R.id.tv_title));
        NetSchoolTestSupport.click(lesson.findViewById(R.id.bt_cancel));
        // The cancellation only goes through after the confirm dialog's right button is tapped.
        NetSchoolTestSupport.click(oneByOne.dialog.findViewById(R.id.bt_dialog_right));
        waitUntil(() -> oneByOne.v_empty.getVisibility() == View.VISIBLE);
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertTrue(oneByOne.myCourseAdapter.getData().isEmpty());
        // my courses, pulled to refresh, have no lesson left either
        school.myCourseFragment.mPtrClassicFrameLayout.autoRefresh();
        waitUntil(() -> "全部预约(0)".contentEquals(school.myCourseFragment.bt_all_1v1.getText()));
        assertTrue(school.myCourseFragment.oneByOneCourseAdapter.getData().isEmpty());
        // cancelled, the half-hour is offered again
        reserving.loadTeacherTime(501, tomorrow, dayEnd);
        assertTrue(screen.<TeacherTimeBean>await("showTeacherTimes").getData().stream().anyMatch(free -> free.getId() == slot.getId() && free.getStatus() == 1));
    }

    @Test
    public void aNewBuyerIsPromptedToPayAndToSignTheContractUntilSigned() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.login("13900002503");
        // The order is created but not paid, which is the state that makes the page show the
        // pending-payment banner.
        String orderNo = NetSchoolTestSupport.order(1);

        NetSchoolMainActivity school = app.openNetSchool("13900002503");
        MyCourseFragment my = school.myCourseFragment;
        waitUntil(() -> my.rlStagOrder.getVisibility() == View.VISIBLE && my.orderTips.getVisibility() == View.VISIBLE);
        assertEquals("需付款：￥699.00", my.mStagMoney.getText().toString());
        // With nothing paid there is no contract to sign, so the main screen shows no dialog.
        assertNull("nothing bought, nothing to sign", school.currencyDialog);
        NetSchoolTestSupport.click(my.rlStagOrder);
        Intent order = AppTestSupport.nextStartedScreen();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderNo, order.getStringExtra(OrderInfoActivity.orderNoExtra));
        // The close button hides the banner, on this page only.
        NetSchoolTestSupport.click(my.mStagClose);
        assertEquals(View.GONE, my.rlStagOrder.getVisibility());

        // paid, the course's contract is to be signed; its notice opens the contract screen
        BackendServer.payOrder(orderNo);
        my.mPtrClassicFrameLayout.autoRefresh();
        waitUntil(() -> my.llImportantNotice.getVisibility() == View.VISIBLE && my.orderTips.getVisibility() == View.GONE);
        // The storage permissions are granted before the contract row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        NetSchoolTestSupport.click(row(my.mContractList, 0).findViewById(R.id.item_all));
        Intent contract = AppTestSupport.nextStartedScreen();
        assertEquals(ContractsActivity.class.getName(), contract.getComponent().getClassName());
        // The contract screen is opened with extra "sg" set to 1.
        assertEquals(1, contract.getIntExtra("sg", 0));

        // signed, the contract screen tells the others as it closes: the notice offers the signed copy
        NetSchoolTestSupport.signContract();
        EventBus.getDefault().post(new RefreshContractsEvent(false));
        // After signing, the refreshed contract entry carries an http address for the signed copy.
        waitUntil(() -> my.contractListAdapter.getItem(0).getPhotoAdress().startsWith("http"));
    }

    /** Counts the course timer's redraws of the lesson rows. */
    public static class Redraws {
        int count;

        @Subscribe
        public void redraw(UpdateCourseTimerEvent event) {
            count++;
        }
    }

    @Test
    public void theCourseTimerRedrawsTheRowsAsTheNextLessonBegins() {
        Redraws redraws = new Redraws();
        EventBus.getDefault().register(redraws);
        DataPreferences preferences = DataPreferences.getInstance();
        // The runnable is run by hand, so each `run` is one tick with no scheduling in between.
        MyCourseTimerRunnable timer = new MyCourseTimerRunnable();
        long now = System.currentTimeMillis();
        // half a minute before the start the timer ticks each second; the rows stay as they are
        preferences.setCourseLatelyTime(now + 30_000);
        timer.run();
        assertEquals(1000, preferences.getCourseIntervalTime());
        assertEquals(0, redraws.count);
        // once the lesson has begun the rows are redrawn, as started
        preferences.setCourseLatelyTime(now - 500);
        timer.run();
        assertEquals(1, redraws.count);
        // long begun, the start is forgotten: the next lesson's start can be kept, the timer slows down
        preferences.setCourseLatelyTime(now - 600_000);
        timer.run();
        assertEquals(1, redraws.count);
        assertEquals(60_000, preferences.getCourseIntervalTime());
        assertEquals(0, preferences.getCourseLatelyTime());
    }

    @Test
    public void settingsLogTheUserOut() {
        NetSchoolMainActivity school = app.openNetSchool("13900002502");
        NetSchoolTestSupport.click(school.myCourseFragment.btSetting);
        SettingActivity setting = app.startNext(SettingActivity.class);
        NetSchoolTestSupport.click(setting.findViewById(R.id.tv_logout));
        NetSchoolTestSupport.click(setting.logoutDialog.findViewById(R.id.bt_dialog_right));
        // Confirming the logout finishes the settings screen. The test then checks that the token
        // is cleared, the net school is finishing, and the "me" page prompts for a login again.
        waitUntil(setting::isFinishing);
        assertEquals("", BaseApplication.token);
        assertTrue(school.isFinishing());
        assertEquals("请登录", app.me.username.getText().toString());
    }
}
