/*
 * Presenter for the web page that adds nothing to BasePresenter beyond binding the given view.
 */
package com.ixtenex.client.ui.web;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class WebViewPresenter extends BasePresenter<WebViewConstract.View> implements WebViewConstract.Presenter {

    public WebViewPresenter(WebViewConstract.View view) {
        super(view);
    }
}
