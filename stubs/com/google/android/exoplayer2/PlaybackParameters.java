package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's PlaybackParameters (a video player; nothing plays here): passed along
 * only.
 */
public final class PlaybackParameters {
}
