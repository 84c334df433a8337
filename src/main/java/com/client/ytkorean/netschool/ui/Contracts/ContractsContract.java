/*
 * Pairs the contract-signing view with its presenter: View receives a loaded contract, a
 * verification result, an upload result or an error message, and Presenter declares no methods.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

public class ContractsContract {

    public interface View extends IBaseView {
        void showContract(ContractsBean contractsBean);

        /**
         * Receives the server's msg text, or an exception message on failure.
         */
        void showError(String errorMsg);

        void showVerifyResult(BaseData baseData);

        void showFinishResult(BaseData baseData);
    }

    public interface Presenter {
    }
}
