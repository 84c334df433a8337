/*
 * Tests the evaluation intro screen and the download screen that follows it, and supplies the
 * static helpers the other evaluation tests chain together. device logs a phone in with recording
 * and storage permissions and a wired headset. introduce opens the intro for a type and waits for
 * its detail. download runs the download screen to its end and returns the intent it starts.
 * openEvaluation composes all three into the intent of the evaluation screen itself. device must
 * come first, because the backend and login need to be in place before the intro fetches its
 * detail.
 */
package com.ixtenex.client.ui.evaluating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;


import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluationIntroduceActivityTest {

    /** Logs in, with the permissions granted and a headset in. */
    static Application device(String phone) {
        // The click debounce is reset before any tap this login's screens will receive.
        AppTestSupport.resetClickDebounce();
        AppTestSupport.startBackend();
        AppTestSupport.login(phone);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Set on the system AudioManager, so any screen that asks it sees a wired headset.
        app.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        return app;
    }

    static EvaluationIntroduceActivity introduce(Application app, int type) {
        // mPageType selects the evaluation: these tests use 0 for intonation and 2 for rhythm, and
        // 7 has no evaluation on the backend.
        EvaluationIntroduceActivity intro = Robolectric.buildActivity(EvaluationIntroduceActivity.class,
                new Intent(app, EvaluationIntroduceActivity.class).putExtra("mPageType", type)).setup().get();
        // dataBean arrives asynchronously from the backend; waiting for it keeps a tap on
        // btn_start from coming too early.
        AppTestSupport.waitUntil(() -> intro.dataBean != null);
        return intro;
    }

    /** Runs the download screen the intent opens; gives the intent of the screen it opens then. */
    static Intent download(Intent intent) {
        EvaluateDownLoadFileActivity download = Robolectric.buildActivity(EvaluateDownLoadFileActivity.class, intent).setup().get();
        // The screen finishes once its files are fetched, and only then is the download directory
        // handed to wavMedia.
        AppTestSupport.waitUntil(download::isFinishing);
        AppTestSupport.wavMedia(new File(Constants.getDownloadDir()));
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        return shadowOf(download).getNextStartedActivity();
    }

    /** From the intro of the evaluation type through its download: the evaluation screen's intent. */
    static Intent openEvaluation(String phone, int type) {
        EvaluationIntroduceActivity intro = introduce(device(phone), type);
        intro.btn_start.performClick();
        // The intro's started intent is the one that opens the download screen.
        return download(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void introduceShowsTheEvaluationAndItsFilesAreFetchedAndRead() {
        EvaluationIntroduceActivity intro = introduce(device("13900000160"), 0);
        assertEquals("测试你能否唱准听到的音", intro.tv_appraisal_purpose.getText().toString());
        assertEquals("每段先听示范音，再唱出同样的音", intro.tv_action_on.getText().toString());
        assertEquals(View.VISIBLE, intro.ll_video.getVisibility());

        intro.btn_start.performClick();
        // Starting the evaluation closes the intro behind it.
        assertTrue(intro.isFinishing());
        Intent next = download(shadowOf(intro).getNextStartedActivity());
        List<String> files = new ArrayList<>();
        for (String name : new File(Constants.getDownloadDir()).list()) {
            files.add(name);
        }
        // Nine files are expected: the backdrop music, the melody and the vocal, plus a MIDI and a
        // WAV for each of the three segments.
        for (String name : new String[]{"ev0_m_music.wav", "ev0_m_melody.mid", "ev0_m_vocal.wav", "ev0_m_ext0.mid",
                "ev0_m_ext0.wav", "ev0_m_ext1.mid", "ev0_m_ext1.wav", "ev0_m_ext2.mid", "ev0_m_ext2.wav"}) {
            assertTrue(name, files.contains(name));
        }
        assertEquals(EvaluationIntonationActivity.class.getName(), next.getComponent().getClassName());

        // the intonation screen reads the segments' MIDI files and the length of their sound
        EvaluationIntonationActivity intonation = Robolectric.buildActivity(EvaluationIntonationActivity.class, next).setup().get();
        List<EvaluateDetailBean.DataBean.ExtendBean> segments = intonation.evaluateData.getExtend();
        int[] notes = {52, 53, 51};
        for (int i = 0; i < 3; i++) {
            // Each segment's note number comes from its own MIDI file, read by the intonation
            // screen.
            assertEquals(notes[i], segments.get(i).getNoteNumber());
            // two notes of 1.5 s sound each before it
            assertEquals(i * 3000, segments.get(i).getFrontTime());
        }
        intonation.finish();
    }

    @Test
    public void aFailedDetailLeavesTheStartButtonOff() throws Exception {
        EvaluationIntroduceActivity intro = Robolectric.buildActivity(EvaluationIntroduceActivity.class,
                new Intent(device("13900000161"), EvaluationIntroduceActivity.class).putExtra("mPageType", 7)).setup().get();
        // no such evaluation: the backend's answer is an error
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertNull(intro.dataBean);
        assertFalse(intro.btn_start.isClickable());
        assertFalse(intro.isFinishing());
    }

    @Test
    public void aFailedFileOffersARetryThatGoesOnFromIt() throws Exception {
        Application app = device("13900000162");
        // Fetches detail 1 straight through Retrofit with a blocking call, bypassing the intro, so
        // the bean can be altered before the download screen gets it.
        EvaluateDetailBean.DataBean bean = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(EvaluateService.class)
                .getDetail(1).blockingFirst().getData();
        // Points the backdrop at a file name the backend does not serve, so its fetch fails, as
        // the retry button and the tip then show.
        bean.setBackdrop(bean.getBackdrop().replace("_music.wav", "_none.wav"));
        EvaluateDownLoadFileActivity download = Robolectric.buildActivity(EvaluateDownLoadFileActivity.class,
                new Intent(app, EvaluateDownLoadFileActivity.class).putExtra("bean", bean).putExtra("mType", 1)).setup().get();
        AppTestSupport.waitUntil(() -> download.bt_re.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.data_load_fail_tip), download.tv_tip.getText().toString());
        assertFalse(download.isFinishing());

        // a file already there counts as fetched
        Files.write(new File(Constants.getDownloadDir(), bean.getBackdropFileName()).toPath(), new byte[44]);
        download.bt_re.performClick();
        AppTestSupport.waitUntil(download::isFinishing);
        // Only the failed file was missing, so the retry finishes and opens the breath screen.
        assertEquals(EvaluationBreathActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
    }
}
