/*
 * Declares the callbacks EditNamePresenter uses to report a nickname update: onUpdateSuccess when
 * the update succeeds and showError otherwise.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class EditNameConstract {

    public interface View extends IBaseView {
        void onUpdateSuccess(BaseData data);

        void showError(String errorMsg);
    }

    public interface Presenter {
    }
}
