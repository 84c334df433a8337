package com.ixtenex.client.ui.evaluating;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.client.ytkorean.library_base.constants.Constants;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static int wavMs(String path) {
        return (int) ((new File(path.replace("file://", "")).length() - 44) * 1000 / 88200);
    }

    @Test
    public void explore() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.login("13900000170");
        Constants.User.sex = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(wavMs(ReflectionHelpers.getField(ds, "dataSource")), 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationIntroduceActivity.class).putExtra("mPageType", 0);
        EvaluationIntroduceActivity intro = Robolectric.buildActivity(EvaluationIntroduceActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> intro.dataBean != null);
        System.out.println("purpose " + intro.tv_appraisal_purpose.getText());
        intro.btn_start.performClick();
        Intent dl = shadowOf(intro).getNextStartedActivity();
        System.out.println("dl " + dl);
        EvaluateDownLoadFileActivity down = Robolectric.buildActivity(EvaluateDownLoadFileActivity.class, dl).setup().get();
        AppTestSupport.waitUntil(() -> down.isFinishing());
        Intent next = shadowOf(down).getNextStartedActivity();
        System.out.println("next " + next);
        for (File f : new File(Constants.getDownloadDir()).listFiles()) {
            System.out.println(f + " " + f.length());
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(f)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(wavMs(f.getPath())));
        }
        final int[] current = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long t0 = -1; long n = 0;
            @Override public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                if (t0 < 0) t0 = SystemClock.uptimeMillis();
                while (SystemClock.uptimeMillis() < t0 + n * 1000 / 44100) { try { Thread.sleep(1);} catch (InterruptedException e) { return 0; } }
                double f = 440 * Math.pow(2, (current[0] - 69) / 12.0);
                for (int i = 0; i < size; i++, n++) a[off + i] = (short) (8000 * Math.sin(2 * Math.PI * f * n / 44100));
                return size;
            }
        });
        EvaluationIntonationActivity act = Robolectric.buildActivity(EvaluationIntonationActivity.class, next).setup().get();
        System.out.println("notes " + act.mIE.notes.size() + " front " + act.evaluateData.getExtend().get(1).getFrontTime() + " mp " + act.mediaPlayer);
        long end = System.currentTimeMillis() + 15000;
        int lastIdx = -1;
        while (act.btn_commit.getVisibility() != android.view.View.VISIBLE && System.currentTimeMillis() < end) {
            if (act.currentIndex < act.evaluateData.getExtend().size()) current[0] = act.evaluateData.getExtend().get(act.currentIndex).getNoteNumber();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(3);
            if (Boolean.getBoolean("manualDraw")) act.mIE.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 280, android.graphics.Bitmap.Config.ARGB_8888)));
            if (SystemClock.uptimeMillis() / 500 != lastIdx) {
                lastIdx = (int) (SystemClock.uptimeMillis() / 500);
                ShadowMediaPlayer sp = shadowOf(act.mediaPlayer);
                System.out.println(SystemClock.uptimeMillis() + " st " + sp.getState() + " pos " + act.mediaPlayer.getCurrentPosition() + " prac " + act.isPracticing + " idx " + act.currentIndex + " freq " + act.mIE.currentFrequency + " rec " + act.mIE.pitchRecords.size() + " playing " + act.mIE.playing + " w " + act.mIE.getWidth() + " attached " + act.mIE.isAttachedToWindow());
            }
        }
        System.out.println("done " + act.btn_commit.getVisibility() + " right " + act.mIE.getRightCount() + " records " + act.mIE.pitchRecords.size());
        for (com.ixtenex.client.module.evaluating.EvaluateDetailBean.DataBean.ExtendBean b : act.evaluateData.getExtend()) System.out.println(b.getName() + " " + b.getNoteNumber() + " state " + b.getState());
    }
}
