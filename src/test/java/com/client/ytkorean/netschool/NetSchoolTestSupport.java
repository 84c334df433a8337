package com.client.ytkorean.netschool;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoContract;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoPresenter;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.main.MainActivity;
import com.ixtenex.client.ui.me.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The net school as a user reaches it: logged in, the app's main screen, the Me tab, its
 * "网校课堂" entry, which opens NetSchoolMainActivity through its route. The screens started are
 * kept and destroyed by {@link #destroyAll()} (call it in @After). Also the steps that the net
 * school's tests share: a list's rows, an order made, the course's contract signed.
 */
public final class NetSchoolTestSupport {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    public MainActivity main;
    public MyFragment me;

    /** Logs the phone's user in and opens the net school from the Me tab. */
    public NetSchoolMainActivity openNetSchool(String phone) {
        AppTestSupport.startBackend();
        UserDetailBean.DataBean user = AppTestSupport.loginAndKeepUser(phone);
        main = start(Robolectric.buildActivity(MainActivity.class));
        click(main.mRbMe);
        me = (MyFragment) main.fragments.get(1);
        waitUntil(() -> me.username.getText().toString().equals(user.getNickName()));
        AppTestSupport.clickMenu(me, "网校课堂");
        // the first tap fetches the school token, then takes the route
        return startNext(NetSchoolMainActivity.class);
    }

    /** The next screen the app starts (past permission requests), created and resumed. */
    public <T extends Activity> T startNext(Class<T> type) {
        return next(type).get();
    }

    /** As startNext, with the screen's controller, for a test that leaves and returns to it. */
    public <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = AppTestSupport.nextStartedScreen()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next[0]);
        start(controller);
        return controller;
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

    /** The list's row at the position, once laid out. */
    public static View row(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Measures and lays the view out at 480 x 3000 px: room for each row of the lists tested. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 3000);
    }

    /** The logged-in user orders the commodity as its buy button does; the order's number. */
    public static String order(int commodityId) {
        ScreenCalls screen = new ScreenCalls();
        new OrderInfoPresenter(screen.view(OrderInfoContract.View.class)).loadOrderList(commodityId, 1);
        return screen.<GenerateOrderBean>await("showGenerateOrder").getData().getOrder().getOrderNo();
    }

    /** The logged-in user signs the contract of the course 流行演唱系统课 (domain 1), as the contract screens send it. */
    public static void signContract() throws IOException {
        ScreenCalls screen = new ScreenCalls();
        ContractsPresenter signing = new ContractsPresenter(screen.view(ContractsContract.View.class));
        signing.verifyCard("张三", "11010519491231002X", "", "");
        screen.await("showVerifyResult");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ContractFinish.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        signing.uploadFinishPicture(picture, 1);
        screen.await("showFinishResult");
    }

    public void destroyAll() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }
}
