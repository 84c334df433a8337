/*
 * Checks the practice list screen for exercise type 1 under Robolectric. It opens the screen,
 * waits until both difficulty tabs have loaded one exercise each, and checks the title and the
 * first entry of each tab. It then lays out the beginner list, checks the never-practised state of
 * its first row, and taps that row. The test passes if the intent the tap starts names the
 * download screen and carries the same type and the exercise bean.
 */
package com.ixtenex.client.ui.practice;

import static com.ixtenex.client.AppTestSupport.resetClickDebounce;
import static com.ixtenex.client.AppTestSupport.startBackend;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixtenex.client.R;
import com.ixtenex.client.module.practice.ExerciseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class PracticeListTest {

    @Before
    public void setUp() {
        // The backend is started first, so the loads the screen begins on creation have something
        // to answer them.
        startBackend();
        // The storage permission is granted before any screen is built, so the test runs as for a
        // user who has already allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        resetClickDebounce();
    }

    /**
     * The rhythm list shows the rhythm exercises of each difficulty, not done for a new
     * user; a tap opens the download.
     */
    @Test
    public void listsExercisesOfTypeByDifficultyAndOpensDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeListActivity.class).putExtra("mType", 1);
        PracticeListActivity activity = Robolectric.buildActivity(PracticeListActivity.class, intent).setup().get();
        // Advances the main looper's fake clock by one second, so that work the screen posts with
        // a delay runs before the test polls for data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PracticeListFragment beginner = (PracticeListFragment) activity.fragments.get(0);
        PracticeListFragment advanced = (PracticeListFragment) activity.fragments.get(1);
        // Each tab fragment loads its own difficulty on its own, so the test waits until both
        // adapters hold their single exercise.
        waitUntil(() -> beginner.adapter.getData().size() == 1 && advanced.adapter.getData().size() == 1);
        assertEquals("节奏练习", activity.tvTitle.getText().toString());
        assertEquals("小星星", beginner.adapter.getData().get(0).getSongName());
        assertEquals(4, advanced.adapter.getData().get(0).getId());

        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls the lookup below returns null.
        beginner.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        beginner.rv.layout(0, 0, 1080, 1920);
        View row = beginner.rv.findViewHolderForAdapterPosition(0).itemView;
        // never practised: no grade, and the button starts the exercise
        assertEquals(View.GONE, row.findViewById(R.id.tv_level).getVisibility());
        assertEquals("开始练习", ((TextView) row.findViewById(R.id.bt_into)).getText().toString());
        row.performClick();
        // Robolectric records the intent from startActivity instead of launching the screen, and
        // this call returns that recorded intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeDownLoadFileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("mType", 0));
        // Row 0 is the exercise with id 1, and the bean carried in the intent is that same
        // exercise.
        assertEquals(1, ((ExerciseBean.DataBean) started.getSerializableExtra("bean")).getId());
    }
}
