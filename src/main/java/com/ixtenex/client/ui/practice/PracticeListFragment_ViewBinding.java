/*
 * Binds the fragment's three view fields from the inflated layout and clears them on unbind. A
 * missing id makes the lookup fail with the quoted field description, so the layout and the fields
 * must stay in step.
 */
package com.ixtenex.client.ui.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PracticeListFragment_ViewBinding implements Unbinder {
    public PracticeListFragment target;

    @UiThread
    public PracticeListFragment_ViewBinding(PracticeListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts, so a view of another type fails here instead of
        // later.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        PracticeListFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws. The field
        // resets leave the fragment holding no views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv = null;
        target.mPtrClassicFrameLayout = null;
        target.ll_empty = null;
    }
}
