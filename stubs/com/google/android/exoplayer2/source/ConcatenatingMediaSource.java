package com.google.android.exoplayer2.source;

import android.os.Message;

/**
 * Stand-in for ExoPlayer 2's ConcatenatingMediaSource (a video player; nothing plays here): takes
 * the playlist messages
 * of its handler and plays nothing.
 */
public class ConcatenatingMediaSource {

    public void handleMessage(Message msg) {
    }
}
