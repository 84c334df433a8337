/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which Maven Central does not serve.
 * Plain: no video is decoded and no player registers with it, so there is no current player's
 * listener to pause or forget.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYMediaPlayerListener listener() {
        return null;
    }

    /** Accepted; with no video decoded there is nothing to speed up. */
    public void setSpeed(float speed, boolean soundTouch) {
    }

    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }

    /** Leaves a full-screen player if one is shown; the stand-in never shows one. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
