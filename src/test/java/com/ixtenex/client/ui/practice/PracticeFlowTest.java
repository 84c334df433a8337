package com.ixtenex.client.ui.practice;

import static com.ixtenex.client.AppTestSupport.login;
import static com.ixtenex.client.AppTestSupport.microphone;
import static com.ixtenex.client.AppTestSupport.play;
import static com.ixtenex.client.AppTestSupport.resetClickDebounce;
import static com.ixtenex.client.AppTestSupport.startBackend;
import static com.ixtenex.client.AppTestSupport.tone;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static com.ixtenex.client.AppTestSupport.wavMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The practice screens from the download on, with the backend running: the music plays through
 * the shadowed player, the microphone hears a generated voice, and the test clock runs the screens.
 */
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
        MyActivityManager.activityStack.clear();
        ShadowChoreographer.setPaused(false);
        resetClickDebounce();
    }

    /** The exercise's files are downloaded and read, the music analysed, then the practice opens. */
    @Test
    public void downloadReadsFilesAnalysesMusicAndOpensPractice() {
        ExerciseBean.DataBean bean = exercise(2, 0);
        Intent practice = download(bean, 2);
        assertEquals(SingPracticeActivity.class.getName(), practice.getComponent().getClassName());
        for (String name : new String[]{bean.getLyricFileName(), bean.getBackdropFileName(), bean.getVocalAccompanimentFileName()}) {
            assertTrue(name, new File(Constants.getDownloadPath() + name).length() > 0);
        }
        // one note per lyric word, as the lyrics give them
        List<MidiNote> notes = practice.getParcelableArrayListExtra("dataList");
        assertEquals(14, notes.size());
        assertEquals(1000, notes.get(0).getStartTime());
        assertEquals(62, notes.get(1).getNumber());
        // the music's first onset, found by the pitch analysis, is the first note at 1.0 s
        ExerciseBean.DataBean analysed = (ExerciseBean.DataBean) practice.getSerializableExtra("bean");
        assertEquals(1.0f, analysed.onsetTime, 0.05f);
    }

    /** A file the backend cannot give stops the download with a retry button, which tries it again. */
    @Test
    public void failedDownloadOffersRetry() {
        ExerciseBean.DataBean bean = exercise(1, 1);
        bean.setLyric(bean.getLyric().replace("_lyric.krc", "_missing.krc"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeDownLoadFileActivity.class)
                .putExtra("bean", bean).putExtra("mType", 1);
        PracticeDownLoadFileActivity activity = Robolectric.buildActivity(PracticeDownLoadFileActivity.class, intent).setup().get();
        waitUntil(() -> activity.bt_re.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.data_load_fail_tip), activity.tv_tip.getText().toString());
        assertEquals("ex4_missing.krc", activity.pendingFiles.get(0).getFileName());

        resetClickDebounce();
        activity.bt_re.performClick();
        assertEquals(View.VISIBLE, activity.pb.getVisibility());
        waitUntil(() -> activity.bt_re.getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    /** Music that is not there ends the loading with a message instead of leaving it open. */
    @Test
    public void missingMusicEndsTheDownloadWithAMessage() {
        ExerciseBean.DataBean bean = exercise(1, 1);
        // no URL: nothing fetches it
        bean.setBackdrop("ex4_missing.wav");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeDownLoadFileActivity.class)
                .putExtra("bean", bean).putExtra("mType", 1);
        PracticeDownLoadFileActivity activity = Robolectric.buildActivity(PracticeDownLoadFileActivity.class, intent).setup().get();
        waitUntil(activity::isFinishing);
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    /** Taps on the beats are hits, a beat let pass is a leak that ends the streak, and the run is submitted. */
    @Test
    public void rhythmPracticeMarksHitsAndLeaksAndSubmits() {
        login("13900001201");
        RhythmPracticeActivity activity = startRhythm();
        // the beats counted between the exercise's start and end, a rhythm length apart from the music's onset
        List<RhythmPointBean> beats = activity.rhythmPoints;
        assertEquals(4, beats.size());
        RhythmPointBean skipped = beats.get(1);
        long window = (long) (activity.exerciseBean.getRhythmLength() * RhythmPracticeActivity.HIT_WINDOW);
        for (RhythmPointBean beat : beats) {
            if (beat != skipped) {
                advanceTo(activity.player, beat.getTime() - 50);
                activity.bt_beat_time.performClick();
            }
            advanceTo(activity.player, beat.getTime());
            if (beat == skipped) {
                // let pass once a tap could no longer hit it
                advanceTo(activity.player, beat.getTime() + window + 1);
                waitUntil(() -> activity.leakPoints != null && activity.leakPoints.contains(skipped));
            }
        }
        assertEquals(3, activity.hitCount);
        assertEquals(1, activity.leakPoints.size());
        // the leak broke the streak: only the last two hits are consecutive
        assertEquals(1, activity.doubleHitCount);

        Intent result = submit(activity);
        assertEquals(75, ((PracticeResultBean.DataBean) result.getSerializableExtra("resultBean")).getScore());
        // the list grades the exercise by the user's best score
        assertEquals("B", exercise(1, 0).getLevel());
        List<RhythmPointBean> taps = result.getParcelableArrayListExtra("userDataList");
        assertEquals(3, taps.size());
        // a hit is put on the beat it was near
        assertEquals(beats.get(2).getTime(), taps.get(1).getTime());
    }

    /** A tap within 5 % of the rhythm length of a beat is a hit; one half way between beats is a miss. */
    @Test
    public void rhythmTapIsHitOnlyNearBeat() {
        RhythmPracticeActivity activity = startRhythm();
        long beat = activity.rhythmPoints.get(0).getTime();
        long window = (long) (activity.exerciseBean.getRhythmLength() * RhythmPracticeActivity.HIT_WINDOW);
        advanceTo(activity.player, beat + window - 2);
        activity.bt_beat_time.performClick();
        assertEquals(1, activity.hitCount);
        assertEquals(beat, activity.mRV.getRedPointList().get(0).getTime());

        long between = beat + (long) (activity.exerciseBean.getRhythmLength() / 2);
        advanceTo(activity.player, between);
        shadowOf(Looper.getMainLooper()).idle();
        activity.bt_beat_time.performClick();
        assertEquals(1, activity.hitCount);
        assertTrue(!activity.lastHit);
        assertEquals(between, activity.mRV.getRedPointList().get(1).getTime());
        activity.pausePlayback();
        // the lyrics stand where the music is: a seek below 0 starts both from 0
        assertEquals(activity.player.getCurrentPosition(), activity.mLyc.basePosition);

        // 重来 counts down as a fresh screen does, so the first beat can still be hit
        resetClickDebounce();
        activity.bt_replay.performClick();
        shadowOf(activity.player).invokePreparedListener();
        advanceTo(activity.player, beat);
        activity.bt_beat_time.performClick();
        assertEquals(1, activity.hitCount);
        activity.pausePlayback();
    }

    /** 重来 while the music plays counts down again before taps count; then a streak of hits, late ones too, shows its combo. */
    @Test
    public void rhythmReplayWhilePlayingCountsDownAgainAndShowsCombo() throws InterruptedException {
        RhythmPracticeActivity activity = startRhythm();
        List<RhythmPointBean> beats = activity.rhythmPoints;
        long window = (long) (activity.exerciseBean.getRhythmLength() * RhythmPracticeActivity.HIT_WINDOW);
        advanceTo(activity.player, beats.get(0).getTime());
        resetClickDebounce();
        activity.bt_replay.performClick();
        shadowOf(activity.player).invokePreparedListener();
        shadowOf(Looper.getMainLooper()).idle();
        activity.bt_beat_time.performClick();
        assertTrue(activity.mRV.getRedPointList().isEmpty());
        // paused in the countdown it waits, and counts on once played again
        resetClickDebounce();
        activity.bt_play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(activity.countdown + 1));
        assertEquals(View.VISIBLE, activity.ll_ready.getVisibility());
        assertTrue(!activity.playing);
        resetClickDebounce();
        activity.bt_play.performClick();

        for (RhythmPointBean beat : beats.subList(0, 3)) {
            advanceTo(activity.player, beat.getTime() + window - 2);
            // the leak checker sees the music there before the tap comes
            Thread.sleep(50);
            activity.bt_beat_time.performClick();
        }
        assertEquals(3, activity.hitCount);
        assertTrue(activity.leakPoints == null || activity.leakPoints.isEmpty());
        assertEquals(View.VISIBLE, activity.rl_double.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_double_hit.getVisibility());
        assertEquals(activity.getString(R.string.rhythm_practice_tip, 1), activity.tv_double_hit.getText().toString());
        activity.pausePlayback();
    }

    /** The sung pitch is tracked against the notes while the lyrics run, and the run is submitted. */
    @Test
    public void singPracticeTracksSungPitchAndSubmits() {
        login("13900001301");
        SingPracticeActivity activity = sing(true);
        assertNotNull(activity.mLyc.lyricsReader);
        assertTrue(activity.mIP.getUerDataList().size() > 100);
        // a note stands the higher the higher its pitch, up to the staff's top line
        assertTrue(activity.mIP.frequencyToY(70) < activity.mIP.frequencyToY(62));
        assertEquals(activity.mIP.staffTop, activity.mIP.frequencyToY(93), 0f);
        int score = (int) (activity.sp.getScale() * 100);
        assertTrue(score > 50);
        Intent result = submit(activity);
        assertEquals(score, ((PracticeResultBean.DataBean) result.getSerializableExtra("resultBean")).getScore());
    }

    /** Paused in its countdown, the singing practice waits: it records only once played again and counted down. */
    @Test
    public void singPausedInCountdownWaitsUntilPlayedAgain() {
        Intent practice = download(exercise(2, 0), 2);
        microphone(t -> 0);
        SingPracticeActivity activity = Robolectric.buildActivity(SingPracticeActivity.class, practice).setup().get();
        waitUntil(() -> activity.handler.hasMessages(1));
        resetClickDebounce();
        activity.bt_play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(activity.countdownSeconds + 1));
        assertEquals(View.VISIBLE, activity.ll_ready.getVisibility());
        assertTrue(!activity.isRecording);

        resetClickDebounce();
        activity.bt_play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(activity.countdownSeconds + 1));
        assertEquals(View.GONE, activity.ll_ready.getVisibility());
        assertTrue(activity.isRecording);
        activity.pausePlayback();
    }

    /** The result shows the score the voice earned (singing beats silence); retry or go on. */
    @Test
    public void resultShowsScoreAndLetsUserRetryOrGoOn() {
        login("13900001401");
        int[] scores = new int[2];
        SingPracticeActivity practice = null;
        Intent result = null;
        for (int sung = 0; sung < 2; sung++) {
            practice = sing(sung == 1);
            result = submit(practice);
            PracticeFinishActivity finish = Robolectric.buildActivity(PracticeFinishActivity.class, result).setup().get();
            String shown = finish.tv_score.getText().toString();
            scores[sung] = Integer.parseInt(shown.substring(0, shown.length() - 1));
        }
        assertEquals(0, scores[0]);
        assertTrue(scores[1] > scores[0]);

        // retry: the practice under the result starts over
        PracticeFinishActivity finish = Robolectric.buildActivity(PracticeFinishActivity.class, result).setup().get();
        resetClickDebounce();
        finish.findViewById(R.id.btn_re).performClick();
        assertTrue(finish.isFinishing());
        assertEquals(View.VISIBLE, practice.ll_ready.getVisibility());
        // the same countdown as a fresh screen: the exercise's start second, truncated
        assertEquals(String.valueOf((int) practice.exerciseBean.getStartTimeSecond()), practice.tv_num.getText().toString());
        assertTrue(practice.mIP.getUerDataList().isEmpty());
        // go on: back closes the result and the practice under it
        finish = Robolectric.buildActivity(PracticeFinishActivity.class, result).setup().get();
        resetClickDebounce();
        finish.iv_left.performClick();
        assertTrue(finish.isFinishing());
        assertTrue(practice.isFinishing());
    }

    /** A first practice walks through its three guides, each marked as seen, before the countdown starts. */
    @Test
    public void firstSingPracticeShowsGuidesThenCountsDown() {
        DataPreferences prefs = DataPreferences.getInstance();
        prefs.setOpenPracticeSingGuideOne(false);
        prefs.setOpenPracticeSingGuideTwo(false);
        prefs.setOpenPracticeSingGuideThree(false);
        Intent practice = download(exercise(2, 0), 2);
        SingPracticeActivity activity = Robolectric.buildActivity(SingPracticeActivity.class, practice).setup().get();
        // a fresh screen shows the countdown it will count: the start second, truncated
        assertEquals(String.valueOf((int) activity.exerciseBean.getStartTimeSecond()), activity.tv_num.getText().toString());
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View guide = window.getChildAt(window.getChildCount() - 1);
            assertEquals("MaskView", guide.getClass().getSimpleName());
            assertTrue(!activity.handler.hasMessages(1));
            guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        assertTrue(prefs.isOpenPracticeSingGuideOne() && prefs.isOpenPracticeSingGuideTwo() && prefs.isOpenPracticeSingGuideThree());
        assertTrue(activity.handler.hasMessages(1));
    }

    /** The rhythm result cuts the notes at the counted beats and gives each row the taps up to the next beat. */
    @Test
    public void rhythmResultRowsSplitNotesAndTapsAtBeats() {
        ExerciseBean.DataBean bean = new ExerciseBean.DataBean();
        bean.setBpm(120);
        bean.setNumerator(2);
        bean.setDenominator(4);
        java.util.ArrayList<MidiNote> notes = new java.util.ArrayList<>();
        for (int start = 0; start < 2500; start += 500) {
            notes.add(new MidiNote(start, 0, 60, 400));
        }
        java.util.ArrayList<RhythmPointBean> beats = new java.util.ArrayList<>();
        beats.add(new RhythmPointBean(1000));
        beats.add(new RhythmPointBean(2000));
        java.util.ArrayList<RhythmPointBean> taps = new java.util.ArrayList<>();
        for (long t : new long[]{1010, 1990, 2020}) {
            taps.add(new RhythmPointBean(t));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeFinishActivity.class)
                .putExtra("bean", bean).putExtra("mType", 1).putExtra("subDataList", notes)
                .putExtra("userDataList", taps).putExtra("stressPointList", beats);
        PracticeFinishActivity finish = Robolectric.buildActivity(PracticeFinishActivity.class, intent).setup().get();

        assertEquals(3, finish.summaryList.size());
        // lead-in row of the notes that end before the first beat, one rhythm length (1000) before it
        assertEquals(2, finish.summaryList.get(0).getDataList().size());
        assertEquals(0, finish.summaryList.get(0).getPointTime());
        assertEquals(0, finish.summaryList.get(0).getUserDataList().size());
        assertEquals(2, finish.summaryList.get(1).getDataList().size());
        assertEquals(2, finish.summaryList.get(1).getUserDataList().size());
        assertEquals(1, finish.summaryList.get(2).getDataList().size());
        assertEquals(2020, finish.summaryList.get(2).getUserDataList().get(0).getTime());
        assertEquals(View.VISIBLE, finish.sl_rhythm.getVisibility());
    }

    /** A tap before the first beat belongs to no row and leaves the rows' own taps to them. */
    @Test
    public void rhythmResultRowsKeepTheirTapsAfterAnEarlyTap() {
        ExerciseBean.DataBean bean = new ExerciseBean.DataBean();
        bean.setBpm(120);
        bean.setNumerator(2);
        bean.setDenominator(4);
        java.util.ArrayList<MidiNote> notes = new java.util.ArrayList<>();
        notes.add(new MidiNote(1000, 0, 60, 400));
        notes.add(new MidiNote(2000, 0, 60, 400));
        java.util.ArrayList<RhythmPointBean> beats = new java.util.ArrayList<>();
        beats.add(new RhythmPointBean(1000));
        beats.add(new RhythmPointBean(2000));
        java.util.ArrayList<RhythmPointBean> taps = new java.util.ArrayList<>();
        for (long t : new long[]{900, 1010, 2020}) {
            taps.add(new RhythmPointBean(t));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeFinishActivity.class)
                .putExtra("bean", bean).putExtra("mType", 1).putExtra("subDataList", notes)
                .putExtra("userDataList", taps).putExtra("stressPointList", beats);
        PracticeFinishActivity finish = Robolectric.buildActivity(PracticeFinishActivity.class, intent).setup().get();

        assertEquals(2, finish.summaryList.size());
        assertEquals(1, finish.summaryList.get(0).getUserDataList().size());
        assertEquals(1010, finish.summaryList.get(0).getUserDataList().get(0).getTime());
        assertEquals(1, finish.summaryList.get(1).getUserDataList().size());
        assertEquals(2020, finish.summaryList.get(1).getUserDataList().get(0).getTime());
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
        wavMedia(new File(Constants.getFileDir()));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The beginner rhythm exercise, downloaded and playing past its countdown. */
    static RhythmPracticeActivity startRhythm() {
        Intent practice = download(exercise(1, 0), 1);
        RhythmPracticeActivity activity = Robolectric.buildActivity(RhythmPracticeActivity.class, practice).setup().get();
        assertEquals(String.valueOf(activity.countdown), activity.tv_num.getText().toString());
        // a device's player reports onPrepared also after a synchronous prepare(); Robolectric's does not
        shadowOf(activity.player).invokePreparedListener();
        // frames come as the clock reaches them instead of moving it on (a tap's animation would)
        ShadowChoreographer.setPaused(true);
        return activity;
    }

    /**
     * Sings the beginner singing exercise to its end: the microphone hears a tone at the note the
     * music is at (or silence).
     */
    static SingPracticeActivity sing(boolean sung) {
        Intent practice = download(exercise(2, 0), 2);
        List<MidiNote> notes = practice.getParcelableArrayListExtra("dataList");
        SingPracticeActivity[] screen = new SingPracticeActivity[1];
        microphone(t -> {
            int note = sung && screen[0] != null ? noteAt(notes, screen[0].mediaPlayer.getCurrentPosition()) : 0;
            return note == 0 ? 0 : tone(note, t);
        });
        screen[0] = Robolectric.buildActivity(SingPracticeActivity.class, practice).setup().get();
        play(screen[0], 15000, false, () -> endPopup() != null);
        return screen[0];
    }

    /** Plays the practice to its end, submits there and gives the result screen's intent. */
    static Intent submit(Activity activity) {
        play(activity, 15000, false, () -> endPopup() != null);
        endPopup().getContentView().findViewById(R.id.dialog_right).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeFinishActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /** The practice's end popup, if it shows. */
    static PopupWindow endPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** Runs the test clock (drawing nothing) until the player is at the position. */
    static void advanceTo(MediaPlayer player, long position) {
        for (int i = 0; i < 100 && player.getCurrentPosition() < position; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, position - player.getCurrentPosition())));
        }
        assertEquals(position, player.getCurrentPosition());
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
}
