package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's BasePlayer (a video player; nothing plays here): only the listener
 * invocation type that the
 * project's callbacks implement.
 */
public abstract class BasePlayer {

    public interface ListenerInvocation {
        void invokeListener(Player.EventListener listener);
    }
}
