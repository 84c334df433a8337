/*
 * Looks up six views of the question screen by id in the given root view and stores them in the
 * activity's fields. unbind later sets the same fields back to null, so the activity no longer
 * holds those views.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.R;

/**
 * Binds the activity's views to its fields. unbind() may run only once.
 */
public class QuestionActivity_ViewBinding implements Unbinder {
  public QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.mQuestion, "field 'mQuestion'", RecyclerView.class);
    target.mAnim = Utils.findRequiredViewAsType(source, R.id.mAnim, "field 'mAnim'", ImageView.class);
    target.mOptions = Utils.findRequiredViewAsType(source, R.id.mOptions, "field 'mOptions'", RecyclerView.class);
    target.mMult = Utils.findRequiredViewAsType(source, R.id.mMult, "field 'mMult'", TextView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.rlOption, "field 'rlOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second call fail at the check above.
    this.target = null;

    target.mQuestion = null;
    target.mAnim = null;
    target.mOptions = null;
    target.mMult = null;
    target.mNext = null;
    target.rlOption = null;
  }
}
