package com.ixtenex.client.ui.init;

import io.reactivex.functions.Consumer;

/**
 * Forwards the error message, possibly null. presenter must be assigned before accept runs.
 */
public class ThrowableMessageConsumer implements Consumer<Throwable> {
    public InitPresenter presenter;

    @Override
    public void accept(Throwable e) {
        this.presenter.view.onTextReceived(e.getMessage());
    }
}
