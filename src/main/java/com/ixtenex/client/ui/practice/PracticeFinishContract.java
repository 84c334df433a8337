/*
 * Declares the view and presenter roles for the practice result screen; neither adds any method
 * beyond IBaseView.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class PracticeFinishContract {
    public interface View extends IBaseView {

    }

    public interface Presenter {
    }
}
