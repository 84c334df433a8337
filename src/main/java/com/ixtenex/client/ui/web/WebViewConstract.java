package com.ixtenex.client.ui.web;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Pairs WebViewActivity and WebViewPresenter; the page asks nothing of a presenter beyond IBaseView.
 */
public class WebViewConstract {

    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
