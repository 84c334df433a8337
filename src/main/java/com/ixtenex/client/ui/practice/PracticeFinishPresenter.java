/*
 * Presenter for the result screen; it only passes its view to BasePresenter and adds no logic of
 * its own.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class PracticeFinishPresenter extends BasePresenter<PracticeFinishContract.View> implements PracticeFinishContract.Presenter {

    public PracticeFinishPresenter(PracticeFinishContract.View view) {
        super(view);
    }
}
