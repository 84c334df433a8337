/*
 * Wires RhythmPracticeActivity's view fields to its layout and routes taps on five views to the
 * activity's single onViewClicked(View) handler. That handler must tell the views apart by the
 * View it receives. The constructor looks up each view in the inflated source tree and also keeps
 * the clickable ones in this object's fields, so unbind can detach their listeners. unbind nulls
 * every field it set and every stored view, and a second call throws.
 */
package com.ixtenex.client.ui.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.practice.widgets.RhythmPracticeView;
import com.ixtenex.client.widgets.SaleProgressView;
import com.ixtenex.client.widgets.lyrics.widget.ManyLyricsView;

public class RhythmPracticeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind. Its null value marks the bindings as cleared.
     */
    public RhythmPracticeActivity target;

    /**
     * Handles to the five clickable views, kept because the activity's fields are nulled before
     * the listeners are removed.
     */
    public View ivLeftView;
    public View btPlayView;
    public View btReplayView;
    public View btBeatTimeView;
    public View llReadyView;

    @UiThread
    public RhythmPracticeActivity_ViewBinding(RhythmPracticeActivity target, View source) {
        this.target = target;

        // Looked up once as a plain View, so the same object serves the cast field, the stored
        // handle and the listener. The description string appears in the error if the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
        // castView fails, naming the field, if the view is not an ImageView.
        target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
        this.ivLeftView = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Fields without a click handler need only findRequiredViewAsType, which looks up and
        // casts in one step.
        target.mLyc = Utils.findRequiredViewAsType(source, R.id.mLyc, "field 'mLyc'", ManyLyricsView.class);
        target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);

        // Same pattern as iv_left: look up, cast, store the handle, then attach the shared
        // handler.
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'bt_play' and method 'onViewClicked'");
        target.bt_play = Utils.castView(view, R.id.bt_play, "field 'bt_play'", LinearLayout.class);
        this.btPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_replay, "field 'bt_replay' and method 'onViewClicked'");
        target.bt_replay = Utils.castView(view, R.id.bt_replay, "field 'bt_replay'", LinearLayout.class);
        this.btReplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_beat_time, "field 'bt_beat_time' and method 'onViewClicked'");
        target.bt_beat_time = Utils.castView(view, R.id.bt_beat_time, "field 'bt_beat_time'", ImageView.class);
        this.btBeatTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
        target.mRV = Utils.findRequiredViewAsType(source, R.id.mRV, "field 'mRV'", RhythmPracticeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SaleProgressView.class);

        // ll_ready, bt_play and bt_replay are all LinearLayouts that call the same handler, so
        // onViewClicked has to check the id or the view itself.
        view = Utils.findRequiredView(source, R.id.ll_ready, "field 'll_ready' and method 'onViewClicked'");
        target.ll_ready = Utils.castView(view, R.id.ll_ready, "field 'll_ready'", LinearLayout.class);
        this.llReadyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.iv_double_hit = Utils.findRequiredViewAsType(source, R.id.iv_double_hit, "field 'iv_double_hit'", ImageView.class);
        target.tv_double_hit = Utils.findRequiredViewAsType(source, R.id.tv_double_hit, "field 'tv_double_hit'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
        target.rl_double = Utils.findRequiredViewAsType(source, R.id.rl_double, "field 'rl_double'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RhythmPracticeActivity target = this.target;
        // Guards against a second call, which would otherwise fail on the stored views that are
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every activity field the constructor set, so the activity holds no views after
        // unbind.
        target.iv_left = null;
        target.mLyc = null;
        target.head_container = null;
        target.bt_play = null;
        target.bt_replay = null;
        target.bt_beat_time = null;
        target.iv_play = null;
        target.tv_play = null;
        target.mRV = null;
        target.tvTitle = null;
        target.sp = null;
        target.ll_ready = null;
        target.tv_num = null;
        target.iv_double_hit = null;
        target.tv_double_hit = null;
        target.iv_avatar = null;
        target.iv_good = null;
        target.rl_double = null;

        // Each listener is removed before its handle is dropped. The anonymous listener captures
        // target, so otherwise the view would keep the activity reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        btPlayView.setOnClickListener(null);
        btPlayView = null;
        btReplayView.setOnClickListener(null);
        btReplayView = null;
        btBeatTimeView.setOnClickListener(null);
        btBeatTimeView = null;
        llReadyView.setOnClickListener(null);
        llReadyView = null;
    }
}
