package com.ixtenex.client.ui.practice;

import static com.ixtenex.client.AppTestSupport.login;
import static com.ixtenex.client.AppTestSupport.startBackend;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.R;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.module.practice.PracticeResultBean;
import com.ixtenex.client.module.practice.RhythmPointBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.IntUnaryOperator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class PracticeFlowTest {

    @Before
    public void setUp() {
        startBackend();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // guides seen before, headset plugged in: playback starts with the countdown
        DataPreferences prefs = DataPreferences.getInstance();
        prefs.setOpenPracticeRhythmGuideOne(true);
        prefs.setOpenPracticeRhythmGuideTwo(true);
        prefs.setOpenPracticeRhythmGuideThree(true);
        prefs.setOpenPracticeSingGuideOne(true);
        prefs.setOpenPracticeSingGuideTwo(true);
        prefs.setOpenPracticeSingGuideThree(true);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        // a device's new player answers getDuration() with 0 before it has a source (the rhythm
        // view asks then); Robolectric's has no media to read until it is given one
        DataSource none = DataSource.toDataSource("none");
        ShadowMediaPlayer.addMediaInfo(none, new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(none));
        // frames come as the test clock moves on, not by moving it (the screens time taps and notes by it)
        ShadowChoreographer.setPaused(true);
    }

    /** Job 11: the exercise's files are downloaded and read, the music analysed, then the practice opens. */
    @Test
    public void downloadReadsFilesAnalysesMusicAndOpensPractice() {
        ExerciseBean.DataBean bean = exercise(2, 0);
        Intent practice = download(bean, 2);
        assertEquals(SingPracticeActivity.class.getName(), practice.getComponent().getClassName());
        for (String name : new String[]{bean.getLyricFileName(), bean.getBackdropFileName(), bean.getVocalAccompanimentFileName()}) {
            assertTrue(name, new File(Constants.getDownloadPath() + name).length() > 0);
        }
        List<MidiNote> notes = practice.getParcelableArrayListExtra("dataList");
        assertEquals(14, notes.size());
        assertEquals(1000, notes.get(0).getStartTime());
        assertEquals(62, notes.get(1).getNumber());
        // the music's first onset, found by the pitch analysis, is the first note at 1.0 s
        ExerciseBean.DataBean analysed = (ExerciseBean.DataBean) practice.getSerializableExtra("bean");
        assertEquals(1.0f, analysed.onsetTime, 0.05f);
    }

    /** Job 13: the sung pitch is tracked against the notes while the lyrics run, and the run is submitted. */
    @Test
    public void singPracticeTracksFedPitchAndSubmits() {
        login("13900001301");
        Intent practice = download(exercise(2, 0), 2);
        List<MidiNote> notes = practice.getParcelableArrayListExtra("dataList");
        SingPracticeActivity[] screen = new SingPracticeActivity[1];
        feed(position -> noteAt(notes, position), () -> screen[0] == null ? null : screen[0].mediaPlayer);
        SingPracticeActivity activity = screen[0] = Robolectric.buildActivity(SingPracticeActivity.class, practice).setup().get();
        PopupWindow end = playUntilEndPopup(activity);
        assertTrue(activity.mLyc.lyricsReader != null);
        assertTrue(activity.mIP.getUerDataList().size() > 0);
        end.getContentView().findViewById(R.id.dialog_right).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeFinishActivity.class.getName(), result.getComponent().getClassName());
    }

    /** Job 12: taps on the beats are hits, a beat let pass is a leak that ends the streak, and the run is submitted. */
    @Test
    public void rhythmPracticeMarksHitsAndLeaksAndSubmits() {
        login("13900001201");
        Intent practice = download(exercise(1, 0), 1);
        RhythmPracticeActivity activity = Robolectric.buildActivity(RhythmPracticeActivity.class, practice).setup().get();
        // a device's player reports onPrepared also after a synchronous prepare(); Robolectric's does not
        shadowOf(activity.player).invokePreparedListener();
        // the beats counted between the exercise's start and end, a rhythm length apart from the music's onset
        List<RhythmPointBean> beats = activity.rhythmPoints;
        System.out.println("DBG state " + shadowOf(activity.player).getState() + " playing " + activity.player.isPlaying() + " pos " + activity.player.getCurrentPosition() + " prepared " + activity.prepared);
        for (int k = 0; k < 8; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        System.out.println("DBG clock " + SystemClock.uptimeMillis() + " pending " + shadowOf(activity.player).getPendingSeek() + " pos " + activity.player.getCurrentPosition() + " playingflag " + activity.playing); }
        assertEquals(4, beats.size());
        RhythmPointBean skipped = beats.get(1);
        for (RhythmPointBean beat : beats) {
            if (beat != skipped) {
                advanceTo(activity.player, beat.getTime() - 50);
                activity.bt_beat_time.performClick();
            }
            advanceTo(activity.player, beat.getTime());
            if (beat == skipped) {
                waitUntil(() -> activity.leakPoints != null && activity.leakPoints.contains(skipped));
            }
        }
        assertEquals(3, activity.hitCount);
        assertEquals(1, activity.leakPoints.size());
        // the leak broke the streak: only the last two hits are consecutive
        assertEquals(1, activity.doubleHitCount);

        PopupWindow dbgP = playUntilEndPopup(activity);
        System.out.println("DBG popup " + ((android.widget.TextView) dbgP.getContentView().findViewById(R.id.dialog_title)).getText() + " right=" + ((android.widget.TextView) dbgP.getContentView().findViewById(R.id.dialog_right)).getText() + " scale " + activity.sp.getScale());
        System.out.println("DBG click " + dbgP.getContentView().findViewById(R.id.dialog_right).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); try { Thread.sleep(2000); } catch (Exception e) { }
        shadowOf(Looper.getMainLooper()).idle();
        try { System.out.println("DBG direct " + ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL).create(PracticeService.class).submitPractice(new com.ixtenex.client.module.netBody.PracticeSubmitBody(1, 75, 10, 1)).blockingFirst().getMsg()); } catch (Throwable t) { t.printStackTrace(); }
        System.out.println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " presenter " + activity.presenter + " alive " + com.client.ytkorean.library_base.base.BaseApplication.isActivityAlive(activity) + " finishing " + activity.isFinishing());
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(75, ((PracticeResultBean.DataBean) result.getSerializableExtra("resultBean")).getScore());
        List<RhythmPointBean> taps = result.getParcelableArrayListExtra("userDataList");
        assertEquals(3, taps.size());
        assertEquals(beats.get(2).getTime(), taps.get(1).getTime());
    }

    /** Runs the test clock (drawing nothing) until the player is at the position. */
    static void advanceTo(android.media.MediaPlayer player, long position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(position - player.getCurrentPosition()));
        assertEquals(position, player.getCurrentPosition());
    }

    static ExerciseBean.DataBean exercise(int type, int difficulty) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(PracticeService.class)
                .getExerciseList(type, difficulty, 1, 10).blockingFirst().getData().get(0);
    }

    /** Runs the download screen for the exercise and gives the intent of the practice it opens. */
    static Intent download(ExerciseBean.DataBean bean, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeDownLoadFileActivity.class)
                .putExtra("bean", bean).putExtra("mType", type);
        Activity activity = Robolectric.buildActivity(PracticeDownLoadFileActivity.class, intent).setup().get();
        // the analysis ends on a worker thread, which opens the practice and closes this screen
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null && activity.isFinishing());
        // the shadowed player plays each downloaded WAV (44.1 kHz, 16 bit, mono) for as long as it lasts
        for (String name : new String[]{bean.getBackdropFileName(), bean.getVocalAccompanimentFileName()}) {
            String path = Constants.getFileDir() + name;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                    new ShadowMediaPlayer.MediaInfo((int) ((new File(path).length() - 44) * 1000 / 2 / 44100), 0));
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** MIDI number of the note sounding at the position, 0 between notes. */
    static int noteAt(List<MidiNote> notes, int position) {
        for (MidiNote note : notes) {
            if (position >= note.getStartTime() && position < note.getEndTime()) {
                return note.getNumber();
            }
        }
        return 0;
    }

    interface PlayerRef {
        android.media.MediaPlayer get();
    }

    /**
     * The microphone hears a tone at the note that the function gives for the player's position
     * (0: silence). A read waits, like a real recorder, until the test clock has moved on by the
     * length of the buffer (or 20 ms of real time).
     */
    static void feed(IntUnaryOperator noteAtPosition, PlayerRef player) {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            double phase;
            long due;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                long end = System.currentTimeMillis() + 20;
                while (SystemClock.uptimeMillis() < due && System.currentTimeMillis() < end) {
                    Thread.yield();
                }
                due = SystemClock.uptimeMillis() + size * 1000L / 44100;
                int note = player.get() == null ? 0 : noteAtPosition.applyAsInt(player.get().getCurrentPosition());
                double step = note == 0 ? 0 : 2 * Math.PI * 440 * Math.pow(2, (note - 69) / 12.0) / 44100;
                for (int i = 0; i < size; i++) {
                    phase += step;
                    data[offset + i] = (short) (note == 0 ? 0 : 12000 * Math.sin(phase));
                }
                return size;
            }
        });
    }

    /**
     * Lets the test clock run in 20 ms steps until the practice's end popup shows. Robolectric
     * draws no frames, so each step draws the window as the screen would.
     */
    static PopupWindow playUntilEndPopup(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = null;
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (canvas == null) {
                canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            }
            window.draw(canvas);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                return popup;
            }
        }
        throw new AssertionError("the practice did not end");
    }
}
