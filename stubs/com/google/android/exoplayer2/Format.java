package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's Format (a video player; nothing plays here): passed along only.
 */
public final class Format {
}
