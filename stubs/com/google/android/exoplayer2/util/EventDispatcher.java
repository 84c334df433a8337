package com.google.android.exoplayer2.util;

/**
 * Stand-in for ExoPlayer 2's EventDispatcher (a video player; nothing plays here): only the event
 * type that the project
 * implements.
 */
public final class EventDispatcher<T> {

    public interface Event<T> {
        void sendTo(T listener);
    }
}
