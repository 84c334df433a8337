/*
 * Wires the seven @BindView fields of VideoDetailActivity to views found under a given root view,
 * and clears them again on unbind. The constructor looks up each id and casts it to the field's
 * type, failing if a view is missing or has the wrong type. unbind may run only once, because it
 * drops the target reference.
 */
package com.ixtenex.client.ui.video.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.ixtenex.client.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    public VideoDetailActivity target;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        // Each description string names the field, so a failed lookup reports which binding broke.
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", NormalGSYVideoPlayer.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mAsk = Utils.findRequiredViewAsType(source, R.id.mAsk, "field 'mAsk'", TextView.class);
        target.mReserve = Utils.findRequiredViewAsType(source, R.id.mReserve, "field 'mReserve'", TextView.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.mShare, "field 'mShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideo = null;
        target.mClose = null;
        target.rlTitle = null;
        target.mRecyclerView = null;
        target.mAsk = null;
        target.mReserve = null;
        target.mShare = null;
    }
}
