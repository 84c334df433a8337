/*
 * The start runner (the host's part, not the app's): starts the backend replacement and runs the
 * app in Robolectric from its launcher as a user starts it - the launcher activity (InitActivity),
 * the privacy terms agreed, MainActivity with its Home and Me tabs - and prints what each screen
 * shows (the visible texts of its view tree). Its name keeps plain "mvn test" from running it; the
 * README gives the command.
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.home.HomeFragment;
import com.ixtenex.client.ui.init.InitActivity;
import com.ixtenex.client.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
// a phone's screen (1080 x 2400 px), so that the screens show as much as a user sees
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppTestSupport.startBackend();
        System.out.println("[run] backend at " + BackendServer.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        InitActivity init = (InitActivity) Robolectric.buildActivity(start, launcher).setup().get();
        show("start screen " + start.getSimpleName(), init.getWindow().getDecorView());

        Dialog privacy = ShadowDialog.getLatestDialog();
        show("privacy terms", privacy.getWindow().getDecorView());
        System.out.println("[run] tap \"" + ((TextView) privacy.findViewById(R.id.tv_submit)).getText() + "\"");
        privacy.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.waitUntil(() -> init.updatePopup != null || init.isFinishing());
        PopupWindow update = init.updatePopup;
        if (update != null) {
            shadowOf(Looper.getMainLooper()).idle();
            show("update offer", update.getContentView());
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = AppTestSupport.nextStartedScreen();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        AppTestSupport.waitUntil(() -> home.mRecycleView.getChildCount() > 0);
        show("MainActivity, tab " + main.mRbHome.getText(), main.getWindow().getDecorView());

        main.mRbMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("MainActivity, tab " + main.mRbMe.getText(), main.getWindow().getDecorView());
        BackendServer.stop();
    }

    /** Prints the texts that show in the view tree. */
    private static void show(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + " ==");
        for (String text : texts) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager shows only the page at its scroll position
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    collect(child, texts);
                }
            }
        }
    }
}
