/*
 * Defines the contract between the receive screen and its presenter. View lists the callbacks
 * ReceiveDataPresenter uses to report load, claim and exit results. Presenter declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataConstract {

    public interface View extends IBaseView {
        void showData(ReceiveDataBean data);
        void onError(String msg);

        void showError(String msg);

        void onExitSuccess(BaseData data);
        void onReceiveSuccess(BaseData data);
    }

    public interface Presenter {
    }
}
