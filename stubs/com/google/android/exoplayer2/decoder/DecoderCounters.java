package com.google.android.exoplayer2.decoder;

/**
 * Stand-in for ExoPlayer 2's DecoderCounters (a video player; nothing plays here): passed along
 * only.
 */
public final class DecoderCounters {
}
