/*
 * Robolectric drives a minimal screen and fragment through their lifecycles. After each one is
 * closed or removed, the tests check its EventBus registration, the presenter's view reference, a
 * disposable added to the presenter and messages still pending on the screen's handler.
 * TestActivity records the what of each handled message, so a message handled after destroy would
 * show up as an extra entry.
 */
package com.client.ytkorean.library_base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.manager.MyActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * A closed screen is let go: no request answer, event or queued message reaches it any more.
 * (Creating screens, their hooks, events and loading dialogs: the screen tests.)
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The presenter only passes the view to its base; the tests read the base's mView and call
     * addDispose.
     */
    public static class TestPresenter extends BasePresenter<IBaseView> {
        public TestPresenter(IBaseView view) {
            super(view);
        }
    }

    /**
     * initView and initData do nothing, so setup runs only the base class's own work.
     */
    public static class TestActivity extends BaseActivity<TestPresenter> {
        public final List<Integer> messages = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.empty_mini_history_top;
        }

        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter(this);
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        /**
         * Each handled message adds its what here, in arrival order.
         */
        @Override
        public void handleMessage(Message msg) {
            messages.add(msg.what);
        }
    }

    public static class TestFragment extends BaseFragment<TestPresenter> {
        @Override
        public int getLayoutId() {
            return R.layout.empty_mini_history_top;
        }

        @Override
        public void initView(View view) {
        }

        @Override
        public void loadData() {
        }

        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter(this);
        }
    }

    @Test
    public void destroyReleasesEverything() {
        // setup() takes the screen to resumed, so the presenter and the EventBus registration
        // already exist.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        TestPresenter presenter = activity.presenter;
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertSame(activity, presenter.mView);
        activity.handler.sendEmptyMessage(7);
        // Idling the main looper runs the queued message now, so 7 is recorded before destroy.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), activity.messages);

        Disposable request = Disposables.empty();
        presenter.addDispose(request);
        // The 1 s delay keeps this message queued while the screen is destroyed.
        activity.handler.sendEmptyMessageDelayed(8, 1000);
        controller.pause().stop().destroy();

        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertTrue(request.isDisposed());
        assertNull(presenter.mView);
        assertNull(activity.presenter);
        // Two seconds of looper time pass the 1 s delay; the list still holding only 7 shows that
        // message 8 was never handled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(List.of(7), activity.messages);
    }

    @Test
    public void aRemovedFragmentIsLetGo() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestFragment fragment = new TestFragment();
        // commitNow runs the transaction at once, so the fragment's presenter and registration can
        // be checked on the next line.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        TestPresenter presenter = fragment.presenter;
        assertTrue(EventBus.getDefault().isRegistered(fragment));
        assertSame(fragment, presenter.mView);

        // The fragment is removed without the screen closing, so any release seen here comes from
        // the fragment's own lifecycle.
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        assertNull(presenter.mView);
    }

    /** Closing a screen by its class gives back the screen that was closed. */
    @Test
    public void getAndFinishActivityGivesTheScreenItClosed() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // This passes only if the screen was recorded with the manager while it was being set up.
        assertSame(activity, MyActivityManager.instance.getAndFinishActivity(TestActivity.class));
        assertTrue(activity.isFinishing());
    }
}
