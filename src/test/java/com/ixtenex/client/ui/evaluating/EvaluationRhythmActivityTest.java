package com.ixtenex.client.ui.evaluating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.midisheetmusic.MidiNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EvaluationRhythmActivityTest {

    /**
     * Runs the evaluation while the singer voices the part [from, to) of each reference note (as
     * fractions of it, plus ms) against the music playing, and submits it.
     */
    private static EvaluationRhythmActivity perform(String phone, float from, float fromMs, float to, float toMs) {
        EvaluationRhythmActivity[] screen = new EvaluationRhythmActivity[1];
        AppTestSupport.microphone(t -> {
            EvaluationRhythmActivity a = screen[0];
            if (a == null || !a.isBackdropPlaying) {
                return 0;
            }
            float now = a.mediaPlayer.getCurrentPosition();
            for (MidiNote note : a.mRE.notes) {
                float start = note.getStartTime() / a.mRE.timeScale;
                float length = note.getDuration() / a.mRE.timeScale;
                if (now >= start + from * length + fromMs && now < start + to * length + toMs) {
                    return AppTestSupport.tone(60, t);
                }
            }
            return 0;
        });
        EvaluationRhythmActivity activity = Robolectric.buildActivity(EvaluationRhythmActivity.class,
                EvaluationIntroduceActivityTest.openEvaluation(phone, 2)).setup().get();
        screen[0] = activity;
        assertEquals("4/4", activity.tv_bat.getText().toString());
        AppTestSupport.play(activity, 20_000, false, () -> activity.btn_switch.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.btn_switch.getVisibility());
        activity.btn_switch.performClick();
        AppTestSupport.waitUntil(() -> activity.finishDialog != null && activity.finishDialog.isShowing());
        return activity;
    }

    @Test
    public void voicingTheBeatsScoresHigh() {
        // each onset 50 ms ahead of its beat, as a singer makes up for the detector's lag
        EvaluationRhythmActivity activity = perform("13900000180", 0, -50, 1, -100);
        // 9 notes in the music, a rest among them; the first may come before the microphone
        // has heard enough
        assertEquals(9, activity.mRE.notes.size());
        assertTrue(activity.mRE.userNotes.size() >= 8);
        assertTrue(activity.mRE.getUerScore() / activity.mRE.getAllScore() > 0.7f);
        assertTrue(activity.finishDialog.levelName, Arrays.asList("A", "B").contains(activity.finishDialog.levelName));
        // next: the breath evaluation
        activity.finishDialog.findViewById(R.id.btn_next).performClick();
        assertEquals(1, EvaluationDialogsTest.nextEvaluation(activity));
    }

    @Test
    public void voicingBetweenTheBeatsScoresNothing() {
        EvaluationRhythmActivity activity = perform("13900000181", 0.3f, 0, 0.5f, 0);
        assertEquals(0, activity.mRE.userNotes.size());
        assertEquals("D", activity.finishDialog.levelName);
    }
}
