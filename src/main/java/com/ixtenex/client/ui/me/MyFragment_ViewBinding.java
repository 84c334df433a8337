/*
 * Butter Knife binding for MyFragment. The constructor finds each view in source and assigns the
 * avatar, username, two lists and tools block to the fragment. It hooks the tools block and the
 * top bar to onViewClicked through debouncing listeners. unbind undoes all of this once, clearing
 * the fields and both listeners; a second call throws IllegalStateException.
 */
package com.ixtenex.client.ui.me;

import android.view.View;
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

/**
 * Binds MyFragment's views; the top bar and the tools block both call onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  /**
   * Both click sources are held only so that unbind can remove their listeners.
   */
  public View viewTop;

  public View viewTool;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'username'", TextView.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    target.rv_tool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rv_tool'", RecyclerView.class);
    // The tools block is looked up once and serves both as the srl_tool field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.srl_tool, "field 'srl_tool' and method 'onViewClicked'");
    target.srl_tool = Utils.castView(view, R.id.srl_tool, "field 'srl_tool'", RelativeLayout.class);
    viewTool = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    viewTop = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the guard above makes any later unbind call throw.
    this.target = null;

    target.ivAvatar = null;
    target.username = null;
    target.rv_menu = null;
    target.rv_tool = null;
    target.srl_tool = null;

    viewTool.setOnClickListener(null);
    viewTool = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
  }
}
