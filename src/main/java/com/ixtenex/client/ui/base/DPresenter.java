/*
 * Presenter for DContract.View that only hands its view to BasePresenter and adds nothing of its
 * own.
 */
package com.ixtenex.client.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DPresenter extends BasePresenter<DContract.View> implements DContract.Presenter{

    public DPresenter(DContract.View view) {
        super(view);
    }
}
