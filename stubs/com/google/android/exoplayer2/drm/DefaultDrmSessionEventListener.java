package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2's DefaultDrmSessionEventListener (a video player; nothing plays here):
 * the error callback only.
 */
public interface DefaultDrmSessionEventListener {

    void onDrmSessionManagerError(Exception error);
}
