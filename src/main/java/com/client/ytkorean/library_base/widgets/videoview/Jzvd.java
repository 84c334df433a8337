package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player base view: plays nothing. It keeps the URL and title it is set up
 * with and the play state the static calls change (one player plays at a time: starting one
 * releases the one before); no media is loaded.
 */
public class Jzvd extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;

    public static Jzvd CURRENT_JZVD;

    public int state = STATE_NORMAL;
    public String url;
    public String title;
    public int screen;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setUp(String url, String title, int screen) {
        this.url = url;
        this.title = title;
        this.screen = screen;
        state = STATE_NORMAL;
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.state = STATE_NORMAL;
        }
        CURRENT_JZVD = this;
        state = STATE_PLAYING;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.state = STATE_NORMAL;
            CURRENT_JZVD = null;
        }
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PLAYING) {
            CURRENT_JZVD.state = STATE_PAUSE;
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            CURRENT_JZVD.state = STATE_PLAYING;
        }
    }
}
