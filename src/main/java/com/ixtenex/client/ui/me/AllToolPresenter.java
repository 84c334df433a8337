/*
 * Presenter for the tool list. It only passes its view to BasePresenter and adds no behaviour of
 * its own.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class AllToolPresenter extends BasePresenter<AllToolContract.View> implements AllToolContract.Presenter {

    public AllToolPresenter(AllToolContract.View view) {
        super(view);
    }

}
