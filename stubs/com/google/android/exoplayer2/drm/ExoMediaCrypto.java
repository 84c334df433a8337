package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2's ExoMediaCrypto (a video player; nothing plays here): a type bound
 * only.
 */
public interface ExoMediaCrypto {
}
