/*
 * Connects LoginActivity to the login layout and disconnects it again: the constructor fills
 * seventeen of the activity's view fields by id and gives eleven of those views a click listener,
 * and unbind() undoes both. The constructor must run on the UI thread with a source view that
 * already contains every id listed, because each lookup is required and construction stops at the
 * first missing or wrongly typed view. Clicks reach onViewClicked from the end of the constructor
 * until unbind() removes the listeners, and unbind() can succeed only once.
 */
package com.ixtenex.client.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

/**
 * Binds LoginActivity's fields to the views in source and routes clicks on eleven of them to
 * target.onViewClicked. Each clickable view is also kept in a field here so that unbind() can detach
 * its listener later.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View getVerifyCodeView;

  public View wechatLoginView;

  public View loginButtonView;

  public View backTextView;

  public View backIconView;

  public View privacyView;

  public View privacy2View;

  public View strictPrivacyView;

  public View checkPrivacyView;

  public View strictPrivacyLayoutView;

  public View areaNumView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Stored for unbind(). Clearing it there is what makes a second unbind fail fast.
    this.target = target;

    // One local is reused for each clickable view, so the same object can be cast into target,
    // kept in a field here and given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it; if the id is absent or the
    // view has another type it throws, and the quoted description is what the error message names.
    target.tvIphoneConnectMid = Utils.findRequiredViewAsType(source, R.id.tv_iphone_connect_mid, "field 'tvIphoneConnectMid'", TextView.class);
    target.numArea = Utils.findRequiredViewAsType(source, R.id.num_area, "field 'numArea'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // The description names both the field and onViewClicked, so an error for this id shows that
    // the field binding and the click binding both depend on it.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    // DebouncingOnClickListener drops any further click, on any view using such a listener, until
    // the main thread runs the re-enable it posts after the first one. Rapid double taps therefore
    // reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the constructor's target parameter, not this.target, so clearing this.target in
        // unbind() does not stop it; only removing the listener does. All eleven listeners call
        // this same method, so the view v is the only thing onViewClicked can use to tell them
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // ivBack receives the looked-up View without castView, so no type check runs for this id and
    // any view class is accepted.
    target.ivBack = view;
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy2, "field 'tvPrivacy2' and method 'onViewClicked'");
    target.tvPrivacy2 = Utils.castView(view, R.id.tv_privacy2, "field 'tvPrivacy2'", TextView.class);
    privacy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_strict_privacy, "field 'tvStrictPrivacy' and method 'onViewClicked'");
    target.tvStrictPrivacy = Utils.castView(view, R.id.tv_strict_privacy, "field 'tvStrictPrivacy'", TextView.class);
    strictPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_privacy, "field 'ivCheckPrivacy' and method 'onViewClicked'");
    target.ivCheckPrivacy = Utils.castView(view, R.id.iv_check_privacy, "field 'ivCheckPrivacy'", ImageView.class);
    checkPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_strict_privacy, "field 'llStrictPrivacy' and method 'onViewClicked'");
    target.llStrictPrivacy = Utils.castView(view, R.id.ll_strict_privacy, "field 'llStrictPrivacy'", LinearLayout.class);
    strictPrivacyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so unbind() only nulls this field and has no saved view to detach.
    target.llSimplePrivacy = Utils.findRequiredViewAsType(source, R.id.ll_simple_privacy, "field 'llSimplePrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_area_num, "field 'llAreaNum' and method 'onViewClicked'");
    target.llAreaNum = Utils.castView(view, R.id.ll_area_num, "field 'llAreaNum'", LinearLayout.class);
    areaNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like llSimplePrivacy, debugSwitch gets no listener here, so nothing in this class reacts
    // when it is toggled.
    target.debugSwitch = Utils.findRequiredViewAsType(source, R.id.swich_debug, "field 'debugSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the field can be cleared before the activity's view references are
    // dropped.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views, so the activity's fields no longer hold
    // the old view tree after unbinding.
    target.tvIphoneConnectMid = null;
    target.numArea = null;
    target.etAccount = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.llWechatLogin = null;
    target.btnLogin = null;
    target.tvBack = null;
    target.ivBack = null;
    target.tvPrivacy = null;
    target.tvPrivacy2 = null;
    target.tvStrictPrivacy = null;
    target.ivCheckPrivacy = null;
    target.llStrictPrivacy = null;
    target.llSimplePrivacy = null;
    target.llAreaNum = null;
    target.debugSwitch = null;

    // Listeners are removed through the views saved in this class because the matching activity
    // fields were nulled just above. Without this step each view would keep its listener, and
    // through it the activity, and a later tap would still call onViewClicked on an activity whose
    // view fields are null. None of these fields can be null here, because every lookup in the
    // constructor was required.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    privacy2View.setOnClickListener(null);
    privacy2View = null;
    strictPrivacyView.setOnClickListener(null);
    strictPrivacyView = null;
    checkPrivacyView.setOnClickListener(null);
    checkPrivacyView = null;
    strictPrivacyLayoutView.setOnClickListener(null);
    strictPrivacyLayoutView = null;
    areaNumView.setOnClickListener(null);
    areaNumView = null;
  }
}
