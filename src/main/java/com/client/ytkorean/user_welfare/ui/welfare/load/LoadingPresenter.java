/*
 * Presenter for the loading screen that only passes its view to BasePresenter and adds no
 * behaviour.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class LoadingPresenter extends BasePresenter<LoadingConstract.View> implements LoadingConstract.Presenter {

    public LoadingPresenter(LoadingConstract.View view) {
        super(view);
    }
}
