/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which Maven Central does not serve.
 * Plain: no video is decoded; it keeps the current player's listener, tells it to pause, and
 * forgets it on release.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYMediaPlayerListener listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** Accepted; with no video decoded there is nothing to speed up. */
    public void setSpeed(float speed, boolean soundTouch) {
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        INSTANCE.listener = null;
    }

    /** Leaves a full-screen player if one is shown; the stand-in never shows one. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
