/*
 * Links seven views of ClassesEvaluateFragment, from the pull-to-refresh frame and evaluation list
 * to the header's avatar and four text fields, to the views with matching ids in the given root.
 * unbind clears all seven fields, so the fragment holds none of these views after release.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds ClassesEvaluateFragment's @BindView fields.
 */
public class ClassesEvaluateFragment_ViewBinding implements Unbinder {
  public ClassesEvaluateFragment target;

  @UiThread
  public ClassesEvaluateFragment_ViewBinding(ClassesEvaluateFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type such as a plain ImageView
    // at iv_avatar instead of a RoundedImageView, stops binding with an error that names the
    // field.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classes_evaluate, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_domain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tv_domain'", TextView.class);
    target.tv_course_praise = Utils.findRequiredViewAsType(source, R.id.tv_course_praise, "field 'tv_course_praise'", TextView.class);
    target.tv_teaching_assistant = Utils.findRequiredViewAsType(source, R.id.tv_teaching_assistant, "field 'tv_teaching_assistant'", TextView.class);
    target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesEvaluateFragment target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.rv_evaluate = null;
    target.iv_avatar = null;
    target.tv_domain = null;
    target.tv_course_praise = null;
    target.tv_teaching_assistant = null;
    target.tv_learn_count = null;
  }
}
