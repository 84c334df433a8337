/*
 * A Glide target that sets the loaded drawable as a view's background; the view must be assigned
 * before the load completes.
 */
package com.client.ytkorean.library_base.manager;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ViewBackgroundTarget extends SimpleTarget {

    public View view;

    public void setViewBackground(Drawable background) {
        view.setBackground(background);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        setViewBackground((Drawable) resource);
    }
}
