package com.ixtenex.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test support: the backend replacement in-process (on the port that the build gives the
 * "backend.url" setting), and waiting for the app's background requests to reach the main thread.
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

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
