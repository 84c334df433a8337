/*
 * Declares the view and presenter interfaces for the tool list screen. Neither adds anything
 * beyond IBaseView.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class AllToolContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
    }
}
