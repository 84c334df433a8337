/*
 * Binds the exclusive-course tab's project chips list, teacher list and empty-state text, and
 * unbind clears the three fields.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class ExclusiveCourseFragment_ViewBinding implements Unbinder {
  public ExclusiveCourseFragment target;

  @UiThread
  public ExclusiveCourseFragment_ViewBinding(ExclusiveCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has the wrong type. The fields after a
    // failed lookup stay null.
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.rvProject = null;
    target.rvTeacher = null;
    target.tvEmpty = null;
  }
}
