/*
 * Binds PlayVideoActivity's video player view to its field and releases it in unbind.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  public PlayVideoActivity target;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
    this.target = target;

    // The view under R.id.videoPlayer must be a MyJzvdStd, or binding throws an exception naming
    // the field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", MyJzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a repeated unbind throw instead of running a second
    // time.
    this.target = null;

    target.videoPlayer = null;
  }
}
