package com.google.android.exoplayer2.video;

/**
 * Stand-in for ExoPlayer 2's VideoRendererEventListener (a video player; nothing plays here):
 * passed along only.
 */
public interface VideoRendererEventListener {
}
