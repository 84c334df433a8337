package com.ixtenex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.google.gson.JsonParser;
import com.ixtenex.client.module.me.MyMenuBean;
import com.ixtenex.client.ui.me.MeService;
import com.ixtenex.client.ui.me.MyFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleUnaryOperator;

import backend.BackendServer;

/**
 * Test support: the backend replacement in-process (on the port that the build gives the
 * "backend.url" setting), a logged-in user and the Me tab's menu, waiting for the app's background
 * requests to reach the main thread, and the device a screen plays and records on (media files,
 * microphone, display frames).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend once per test run; its data carries over from test to test. */
    public static void startBackend() {
        if (BackendServer.url() == null) {
            try {
                BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Logs the phone's user in on the backend (SMS code, then login) and keeps the token as the
     * login screen does (BaseApplication.token and the "token" preference). Returns the token.
     */
    public static String login(String phone) {
        try {
            String base = BackendServer.url() + "api/";
            read(base + "message/sendSms?area=86&phone=" + phone);
            String answer = read(base + "auth/loginPhone?phone=" + phone + "&code=" + BackendServer.sentSmsCode(phone));
            String token = JsonParser.parseString(answer).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            BaseApplication.token = token;
            SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "token", token);
            return token;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the phone's user in and keeps the user's data from the backend, as InitActivity does when
     * the app starts (UserInfoUtils). Returns the user.
     */
    public static UserDetailBean.DataBean loginAndKeepUser(String phone) {
        login(phone);
        UserDetailBean.DataBean user = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .getUser().blockingFirst().getData();
        UserInfoUtils.saveUserInfos(RuntimeEnvironment.getApplication(), user, user.getNickName(), user.getIcon(),
                user.getUid(), user.getSex());
        return user;
    }

    /** Taps the Me tab's menu entry of the text, once its row is laid out. */
    public static void clickMenu(MyFragment me, String text) {
        List<MyMenuBean> menu = me.menuAdapter.getData();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getTx().equals(text)) {
                final int position = i;
                waitUntil(() -> me.rv_menu.findViewHolderForAdapterPosition(position) != null);
                me.rv_menu.findViewHolderForAdapterPosition(position).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The next screen the app started, passing over permission requests (they name no activity). */
    public static Intent nextStartedScreen() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * Lets the next tap through: the app's click debouncing (DoubleClickUtils, ButterKnife's
     * DebouncingOnClickListener) keeps static state on the real clock, which outlives a test.
     */
    public static void resetClickDebounce() {
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", -1L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds, for at most 30 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- the device: media files, microphone and display ----

    /** Length in ms of a PCM WAV file, from its header (byte rate) and size; 0 if unreadable. */
    public static int wavMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(28);
            int byteRate = Integer.reverseBytes(in.readInt());
            return byteRate <= 0 ? 0 : (int) ((file.length() - 44) * 1000 / byteRate);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Media players play a file for the length its WAV header gives; the metadata reader knows
     * the lengths of the WAV files now in dir.
     */
    public static void wavMedia(File dir) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                wavMs(new File(ReflectionHelpers.<String>getField(source, "dataSource"))), 0));
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().endsWith(".wav")) {
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                        Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(wavMs(file)));
            }
        }
    }

    /**
     * The microphone hears voice(t), in 16-bit scale, t in seconds since the recorder's first
     * read. Like a real one, a read returns once the device clock (the main looper's) has reached
     * the end of the samples it gives.
     */
    public static void microphone(DoubleUnaryOperator voice) {
        int generation = ++micGeneration;
        Map<AudioRecord, long[]> reads = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                long[] state; // first read's time, samples given
                synchronized (reads) {
                    state = reads.computeIfAbsent(record, r -> new long[]{SystemClock.uptimeMillis(), 0});
                }
                int rate = record.getSampleRate();
                for (int i = 0; i < size; i++, state[1]++) {
                    data[offset + i] = (short) Math.max(-32768, Math.min(32767, voice.applyAsDouble((double) state[1] / rate)));
                }
                long end = state[0] + state[1] * 1000 / rate;
                micThread = Thread.currentThread();
                micUntil = end;
                try {
                    // (a read left from an earlier test gives up)
                    while (SystemClock.uptimeMillis() < end && generation == micGeneration) {
                        Thread.sleep(1);
                    }
                } catch (InterruptedException e) {
                    return 0;
                } finally {
                    micUntil = 0;
                    micLastRead = System.currentTimeMillis();
                }
                return size;
            }
        });
    }

    /** The thread that reads the microphone, and the clock time its read waits for (0: none). */
    private static volatile Thread micThread;
    private static volatile long micUntil;
    /** Wall-clock time of the last read's end: a pool thread that no longer reads is no reader. */
    private static volatile long micLastRead;
    private static volatile int micGeneration;

    /**
     * Waits (at most 2 s) while a screen's reader of the microphone is behind the clock, so that
     * it has heard each frame's sound before the frame is drawn, as on a device.
     */
    private static void awaitMicrophone() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end && micUntil <= SystemClock.uptimeMillis()) {
            Thread reader = micThread;
            Thread.State state = reader == null ? Thread.State.TERMINATED : reader.getState();
            if (micUntil == 0 && (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED
                    || System.currentTimeMillis() - micLastRead > 500)) {
                return; // not recording
            }
            Thread.sleep(1);
        }
    }

    /** A sine tone at the MIDI note, in 16-bit scale, at time t in seconds. */
    public static double tone(double note, double t) {
        return 8000 * Math.sin(2 * Math.PI * 440 * Math.pow(2, (note - 69) / 12) * t);
    }

    /**
     * Runs the device until the condition holds, for at most ms of its time: its clock advances in
     * frames of 20 ms and each frame draws the screen, as the display would. With realTime the
     * frames keep pace with the wall clock (for screens that time things by it).
     */
    public static void play(Activity activity, long ms, boolean realTime, BooleanSupplier until) {
        // while playing, frames come when the clock reaches them, instead of moving it on
        ShadowChoreographer.setPaused(true);
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888));
        long start = System.currentTimeMillis();
        for (long t = 0; t < ms && !until.getAsBoolean(); t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                awaitMicrophone();
                shadowOf(Looper.getMainLooper()).idle();
                screen.draw(canvas);
                if (realTime) {
                    Thread.sleep(Math.max(0, start + t + 20 - System.currentTimeMillis()));
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowChoreographer.setPaused(false);
        // the frame that is due lifts the barrier it holds on the main queue
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
