/*
 * Binds the loader's five views by id into the activity's public fields, failing if any is
 * missing. Clicks on bt_re are debounced and forwarded to onViewClicked. unbind nulls those fields
 * and removes the click listener.
 */
package com.ixtenex.client.ui.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class PracticeDownLoadFileActivity_ViewBinding implements Unbinder {
    public PracticeDownLoadFileActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    public View clickedView;

    @UiThread
    public PracticeDownLoadFileActivity_ViewBinding(PracticeDownLoadFileActivity activity, View view) {
        this.target = activity;

        View btReView;
        activity.tvProgress = Utils.findRequiredViewAsType(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        activity.pb = Utils.findRequiredViewAsType(view, R.id.pb, "field 'pb'", ProgressBar.class);
        activity.iv_icon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        activity.tv_tip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        btReView = Utils.findRequiredView(view, R.id.bt_re, "field 'bt_re' and method 'onViewClicked'");
        activity.bt_re = Utils.castView(btReView, R.id.bt_re, "field 'bt_re'", TextView.class);
        clickedView = btReView;
        // Repeated taps are filtered by the debouncing listener before reaching onViewClicked.
        btReView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeDownLoadFileActivity activity = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.tvProgress = null;
            activity.pb = null;
            activity.iv_icon = null;
            activity.tv_tip = null;
            activity.bt_re = null;
            clickedView.setOnClickListener(null);
            clickedView = null;
        }
    }
}
