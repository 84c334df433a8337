package com.client.ytkorean.library_base.base.presenter;

import com.client.ytkorean.library_base.base.view.IMvpBaseView;

/**
 * A presenter is attached to its screen when the screen is created and detached when it is
 * destroyed.
 */
public interface MvpPresenter<V extends IMvpBaseView> {

    void attachView(V view);

    void detachView();
}
