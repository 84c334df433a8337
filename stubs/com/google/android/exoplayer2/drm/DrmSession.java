package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2's DrmSession (a video player; nothing plays here): the reference
 * counting calls only.
 */
public interface DrmSession<T extends ExoMediaCrypto> {

    void acquire();

    void release();
}
