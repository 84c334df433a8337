/*
 * Presenter with no logic of its own; it only hands the view to BasePresenter.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class FeedBackPresenter extends BasePresenter<FeedBackConstract.View>
        implements FeedBackConstract.Presenter {
    public FeedBackPresenter(FeedBackConstract.View View) {
        super(View);
    }
}
