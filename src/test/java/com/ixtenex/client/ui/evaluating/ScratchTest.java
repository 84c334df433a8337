package com.ixtenex.client.ui.evaluating;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.client.ytkorean.library_base.constants.Constants;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    Intent download(int type) {
        AppTestSupport.startBackend();
        AppTestSupport.login("1390000017" + type);
        Constants.User.sex = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationIntroduceActivity.class).putExtra("mPageType", type);
        EvaluationIntroduceActivity intro = Robolectric.buildActivity(EvaluationIntroduceActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> intro.dataBean != null);
        intro.btn_start.performClick();
        Intent dl = shadowOf(intro).getNextStartedActivity();
        EvaluateDownLoadFileActivity down = Robolectric.buildActivity(EvaluateDownLoadFileActivity.class, dl).setup().get();
        AppTestSupport.waitUntil(() -> down.isFinishing());
        AppTestSupport.wavMedia(new File(Constants.getDownloadDir()));
        return shadowOf(down).getNextStartedActivity();
    }

    @Test
    public void intonation() throws Exception {
        Intent next = download(0);
        EvaluationIntonationActivity[] a = new EvaluationIntonationActivity[1];
        AppTestSupport.microphone(t -> {
            EvaluationIntonationActivity act = a[0];
            if (act == null || act.currentIndex >= 3) return 0;
            return AppTestSupport.tone(act.evaluateData.getExtend().get(act.currentIndex).getNoteNumber(), t);
        });
        EvaluationIntonationActivity act = Robolectric.buildActivity(EvaluationIntonationActivity.class, next).setup().get();
        a[0] = act;
        long t0 = System.currentTimeMillis();
        AppTestSupport.play(act, 15000, false, () -> act.btn_commit.getVisibility() == View.VISIBLE);
        System.out.println("took " + (System.currentTimeMillis() - t0) + " right " + act.mIE.getRightCount());
        for (EvaluateDetailBean.DataBean.ExtendBean b : act.evaluateData.getExtend()) System.out.println(b.getName() + " " + b.getNoteNumber() + " state " + b.getState());
        act.btn_commit.performClick();
        AppTestSupport.waitUntil(() -> act.finishDialog != null);
        System.out.println("level " + act.finishDialog.levelName + " " + act.finishDialog.tipText + " showing " + act.finishDialog.isShowing());
    }

    @Test
    public void breath() throws Exception {
        Intent next = download(1);
        long[] holdUntil = {0};
        AppTestSupport.microphone(t -> t < 6.5 ? AppTestSupport.tone(64, t) : 0);
        EvaluationBreathActivity act = Robolectric.buildActivity(EvaluationBreathActivity.class, next).setup().get();
        long t0 = System.currentTimeMillis();
        AppTestSupport.play(act, 9000, false, () -> act.isBackdropPlaying);
        System.out.println("vocal took " + (System.currentTimeMillis() - t0));
        AppTestSupport.play(act, 12000, true, () -> act.rl_re.getVisibility() == View.VISIBLE);
        System.out.println("took " + (System.currentTimeMillis() - t0) + " short " + act.tv_tip_short.getVisibility() + " pitch " + act.tv_pitch_stability.getText() + " vol " + act.tv_volume_stability.getText() + " time " + act.tv_time.getText());
        System.out.println("pitchHistory " + act.pitchHistory.size() + " db " + act.allDbValues.size() + " mVV " + act.mVV.pitchIndex);
        act.btn_commit.performClick();
        AppTestSupport.waitUntil(() -> act.finishDialog != null);
        System.out.println("level " + act.finishDialog.levelName + " " + act.finishDialog.tipText + " showing " + act.finishDialog.isShowing());
    }

    @Test
    public void rhythm() throws Exception {
        Intent next = download(2);
        EvaluationRhythmActivity[] a = new EvaluationRhythmActivity[1];
        AppTestSupport.microphone(t -> {
            EvaluationRhythmActivity act = a[0];
            if (act == null || !act.isBackdropPlaying) return 0;
            float now = act.mediaPlayer.getCurrentPosition();
            for (com.ixtenex.client.midisheetmusic.MidiNote n : act.mRE.notes) {
                float s0 = n.getStartTime() / act.mRE.timeScale, d = n.getDuration() / act.mRE.timeScale;
                if (now >= s0 && now < s0 + 0.7f * d) return AppTestSupport.tone(60, t);
            }
            return 0;
        });
        EvaluationRhythmActivity act = Robolectric.buildActivity(EvaluationRhythmActivity.class, next).setup().get();
        a[0] = act;
        for (int i = 0; i < 0; i++) {
            long c0 = android.os.SystemClock.uptimeMillis();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            long c1 = android.os.SystemClock.uptimeMillis();
            (i == 0 ? act.mRE : i == 1 ? act.tvTitle : act.getWindow().getDecorView()).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)));
            long c2 = android.os.SystemClock.uptimeMillis();
            Thread.sleep(30);
            System.out.println("c " + c0 + " " + c1 + " " + c2 + " " + android.os.SystemClock.uptimeMillis());
        }
        long t0 = System.currentTimeMillis();
        System.out.println("bat " + act.tv_bat.getText() + " notes " + act.mRE.notes.size());
        AppTestSupport.play(act, 20000, false, () -> { if (act.isBackdropPlaying) System.out.println("clock " + android.os.SystemClock.uptimeMillis() + " now " + act.mediaPlayer.getCurrentPosition() + " f " + act.mRE.currentFrequency + " cur " + (act.mRE.currentNote == null ? -1 : act.mRE.currentNote.getStartTime() / act.mRE.timeScale) + " started " + act.mRE.noteStarted + " active " + act.mRE.userNoteActive + " un " + act.mRE.userNotes.size()); return act.btn_switch.getVisibility() == View.VISIBLE; });
        System.out.println("took " + (System.currentTimeMillis() - t0) + " all " + act.mRE.getAllScore() + " user " + act.mRE.getUerScore() + " notes " + act.mRE.userNotes.size());
        for (com.ixtenex.client.midisheetmusic.MidiNote n : act.mRE.notes) System.out.println("ref " + n.getStartTime() / act.mRE.timeScale + " " + n.getDuration() / act.mRE.timeScale);
        for (com.ixtenex.client.midisheetmusic.MidiNote n : act.mRE.userNotes) System.out.println("usr " + n.getStartTime() / act.mRE.timeScale + " " + n.getDuration() / act.mRE.timeScale);
        System.out.println("enabled " + ReflectionHelpers.getStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled"));
        act.btn_switch.performClick();
        for (int i = 0; i < 50; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
        for (org.robolectric.shadows.ShadowLog.LogItem li : org.robolectric.shadows.ShadowLog.getLogsForTag("EvaluationRhythmActivity")) if (!li.msg.startsWith("音高")) System.out.println("log " + li.msg);
        System.out.println("presenter " + act.presenter + " disp " + act.presenter.compositeDisposable.size());
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog " + act.finishDialog);
        System.out.println("level " + act.finishDialog.levelName + " " + act.finishDialog.tipText + " showing " + act.finishDialog.isShowing());
    }
}
