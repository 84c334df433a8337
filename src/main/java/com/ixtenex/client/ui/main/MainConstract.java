/*
 * Defines the contract between MainActivity and MainPresenter: the view callbacks that carry
 * network results, and an empty presenter interface.
 */
package com.ixtenex.client.ui.main;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.ixtenex.client.module.main.GetWindowBean;

public class MainConstract {
    /**
     * The presenter calls each callback only for responses whose msg is "success".
     */
    public interface View extends IBaseView {
        void onWindowLoaded(GetWindowBean data);

        void onSaveSuccess(BaseData data);

        void onChannelInfo(ChannelBaseBean bean);
    }

    public interface Presenter {

    }
}
