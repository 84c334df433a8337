package com.client.ytkorean.library_base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * The screen lifecycle every activity and fragment of the app rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Ping {
    }

    public static class TestPresenter extends BasePresenter<IBaseView> {
        public TestPresenter(IBaseView view) {
            super(view);
        }
    }

    public static class TestActivity extends BaseActivity<TestPresenter> {
        public final List<String> calls = new ArrayList<>();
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
        public void onPreInit() {
            calls.add("preInit:" + (((android.view.ViewGroup) findViewById(android.R.id.content)).getChildCount() == 1));
        }

        @Override
        public void initView() {
            calls.add("initView:" + (presenter != null && presenter.mView == this));
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void handleMessage2(Message msg) {
            messages.add(msg.what);
        }

        @Subscribe
        public void onPing(Ping ping) {
            calls.add("ping");
        }
    }

    public static class TestFragment extends BaseFragment<TestPresenter> {
        public int loads;

        @Override
        public int getLayoutId() {
            return R.layout.empty_mini_history_top;
        }

        @Override
        public void initView(View view) {
        }

        @Override
        public void loadData() {
            loads++;
        }

        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter(this);
        }
    }

    @Test
    public void createRunsHooksInOrderAndDestroyReleasesEverything() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        TestPresenter presenter = activity.presenter;
        assertSame(presenter, activity.mPresenter);
        assertEquals(3, activity.calls.size());
        assertEquals("preInit:true", activity.calls.get(0));
        assertEquals("initView:true", activity.calls.get(1));
        assertEquals("initData", activity.calls.get(2));

        EventBus.getDefault().post(new Ping());
        assertEquals("ping", activity.calls.get(3));

        activity.handler.sendEmptyMessage(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, (int) activity.messages.get(0));

        Disposable request = Disposables.empty();
        presenter.addDispose(request);
        activity.handler.sendEmptyMessageDelayed(8, 1000);
        controller.pause().stop().destroy();

        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertTrue(request.isDisposed());
        assertNull(presenter.mView);
        assertNull(activity.presenter);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, activity.messages.size());
    }

    @Test
    public void loadingDialogShowsOnceBuiltAndHides() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        activity.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        activity.hideLoading();
        assertFalse(dialog.isShowing());

        activity.showProgress();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        activity.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fragmentRegistersWithItsViewAndLoadsOnce() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestFragment fragment = new TestFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        TestPresenter presenter = fragment.presenter;

        assertTrue(EventBus.getDefault().isRegistered(fragment));
        assertSame(fragment, presenter.mView);
        assertEquals(1, fragment.loads);

        controller.pause().resume();
        assertEquals(1, fragment.loads);

        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        assertNull(presenter.mView);
    }
}
