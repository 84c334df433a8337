package com.ixtenex.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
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
