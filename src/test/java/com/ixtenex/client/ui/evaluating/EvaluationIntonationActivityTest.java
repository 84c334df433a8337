/*
 * Drives the intonation evaluation screen end to end under Robolectric with a simulated
 * microphone. Each test reaches the screen through the intro and download flow, then feeds the
 * microphone either a generated tone or silence. It plays the accompaniment until the commit
 * button shows, then checks the segment states, the level in the finish dialog, or that the
 * microphone was released. The static offset is read by the microphone callback each time it runs,
 * so changing it between takes changes the pitch of the next take. The one-slot screen array lets
 * that callback, installed before the activity exists, reach the activity once it is built.
 */
package com.ixtenex.client.ui.evaluating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;

import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluationIntonationActivityTest {

    /** Semitones the singer is off the note of the segment playing. */
    private static double offset;

    /**
     * Runs the evaluation while the singer holds the note of the segment playing, shifted by
     * offset semitones, and submits it; gives the screen with its result.
     */
    private static EvaluationIntonationActivity sing(String phone, double offset) {
        // Kept in a static field rather than captured by the lambda, so that a later assignment
        // (the retry test sets it to 0) changes what the already-installed microphone produces.
        EvaluationIntonationActivityTest.offset = offset;
        // A one-slot array because the lambda needs an effectively final holder; it stays empty
        // until the activity is built, and until then the callback returns silence.
        EvaluationIntonationActivity[] screen = new EvaluationIntonationActivity[1];
        AppTestSupport.microphone(t -> {
            EvaluationIntonationActivity a = screen[0];
            // Silence before the activity is known and once currentIndex reaches 3, past the three
            // segments of the test piece. Otherwise the tone is the playing segment's note number
            // plus offset: for example, note 52 with offset 2 asks for 54.
            return a == null || a.currentIndex >= 3 ? 0
                    : AppTestSupport.tone(a.evaluateData.getExtend().get(a.currentIndex).getNoteNumber()
                    + EvaluationIntonationActivityTest.offset, t);
        });
        // setup() runs the whole create, start and resume sequence, so playback starts here. Type
        // 0 walks the intonation intro and its download first.
        EvaluationIntonationActivity activity = Robolectric.buildActivity(EvaluationIntonationActivity.class,
                EvaluationIntroduceActivityTest.openEvaluation(phone, 0)).setup().get();
        screen[0] = activity;
        submit(activity);
        return activity;
    }

    /** Plays the evaluation to its end and submits it; waits for the result's dialog. */
    private static void submit(EvaluationIntonationActivity activity) {
        // Advances playback for up to 15 000 ms, stopping once the commit button is visible. The
        // assertions below fail the test if it never became visible.
        AppTestSupport.play(activity, 15_000, false, () -> activity.btn_commit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.btn_commit.getVisibility());
        assertEquals(View.VISIBLE, activity.ll_result.getVisibility());
        activity.btn_commit.performClick();
        // finishDialog is null until the result comes back, so it is checked before isShowing.
        AppTestSupport.waitUntil(() -> activity.finishDialog != null && activity.finishDialog.isShowing());
    }

    @Test
    public void singingThePitchesGetsThemRightAndTheTopLevel() {
        // Offset 0 sings every segment exactly on its note.
        EvaluationIntonationActivity activity = sing("13900000170", 0);
        for (EvaluateDetailBean.DataBean.ExtendBean segment : activity.evaluateData.getExtend()) {
            assertEquals(EvaluateDetailBean.DataBean.ExtendBean.EXTEND_STATE_RIGHT, segment.getState());
        }
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("A", activity.finishDialog.levelName);
        assertEquals("你的等级：A", activity.finishDialog.tvLevel.getText().toString());
        // next: the rhythm evaluation
        activity.finishDialog.findViewById(R.id.btn_next).performClick();
        // 2 is the type the rhythm test opens its own screen with.
        assertEquals(2, EvaluationDialogsTest.nextEvaluation(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offPitchIsWrongAndARetryStartsOverWithItsOwnResult() {
        // Offset 2 puts all three segments two semitones away from their notes, which yields the
        // error state and level D.
        EvaluationIntonationActivity activity = sing("13900000171", 2);
        for (EvaluateDetailBean.DataBean.ExtendBean segment : activity.evaluateData.getExtend()) {
            assertEquals(EvaluateDetailBean.DataBean.ExtendBean.EXTEND_STATE_ERROR, segment.getState());
        }
        assertEquals("D", activity.finishDialog.levelName);

        activity.finishDialog.dismiss();
        // The retry resets the take: commit is hidden again, the index is back at 0, the practice
        // flag is off, and every segment is back in the normal state.
        activity.findViewById(R.id.bt_re).performClick();
        assertEquals(View.GONE, activity.btn_commit.getVisibility());
        assertEquals(0, activity.currentIndex);
        assertFalse(activity.isPracticing);
        for (EvaluateDetailBean.DataBean.ExtendBean segment : activity.evaluateData.getExtend()) {
            assertEquals(EvaluateDetailBean.DataBean.ExtendBean.EXTEND_STATE_NORMAL, segment.getState());
        }
        // Idling the main looper lets the queued restart run; only then is the accompaniment
        // playing again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.isPlaying());

        // sung in tune this time: the new take's own result shows
        offset = 0;
        submit(activity);
        assertEquals("你的等级：A", activity.finishDialog.tvLevel.getText().toString());
        activity.finish();
    }

    @Test
    public void leavingWhileASegmentPlaysLetsTheMicrophoneGo() {
        // Constant silence, because this test only checks that the recorder is released.
        AppTestSupport.microphone(t -> 0);
        ActivityController<EvaluationIntonationActivity> controller = Robolectric.buildActivity(
                EvaluationIntonationActivity.class, EvaluationIntroduceActivityTest.openEvaluation("13900000172", 0)).setup();
        EvaluationIntonationActivity activity = controller.get();
        // Plays until isPracticing turns true, the point where the first segment's singing phase
        // reads the microphone.
        AppTestSupport.play(activity, 15_000, false, () -> activity.isPracticing);
        // the microphone is being read while the first segment plays
        AppTestSupport.play(activity, 500, false, () -> false);
        activity.finish();
        // Pausing and stopping after finish drives the lifecycle that leaving the screen does. An
        // uninitialized AudioRecord state afterwards shows it was released.
        controller.pause().stop();
        assertEquals(AudioRecord.STATE_UNINITIALIZED, activity.audioRecord.getState());
    }

    @Test
    public void aPieceWithoutSegmentsSaysSoAfterTheAccompaniment() {
        AppTestSupport.microphone(t -> 0);
        Intent intent = EvaluationIntroduceActivityTest.openEvaluation("13900000173", 0);
        // The bean travels as a serializable extra, so clearing its segment list and putting it
        // back gives the screen a piece with no segments.
        EvaluateDetailBean.DataBean bean = (EvaluateDetailBean.DataBean) intent.getSerializableExtra("bean");
        bean.getExtend().clear();
        ActivityController<EvaluationIntonationActivity> controller = Robolectric.buildActivity(
                EvaluationIntonationActivity.class, intent.putExtra("bean", bean)).setup();
        EvaluationIntonationActivity activity = controller.get();
        // The toast is expected once practice would start, after the accompaniment has played.
        AppTestSupport.play(activity, 15_000, false, () -> activity.isPracticing);
        assertEquals(activity.getString(R.string.data_empty_toast_error), ShadowToast.getTextOfLatestToast());
        activity.finish();
        controller.pause().stop();
    }
}
