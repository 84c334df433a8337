package com.ixtenex.client.ui.init;

import io.reactivex.functions.Consumer;

/**
 * Forwards the error message, possibly null. this$0 must be assigned before accept runs.
 */
public class ThrowableMessageConsumer implements Consumer<Throwable> {
    public InitPresenter this$0;

    @Override
    public void accept(Throwable e) {
        this.this$0.view.onTextReceived(e.getMessage());
    }
}
