/*
 * Binds EvaluationBreathActivity's views by id into its public fields and routes clicks on the
 * commit, back and retry views to onViewClicked through ButterKnife's debouncing listener. unbind
 * reverses this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.ixtenex.client.ui.evaluating;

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

import com.ixtenex.client.R;
import com.ixtenex.client.ui.evaluating.widgets.PitchStabilityView;
import com.ixtenex.client.ui.evaluating.widgets.VolumeStabilityView;

public class EvaluationBreathActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    public EvaluationBreathActivity target;

    /**
     * Kept so that unbind can detach the click listeners from the same views.
     */
    public View btnCommitView;
    public View ivLeftView;
    public View btnReView;

    @UiThread
    public EvaluationBreathActivity_ViewBinding(final EvaluationBreathActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the layout
        // lacks the id or the view has another type, so a layout mismatch fails at bind time
        // rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mPv = Utils.findRequiredViewAsType(source, R.id.mPv, "field 'mPv'", PitchStabilityView.class);
        target.mVV = Utils.findRequiredViewAsType(source, R.id.mVV, "field 'mVV'", VolumeStabilityView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
        target.rl_re = Utils.findRequiredViewAsType(source, R.id.rl_re, "field 'rl_re'", LinearLayout.class);
        target.tv_tip_short = Utils.findRequiredViewAsType(source, R.id.tv_tip_short, "field 'tv_tip_short'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.tv_pitch_stability = Utils.findRequiredViewAsType(source, R.id.tv_pitch_stability, "field 'tv_pitch_stability'", TextView.class);
        target.tv_volume_stability = Utils.findRequiredViewAsType(source, R.id.tv_volume_stability, "field 'tv_volume_stability'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        View view;
        // btn_commit is both stored in a field and given a click handler, so one lookup serves
        // both purposes.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
        btnCommitView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and retry views are only wired for clicks and are not stored in activity
        // fields.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_re, "method 'onViewClicked'");
        btnReView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationBreathActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mPv = null;
        target.mVV = null;
        target.iv_right = null;
        target.head_container = null;
        target.rl_re = null;
        target.tv_tip_short = null;
        target.tv_tip = null;
        target.tv_data = null;
        target.ll_data = null;
        target.tv_pitch_stability = null;
        target.tv_volume_stability = null;
        target.tv_time = null;
        target.btn_commit = null;

        // Removing the listeners stops later clicks from calling into the released activity.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

        btnReView.setOnClickListener(null);
        btnReView = null;
    }
}
