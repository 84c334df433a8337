/*
 * Stores the name EditText and the tvRight TextView of the edit-name screen in the activity when
 * built, and nulls both when unbound.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

/**
 * Binds the name field and the save text of the edit-name screen; both clicks are set in initView.
 */
public class EditNameActivity_ViewBinding implements Unbinder {
  public EditNameActivity target;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target, View source) {
    this.target = target;

    // Throws at construction if edit_name or tv_right is missing from source or holds another
    // class.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one unbind is allowed; the second throws.
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on both fields read null.
    target.editName = null;
    target.tvRight = null;
  }
}
