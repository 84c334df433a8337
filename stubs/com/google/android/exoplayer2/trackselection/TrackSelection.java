package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's TrackSelection (a video player; nothing plays here): passed along
 * only.
 */
public interface TrackSelection {
}
