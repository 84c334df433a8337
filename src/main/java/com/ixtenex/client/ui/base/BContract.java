/*
 * Holds the empty View and Presenter interfaces that link BActivity and BPresenter.
 */
package com.ixtenex.client.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class BContract {

    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
