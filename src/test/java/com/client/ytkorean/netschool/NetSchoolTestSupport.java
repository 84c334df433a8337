package com.client.ytkorean.netschool;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.module.me.MyMenuBean;
import com.ixtenex.client.ui.main.MainActivity;
import com.ixtenex.client.ui.me.MeService;
import com.ixtenex.client.ui.me.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The net school as a user reaches it: logged in, the app's main screen, the Me tab, its
 * "网校课堂" entry, which opens NetSchoolMainActivity through its route. The screens started are
 * kept and destroyed by {@link #destroyAll()} (call it in @After).
 */
public final class NetSchoolTestSupport {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    public MainActivity main;
    public MyFragment me;

    /** Logs the phone's user in and opens the net school from the Me tab. */
    public NetSchoolMainActivity openNetSchool(String phone) {
        AppTestSupport.startBackend();
        AppTestSupport.login(phone);
        // The start screen keeps the logged-in user, as InitActivity does when the app starts.
        UserDetailBean.DataBean user = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .getUser().blockingFirst().getData();
        UserInfoUtils.saveUserInfos(RuntimeEnvironment.getApplication(), user, user.getNickName(), user.getIcon(),
                user.getUid(), user.getSex());
        main = start(Robolectric.buildActivity(MainActivity.class));
        click(main.mRbMe);
        me = (MyFragment) main.fragments.get(1);
        waitUntil(() -> me.username.getText().toString().equals(user.getNickName()));
        List<MyMenuBean> menu = me.menuAdapter.getData();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getTx().equals("网校课堂")) {
                int position = i;
                waitUntil(() -> me.rv_menu.findViewHolderForAdapterPosition(position) != null);
                click(me.rv_menu.findViewHolderForAdapterPosition(position).itemView);
            }
        }
        // the first tap fetches the school token, then takes the route
        return startNext(NetSchoolMainActivity.class);
    }

    /** The next screen the app starts (past permission requests), created and resumed. */
    public <T extends Activity> T startNext(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = AppTestSupport.nextStartedScreen()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return start(Robolectric.buildActivity(type, next[0]));
    }

    public <T extends Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        controller.setup();
        settle();
        return controller.get();
    }

    /** A tap as the user makes it: the debouncing lets it through, then the main looper runs. */
    public static void click(View view) {
        AppTestSupport.resetClickDebounce();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on past the screens' delayed first loads. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public void destroyAll() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }
}
