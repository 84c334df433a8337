/*
 * Header view for a PtrFrameLayout that switches its text and spinner as the frame reports each
 * stage of a refresh through the PtrUIHandler callbacks. Reset, prepare, begin and complete each
 * set a fixed state, while position changes update the text during a pull. Only the position
 * callback reads the frame and the indicator, so the other callbacks accept any frame, including
 * null.
 */
package com.ixtenex.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtenex.client.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a spinner while refreshing and a line of text that follows the pull
 * (pull down, release, refreshing, done).
 */
public class MyCustomHeader extends LinearLayout implements PtrUIHandler {
    private final ProgressBar progressBar;
    private final TextView textView;

    public MyCustomHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 15dp of vertical padding in pixels; half of it later separates the spinner from the
        // text.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // GONE rather than INVISIBLE, so the text is centered on its own until a refresh begins.
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
        // Passing null works because onUIReset never touches its frame; this sets the starting
        // text.
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.cube_ptr_pull_down_to_refresh);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Only the text changes here; the spinner stays hidden from the last reset or completion.
        textView.setText(R.string.cube_ptr_pull_down_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(R.string.cube_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(View.GONE);
        // The done text stays until the next reset.
        textView.setText(R.string.cube_ptr_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // While the finger pulls, the text tells whether letting go now would refresh.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Only a pull in the PREPARE state is handled; after release the refresh callbacks set
            // the text. The comparison is strict: with a refresh offset of 100px, a pull to 101px
            // shows release while exactly 100px still shows pull down.
            textView.setText(indicator.getCurrentPosY() > frame.getOffsetToRefresh()
                    ? R.string.cube_ptr_release_to_refresh : R.string.cube_ptr_pull_down_to_refresh);
        }
    }
}
