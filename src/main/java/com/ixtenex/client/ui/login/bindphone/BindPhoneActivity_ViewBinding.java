/*
 * Connects BindPhoneActivity's fields to views found by id in the source view. Taps on four views
 * (the get-code text, the submit button, the area row and the back image) go to the activity's
 * onViewClicked(View), which tells them apart by id. Each clickable view is also kept in its own
 * field so unbind can detach its listener; unbind then nulls the activity's fields and these
 * references.
 */
package com.ixtenex.client.ui.login.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  /**
   * These four fields exist only so unbind can remove listeners from the same views that received
   * them.
   */
  public View viewBtnLogin;

  public View viewAreaNum;

  public View viewGetVerifyCode;

  public View viewBack;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing from the layout, so every listed id must
    // exist.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIphoneConnectMid = Utils.findRequiredViewAsType(source, R.id.tv_iphone_connect_mid, "field 'tvIphoneConnectMid'", TextView.class);
    target.numArea = Utils.findRequiredViewAsType(source, R.id.num_area, "field 'numArea'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    // Debounced, so a quick repeated tap is dropped rather than sending a second verify-code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_num, "field 'llAreaNum' and method 'onViewClicked'");
    target.llAreaNum = Utils.castView(view, R.id.ll_area_num, "field 'llAreaNum'", LinearLayout.class);
    viewAreaNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back image has no field on the activity; it is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Calling unbind twice throws here instead of reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIphoneConnectMid = null;
    target.numArea = null;
    target.etAccount = null;
    target.tvGetVerifyCode = null;
    target.etVerifyCode = null;
    target.btnLogin = null;
    target.llAreaNum = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewAreaNum.setOnClickListener(null);
    viewAreaNum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
