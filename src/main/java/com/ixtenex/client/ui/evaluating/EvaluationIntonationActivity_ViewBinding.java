/*
 * Binds the activity's view fields to layout views by id and sends clicks on the commit, back and
 * retry views to onViewClicked. The constructor must run after the layout is set, because each
 * lookup is required and fails for a missing id or wrong type. unbind undoes every field and
 * listener and must be called at most once.
 */
package com.ixtenex.client.ui.evaluating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.evaluating.widgets.IntonationEvaluationView2;

public class EvaluationIntonationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so that it can clear the activity's fields; null afterwards marks the
     * binding as released.
     */
    public EvaluationIntonationActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    public View viewBtnCommit;
    public View viewIvLeft;
    public View viewBtRe;

    @UiThread
    public EvaluationIntonationActivity_ViewBinding(final EvaluationIntonationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mIE = Utils.findRequiredViewAsType(source, R.id.mIE, "field 'mIE'", IntonationEvaluationView2.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
        target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        // btn_commit is both a field and a click source, so it is found first, then cast to
        // TextView, then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
        viewBtnCommit = view;
        // DebouncingOnClickListener drops a repeated click that arrives right after the first one,
        // so a quick double tap cannot, for example, submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        target.rl_re = Utils.findRequiredViewAsType(source, R.id.rl_re, "field 'rl_re'", LinearLayout.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
        // iv_left and bt_re are bound only for clicks; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_re, "method 'onViewClicked'");
        viewBtRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationIntonationActivity target = this.target;
        // A second call throws instead of silently dereferencing the null target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbinding; any later
        // access to these fields will hit null.
        target.tvTitle = null;
        target.mIE = null;
        target.iv_right = null;
        target.head_container = null;
        target.btn_switch = null;
        target.tv_score = null;
        target.btn_commit = null;
        target.iv_avatar = null;
        target.rl_re = null;
        target.tv_tip = null;
        target.ll_result = null;
        target.rv_result = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewBtRe.setOnClickListener(null);
        viewBtRe = null;
    }
}
