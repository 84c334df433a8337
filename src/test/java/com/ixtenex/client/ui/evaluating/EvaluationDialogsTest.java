/*
 * Covers three dialogs of the evaluation flow: the sex dialog on the hub while sex is unset, the
 * headset dialog on the intro screen, and the finish dialog that shows a level and moves on.
 * nextEvaluation is also used by other screen tests to read which intro screen a click started.
 */
package com.ixtenex.client.ui.evaluating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingFinishDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluationDialogsTest {

    /** The page type of the evaluation intro that the screen started. */
    static int nextEvaluation(Activity activity) {
        // Runs the pending main-looper work so that the click's startActivity is recorded. The
        // method returns −1 if the intent has no page type.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationIntroduceActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("mPageType", -1);
    }

    @Test
    public void theSexIsAskedFirstAndSetOnTheBackend() {
        EvaluationIntroduceActivityTest.device("13900000200");
        // 0 means the sex is unset, which makes the hub ask for it before any evaluation.
        Constants.User.sex = 0;
        EvaluatingMainActivity main = Robolectric.buildActivity(EvaluatingMainActivity.class).setup().get();
        main.findViewById(R.id.bt_rhythm).performClick();
        assertTrue(main.sexDialog.isShowing());
        // No screen may start while the dialog is open.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Man and then woman are picked, so the later choice must win and give sex 2.
        main.sexDialog.findViewById(R.id.iv_man).performClick();
        main.sexDialog.findViewById(R.id.iv_woman).performClick();
        main.sexDialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(main.sexDialog.isShowing());
        // The sex is set through a backend call, so the test polls for the value.
        AppTestSupport.waitUntil(() -> Constants.User.sex == 2);
        // the evaluations are pitched for her now
        String melody = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(EvaluateService.class)
                .getDetail(2).blockingFirst().getData().getMid();
        // The message argument shows the actual file name if the check fails.
        assertTrue(melody, melody.endsWith("ev2_f_melody.mid"));

        main.findViewById(R.id.bt_rhythm).performClick();
        // Once the sex is known, the same button goes straight to the rhythm intro, which is page
        // type 2.
        assertEquals(2, nextEvaluation(main));
    }

    @Test
    public void withoutAHeadsetTheEvaluationDoesNotStart() {
        Application app = EvaluationIntroduceActivityTest.device("13900000201");
        // With no wired headset reported, starting must stop at the headset dialog.
        app.getSystemService(AudioManager.class).setWiredHeadsetOn(false);
        EvaluationIntroduceActivity intro = EvaluationIntroduceActivityTest.introduce(app, 1);
        intro.btn_start.performClick();
        assertTrue(intro.headsetDialog.isShowing());
        assertEquals(app.getString(R.string.evaluation_headset_tip_2), intro.headsetDialog.tvTip.getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());
        // The intro stays open, so the user can plug in and try again.
        assertFalse(intro.isFinishing());

        intro.headsetDialog.findViewById(R.id.btn_ok).performClick();
        // Idling lets the dismissal's posted work run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.headsetDialog.isShowing());
    }

    @Test
    public void theFinishDialogShowsTheLevelAndGoesOnToTheNextEvaluation() {
        // A new host is built for each next action, because pressing next finishes the host.
        for (int action = 0; action < 3; action++) {
            Activity host = Robolectric.buildActivity(EvaluatingMainActivity.class).setup().get();
            EvaluatingFinishDialog dialog = new EvaluatingFinishDialog.Builder(host).setLevelName("B")
                    .setTipText("不错").setNextAction(action).build();
            dialog.show();
            // The level is shown after the label "你的等级：", which means "your level:".
            assertEquals("你的等级：B", dialog.tvLevel.getText().toString());
            assertEquals("不错", dialog.tvTip.getText().toString());
            dialog.findViewById(R.id.btn_next).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(host.isFinishing());
            // intonation (0), breath (1), rhythm (2), then intonation again
            assertEquals((action + 1) % 3, nextEvaluation(host));
        }
    }
}
