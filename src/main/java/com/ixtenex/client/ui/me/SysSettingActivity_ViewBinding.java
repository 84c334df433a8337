/*
 * Wires the settings screen's views to its activity. The constructor looks up each view by id in
 * the given source, stores ten of them in fields of the target, and gives thirteen a debouncing
 * click listener that forwards to the target's single onViewClicked. Those thirteen clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind must run at most once, after construction; it clears the target's fields, removes the
 * listeners and drops every reference held here.
 */
package com.ixtenex.client.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.ItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtenex.client.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings were
   * already released, which unbind treats as an error.
   */
  public SysSettingActivity target;

  /**
   * Each of these View fields holds a view that received a click listener in the constructor, and
   * here they are used only by unbind. unbind calls setOnClickListener on every one without a null
   * check, so all thirteen must be assigned before it runs.
   */
  public View viewSex;

  public View viewNickName;

  public View viewHead;

  public View viewPrivatePolicy;

  public View viewLeft;

  public View viewPf;

  public View viewAgreement;

  public View viewAutoPlay;

  public View viewRecom;

  public View viewClear;

  public View viewVersionUpdate;

  public View viewZx;

  public View viewQuit;

  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the quoted text names the missing
    // field or method, so a layout lacking any of these ids fails at bind time rather than at
    // first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    // For a view that is both a field and a click target, the view is fetched once, cast to
    // ItemLayout for the target field, and then given the listener, so the field and the clickable
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.il_nick_name, "field 'il_nick_name' and method 'onViewClicked'");
    target.il_nick_name = Utils.castView(view, R.id.il_nick_name, "field 'il_nick_name'", ItemLayout.class);
    viewNickName = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity has to
    // tell the items apart by that view; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // il_mobile and il_we_chat are bound as fields only, with no click listener attached.
    target.il_mobile = Utils.findRequiredViewAsType(source, R.id.il_mobile, "field 'il_mobile'", ItemLayout.class);
    target.il_we_chat = Utils.findRequiredViewAsType(source, R.id.il_we_chat, "field 'il_we_chat'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.il_auto_play, "field 'il_auto_play' and method 'onViewClicked'");
    target.il_auto_play = Utils.castView(view, R.id.il_auto_play, "field 'il_auto_play'", ItemLayout.class);
    viewAutoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_recom, "field 'il_recom' and method 'onViewClicked'");
    target.il_recom = Utils.castView(view, R.id.il_recom, "field 'il_recom'", ItemLayout.class);
    viewRecom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_clear, "field 'il_clear' and method 'onViewClicked'");
    target.il_clear = Utils.castView(view, R.id.il_clear, "field 'il_clear'", ItemLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_version_update, "field 'il_version_update' and method 'onViewClicked'");
    target.il_version_update = Utils.castView(view, R.id.il_version_update, "field 'il_version_update'", ItemLayout.class);
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_sex, "field 'il_sex' and method 'onViewClicked'");
    target.il_sex = Utils.castView(view, R.id.il_sex, "field 'il_sex'", ItemLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click targets only; nothing is written to the target, and the
    // view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_head, "method 'onViewClicked'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_pf, "method 'onViewClicked'");
    viewPf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_private_policy, "method 'onViewClicked'");
    viewPrivatePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zx, "method 'onViewClicked'");
    viewZx = view;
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
    SysSettingActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing, so each binding must be
    // paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the bound views, so any code that reads these fields
    // after unbind sees null.
    target.tvTitle = null;
    target.iv_head = null;
    target.il_nick_name = null;
    target.il_mobile = null;
    target.il_we_chat = null;
    target.il_auto_play = null;
    target.il_recom = null;
    target.il_clear = null;
    target.il_version_update = null;
    target.il_sex = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the target and would otherwise keep it reachable from the views.
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewAutoPlay.setOnClickListener(null);
    viewAutoPlay = null;
    viewRecom.setOnClickListener(null);
    viewRecom = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewPf.setOnClickListener(null);
    viewPf = null;
    viewPrivatePolicy.setOnClickListener(null);
    viewPrivatePolicy = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
    viewZx.setOnClickListener(null);
    viewZx = null;
  }
}
