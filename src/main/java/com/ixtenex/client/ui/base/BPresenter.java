/*
 * Presenter for BContract.View that only hands its view to BasePresenter and adds nothing of its
 * own.
 */
package com.ixtenex.client.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class BPresenter extends BasePresenter<BContract.View> implements BContract.Presenter{

    public BPresenter(BContract.View view) {
        super(view);
    }
}
