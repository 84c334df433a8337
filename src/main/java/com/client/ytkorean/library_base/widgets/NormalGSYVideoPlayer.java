package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.ControlViewListener;

import java.util.Map;

/**
 * Stand-in for the GSY-based video player view: plays nothing. It keeps what the screens set
 * (the title and the start or seek position) and shows the title on a black panel with a back
 * button; no media is loaded, so the duration stays 0.
 */
public class NormalGSYVideoPlayer extends FrameLayout {
    private final ImageView backButton;
    private final TextView titleView;
    private long seekOnStart;
    private long position;

    public NormalGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /**
     * There are no controls to hide or speed to toggle, so the listener is never called.
     */
    public void setListener(ControlViewListener listener) {
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        position = 0;
        titleView.setText(title);
        return true;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        position = seekOnStart;
        seekOnStart = 0;
    }

    public void seekTo(long position) {
        this.position = position;
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public int getDuration() {
        return 0;
    }

    public long getCurrentPositionWhenPlaying() {
        return position;
    }

    public ImageView getBackButton() {
        return backButton;
    }
}
