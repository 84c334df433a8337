package com.ixtenex.client.ui.evaluating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.DoubleUnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class EvaluationBreathActivityTest {

    /** Plays the demonstration, then records the voice until the screen shows its result. */
    private static EvaluationBreathActivity hold(String phone, DoubleUnaryOperator voice) {
        AppTestSupport.microphone(voice);
        EvaluationBreathActivity activity = Robolectric.buildActivity(EvaluationBreathActivity.class,
                EvaluationIntroduceActivityTest.openEvaluation(phone, 1)).setup().get();
        take(activity);
        return activity;
    }

    private static void take(EvaluationBreathActivity activity) {
        AppTestSupport.play(activity, 10_000, false, () -> activity.isBackdropPlaying);
        // the screen times the take by the wall clock
        AppTestSupport.play(activity, 10_000, true, () -> activity.rl_re.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.rl_re.getVisibility());
    }

    private static int percent(CharSequence text) {
        return Integer.parseInt(text.toString().replace("%", ""));
    }

    @Test
    public void aHeldNoteIsMeasuredAndSubmitted() {
        // 6 s of a steady note, then breath runs out
        EvaluationBreathActivity activity = hold("13900000190", t -> t < 6 ? AppTestSupport.tone(52, t) : 0);
        assertEquals(View.VISIBLE, activity.ll_data.getVisibility());
        assertEquals(View.GONE, activity.tv_tip_short.getVisibility());
        assertTrue(percent(activity.tv_volume_stability.getText()) >= 95);
        assertTrue(percent(activity.tv_pitch_stability.getText()) > 0);
        assertEquals(15, percent(activity.tv_time.getText()), 2);
        activity.btn_commit.performClick();
        AppTestSupport.waitUntil(() -> activity.finishDialog != null && activity.finishDialog.isShowing());
        assertEquals("D", activity.finishDialog.levelName);
        // next: the intonation evaluation
        activity.finishDialog.findViewById(R.id.btn_next).performClick();
        assertEquals(0, EvaluationDialogsTest.nextEvaluation(activity));
    }

    @Test
    public void aSwellingNoteScoresLowerAndSilenceIsTooShort() {
        // the voice swells and fades twice a second
        EvaluationBreathActivity shaky = hold("13900000191",
                t -> t < 6 ? (0.55 + 0.45 * Math.sin(4 * Math.PI * t)) * AppTestSupport.tone(52, t) : 0);
        assertTrue(percent(shaky.tv_volume_stability.getText()) < 90);
        // a retry, 0.15 s of silence and then a steady note, is scored on its own frames
        AppTestSupport.microphone(t -> t >= 0.15 && t < 6.15 ? AppTestSupport.tone(52, t) : 0);
        shaky.findViewById(R.id.bt_re).performClick();
        take(shaky);
        assertEquals(View.GONE, shaky.tv_tip_short.getVisibility());
        assertTrue(percent(shaky.tv_volume_stability.getText()) >= 95);
        shaky.finish();

        EvaluationBreathActivity silent = hold("13900000192", t -> 0);
        assertEquals(View.VISIBLE, silent.tv_tip_short.getVisibility());
        assertEquals(View.GONE, silent.btn_commit.getVisibility());
    }

    @Test
    public void shortNotesBetweenBreathsScoreNoLessThanNothing() {
        // 0.1 s of a note, then 0.2 s of breath, for 6 s: the silent frames make the pitch unsteady
        EvaluationBreathActivity activity = hold("13900000193", t -> t < 6 && t % 0.3 < 0.1 ? AppTestSupport.tone(60, t) : 0);
        assertEquals(View.VISIBLE, activity.ll_data.getVisibility());
        assertEquals(0, percent(activity.tv_pitch_stability.getText()));
    }
}
