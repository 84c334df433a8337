/*
 * Tests the home tab of MainActivity. With a logged-in user, it lists popular videos and each
 * button starts its own screen; logged out, courses and evaluation go to login while the practice
 * lists stay open. Each test calls home(), which stores the controller that tearDown destroys, so
 * every test must call home() before it ends.
 */
package com.ixtenex.client.ui.home;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.evaluating.EvaluatingMainActivity;
import com.ixtenex.client.ui.login.LoginActivity;
import com.ixtenex.client.ui.main.MainActivity;
import com.ixtenex.client.ui.practice.PracticeListActivity;
import com.ixtenex.client.ui.video.VideoListActivity;
import com.ixtenex.client.ui.video.detail.VideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Application app;
    /**
     * Set by home(); tearDown relies on it being non-null.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Ends the screen, so that its EventBus subscriptions do not reach later tests. */
    @After
    public void tearDown() {
        controller.destroy();
        AppTestSupport.resetClickDebounce();
    }

    private HomeFragment home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 0 of the activity's fragments is the home tab.
        return (HomeFragment) controller.get().fragments.get(0);
    }

    /** Taps the view as a user does, a while after the last tap; answers the screen it started. */
    private Intent tap(View view) {
        // The debounce is reset before every tap, so several taps in one test all register.
        AppTestSupport.resetClickDebounce();
        view.performClick();
        // Idling runs the work the click posted before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.nextStartedScreen();
    }

    private String tap(int id, HomeFragment home) {
        return tap(home.getView().findViewById(id)).getComponent().getClassName();
    }

    @Test
    public void homeListsPopularVideosAndOpensTheirScreens() {
        AppTestSupport.login("13900000301");
        HomeFragment home = home();
        // Waits for both the data and a laid-out first row, since the row view is read next.
        waitUntil(() -> home.videoAdapter.getData().size() > 0 && home.mRecycleView.getChildCount() > 0);
        TextView title = home.mRecycleView.getChildAt(0).findViewById(R.id.mTitle);
        assertEquals(home.videoAdapter.getData().get(0).getTitle(), title.getText().toString());

        Intent detail = tap(home.mRecycleView.getChildAt(0).findViewById(R.id.item_all));
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the first video's id; 0 is only the default if the extra is
        // missing.
        assertEquals(home.videoAdapter.getData().get(0).getId(), detail.getIntExtra("videoId", 0));

        assertEquals(VideoListActivity.class.getName(), tap(R.id.bt_all_video, home));
        assertEquals(EvaluatingMainActivity.class.getName(), tap(R.id.bt_test, home));
        // Beat practice opens its list with mType 1, intonation practice with mType 2.
        assertEquals(1, tap(home.getView().findViewById(R.id.bt_beat_practice)).getIntExtra("mType", 0));
        Intent singing = tap(home.getView().findViewById(R.id.bt_intonation_practice));
        assertEquals(PracticeListActivity.class.getName(), singing.getComponent().getClassName());
        assertEquals(2, singing.getIntExtra("mType", 0));
    }

    @Test
    public void coursesAndEvaluationAskALoggedOutUserToLogIn() {
        // No login call here, so the user is logged out.
        HomeFragment home = home();
        assertEquals(LoginActivity.class.getName(), tap(R.id.bt_all_video, home));
        assertEquals(LoginActivity.class.getName(), tap(R.id.bt_test, home));
        // the practice lists stay open to everyone
        assertEquals(PracticeListActivity.class.getName(), tap(R.id.bt_beat_practice, home));
    }
}
