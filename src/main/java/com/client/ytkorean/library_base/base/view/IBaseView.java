package com.client.ytkorean.library_base.base.view;

/**
 * What every presenter may ask of its screen besides the calls of its own contract.
 */
public interface IBaseView extends IMvpBaseView {

    void showLoading();

    void hideLoading();

    /**
     * Same as hideLoading.
     */
    void dismissLoading();
}
