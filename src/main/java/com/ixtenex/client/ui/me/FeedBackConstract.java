/*
 * Empty view and presenter contracts; the view adds nothing to IBaseView.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class FeedBackConstract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
