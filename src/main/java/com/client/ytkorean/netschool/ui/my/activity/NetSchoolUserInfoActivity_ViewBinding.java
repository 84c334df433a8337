/*
 * Fills four view fields of the user info screen from its view at construction and clears them at
 * unbind; the constructor must run first, and unbind only once.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the avatar, nickname, sex and phone views of the user info screen; its rows get their clicks in initView.
 */
public class NetSchoolUserInfoActivity_ViewBinding implements Unbinder {
  public NetSchoolUserInfoActivity target;

  @UiThread
  public NetSchoolUserInfoActivity_ViewBinding(NetSchoolUserInfoActivity target, View source) {
    this.target = target;

    // usericon must be a RoundedImageView; any missing id or class mismatch among the four throws
    // here, naming the field.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // The fields read null from here on.
    target.usericon = null;
    target.username = null;
    target.tv_sex = null;
    target.tv_phone = null;
  }
}
