/*
 * Runs the my-courses screens for course points and the user's own data against the backend.
 * myCourses treats a non-empty remaining-courses text as the sign that the fragment has loaded,
 * and points and userInfo then tap into CoursePointsActivity or NetSchoolUserInfoActivity.
 * userInfo returns the ActivityController so that a test can pause and resume the screen after an
 * edit. The phone change reads the code sent from BackendServer, and the feedback test reads what
 * ShadowPostingWebView kept in its static postedUrl and postedData.
 */
package com.client.ytkorean.netschool.ui.my;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.text;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.my.activity.CoursePointsActivity;
import com.client.ytkorean.netschool.ui.my.activity.EditNameActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolFeedBackActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.client.ytkorean.netschool.ui.my.view.SetPhoneDialog;
import com.ixtenex.client.ui.me.MeFlowTest.ShadowPostingWebView;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The course points and the user's own data, opened from my courses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class AccountScreensTest {
    /**
     * One per test; tearDown closes every screen it opened.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();

    @After
    public void tearDown() {
        app.destroyAll();
    }

    private MyCourseFragment myCourses(String phone) {
        MyCourseFragment fragment = app.openNetSchool(phone).myCourseFragment;
        // The text is empty until the user's balance has loaded.
        waitUntil(() -> fragment.tv_my_course_remaining_courses.getText().length() > 0);
        return fragment;
    }

    private CoursePointsActivity points(String phone) {
        click(myCourses(phone).tv_my_course_remaining_courses);
        return app.startNext(CoursePointsActivity.class);
    }

    /** The balance on my courses opens the points, with their records newest first. */
    @Test
    public void theBalanceOpensThePointsAndTheirRecords() {
        CoursePointsActivity points = points("13800000001");
        waitUntil(() -> points.recordsAdapter.getData().size() == 2);
        assertEquals("120", points.tv_consumption_balance.getText().toString());
        // Row 0 is the newest record, the spend of 30; the gain of 150 is below it.
        View newest = points.rv_records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("兑换练声资料", text(newest, R.id.tv_title));
        assertEquals("-30", text(newest, R.id.tv_amount));
        assertEquals("+150", text(points.rv_records.findViewHolderForAdapterPosition(1).itemView, R.id.tv_amount));
    }

    @Test
    public void aUserWithoutRecordsSeesTheEmptyView() {
        CoursePointsActivity points = points("13900002701");
        // The empty view appears only after the empty answer has loaded.
        waitUntil(() -> points.tv_empty_view.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, points.rv_records.getVisibility());
        assertEquals("0", points.tv_consumption_balance.getText().toString());
    }

    private ActivityController<NetSchoolUserInfoActivity> userInfo(String phone) {
        click(myCourses(phone).iv_avatar);
        // next returns the controller and not the activity, so the screen can be paused and
        // resumed.
        ActivityController<NetSchoolUserInfoActivity> screen = app.next(NetSchoolUserInfoActivity.class);
        // userInfo is set once the user's data has loaded.
        waitUntil(() -> screen.get().userInfo != null);
        return screen;
    }

    /**
     * The avatar opens the user's data; a new name is refused when empty or shorter than
     * three characters, else stored and shown back; the sex is chosen in a dialog.
     */
    @Test
    public void userInfoShowsTheUserAndEditsNameAndSex() {
        ActivityController<NetSchoolUserInfoActivity> screen = userInfo("13900002702");
        NetSchoolUserInfoActivity info = screen.get();
        assertEquals("用户2702", info.username.getText().toString());
        assertEquals("13900002702", info.tv_phone.getText().toString());
        assertEquals("未设置", info.tv_sex.getText().toString());

        click(info.findViewById(R.id.edit_user_name));
        EditNameActivity edit = app.startNext(EditNameActivity.class);
        assertEquals("用户2702", edit.editName.getText().toString());
        // A lone space counts as empty, so the name is trimmed before the check.
        edit.editName.setText(" ");
        click(edit.tvRight);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // "ab " is three characters but counts as two once trimmed, so it is refused as too short.
        edit.editName.setText("ab ");
        click(edit.tvRight);
        assertEquals("昵称至少3个字符", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the edit screen open.
        assertFalse(edit.isFinishing());
        edit.editName.setText("新昵称2702");
        click(edit.tvRight);
        waitUntil(edit::isFinishing);
        // Pausing and resuming makes the info screen read the user again and show the new name.
        screen.pause().resume();
        waitUntil(() -> info.username.getText().toString().equals("新昵称2702"));

        click(info.findViewById(R.id.edit_user_sex));
        // Item 1 of the sex list is 女.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitUntil(() -> info.tv_sex.getText().toString().equals("女"));
    }

    /**
     * The phone moves with the SMS code sent to the new number in the chosen area; an
     * empty phone or code is refused before anything is sent.
     */
    @Test
    public void thePhoneMovesWithTheCodeSentToTheNewNumber() {
        NetSchoolUserInfoActivity info = userInfo("13900002703").get();
        click(info.findViewById(R.id.edit_user_phone));
        SetPhoneDialog dialog = info.phoneDialog;
        // The seven area codes are loaded before the list is opened.
        waitUntil(() -> dialog.numAreaAdapter.getItemCount() == 7);
        click(dialog.findViewById(R.id.iv_down));
        assertEquals(View.VISIBLE, dialog.numAreaRecycler.getVisibility());
        // Choosing the second area sets +852 and closes the list.
        click(dialog.numAreaRecycler.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("+852", dialog.tvNumArea.getText().toString());
        assertEquals(View.GONE, dialog.numAreaRecycler.getVisibility());

        click(dialog.btGetCode);
        // With no phone entered, nothing is sent; only a toast is shown.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        dialog.phoneEditText.setText("51002703");
        click(dialog.btGetCode);
        // The button is disabled once the code is sent, and its countdown starts at 60 seconds.
        waitUntil(() -> !dialog.btGetCode.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒后重新获取", dialog.btGetCode.getText().toString());
        click(dialog.findViewById(R.id.bt_ok));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code is the one the backend recorded as sent to this number.
        dialog.codeEditText.setText(BackendServer.sentSmsCode("51002703"));
        click(dialog.findViewById(R.id.bt_ok));
        // A correct code changes the phone shown on the info screen.
        waitUntil(() -> info.tv_phone.getText().toString().equals("51002703"));
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** The feedback page in the WebView is posted who is writing. */
    @Test
    @Config(shadows = {ShadowInstantScroller.class, ShadowPostingWebView.class})
    public void feedbackPostsTheUserToThePage() {
        click(myCourses("13900002704").btFeedback);
        NetSchoolFeedBackActivity feedback = app.startNext(NetSchoolFeedBackActivity.class);
        assertEquals("意见反馈", feedback.tvTitle.getText().toString());
        // The page is loaded asynchronously, so the test waits until the posted data names this
        // user.
        waitUntil(() -> ShadowPostingWebView.postedData != null && ShadowPostingWebView.postedData.contains("2704"));
        assertEquals("https://support.qq.com/product/YOUR_PRODUCT_ID", ShadowPostingWebView.postedUrl);
        assertTrue(ShadowPostingWebView.postedData,
                ShadowPostingWebView.postedData.matches("nickname=" + Uri.encode("用户2704") + "&avatar=http%3A%2F%2F\\S+&openid=\\d+"));
    }
}
