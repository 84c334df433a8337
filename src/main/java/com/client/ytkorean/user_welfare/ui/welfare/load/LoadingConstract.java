/*
 * Groups the loading screen's view and presenter contracts; neither declares methods of its own.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class LoadingConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
