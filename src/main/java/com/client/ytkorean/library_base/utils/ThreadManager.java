package com.client.ytkorean.library_base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool that grows as needed and reuses idle threads.
 */
public class ThreadManager {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void executeOnSubThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
