package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's Player (a video player; nothing plays here): only the listener
 * callbacks the project calls.
 */
public interface Player {

    interface EventListener {
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }
    }
}
