/*
 * Binds the signature step's five views. They are the details text, the bottom block that
 * checkSignatures draws into BottomSign.png, the SignatureView1 pad, the date text and the clear
 * button. unbind nulls all five.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.SignatureView1;
import com.client.ytkorean.netschool.R;

public class WriteSignFragment_ViewBinding implements Unbinder {
  public WriteSignFragment target;

  @UiThread
  public WriteSignFragment_ViewBinding(WriteSignFragment target, View source) {
    this.target = target;

    // checkSignatures draws tvSignInfo and llSignBottom to files, so both lookups must have
    // succeeded before it runs.
    target.tvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
    target.llSignBottom = Utils.findRequiredViewAsType(source, R.id.ll_sign_bottom, "field 'llSignBottom'", LinearLayout.class);
    // signView must be the library's SignatureView1 (or a subclass). initView sets its background
    // and stroke width right after binding.
    target.signView = Utils.findRequiredViewAsType(source, R.id.sv_sign, "field 'signView'", SignatureView1.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvSignClear = Utils.findRequiredViewAsType(source, R.id.tv_sign_clear, "field 'tvSignClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvSignInfo = null;
    target.llSignBottom = null;
    target.signView = null;
    target.tvSignDate = null;
    target.tvSignClear = null;
  }
}
