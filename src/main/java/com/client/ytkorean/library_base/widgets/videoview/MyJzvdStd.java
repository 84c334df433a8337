package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the standard video player view: plays nothing. It shows the cover picture
 * (thumbImageView) with the title (titleTextView) over it, and marks isPlaying when a video is
 * started; the screens clear that flag when they release their videos.
 */
public class MyJzvdStd extends Jzvd {
    public static boolean isPlaying;

    public final ImageView thumbImageView;
    public final TextView titleTextView;

    public MyJzvdStd(Context context) {
        this(context, null);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        titleTextView.setText(title);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        isPlaying = true;
    }
}
