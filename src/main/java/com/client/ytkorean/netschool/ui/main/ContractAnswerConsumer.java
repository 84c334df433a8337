/*
 * Handles the reply to a contract check: a message equal to "success" goes to the view as contract
 * status, and any other message is shown as a contract error.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;

import io.reactivex.functions.Consumer;

public class ContractAnswerConsumer implements Consumer<JudgeUserContractsBean> {
    /**
     * Must be assigned before the first accept call, because each call reads presenter.mView.
     */
    public NetSchoolMainPresenter presenter;

    @Override
    public void accept(JudgeUserContractsBean bean) {
        if ("success".equals(bean.getMsg())) {
            presenter.mView.showContractStatus(bean);
        } else {
            presenter.mView.showContractError(bean.getMsg());
        }
    }
}
