/*
 * Reports a failed contract request by passing the exception's message to the presenter's view as
 * a contract error.
 */
package com.client.ytkorean.netschool.ui.main;

import io.reactivex.functions.Consumer;

public class ContractFailureConsumer implements Consumer<Throwable> {
    public NetSchoolMainPresenter presenter;

    @Override
    public void accept(Throwable e) {
        presenter.mView.showContractError(e.getMessage());
    }
}
