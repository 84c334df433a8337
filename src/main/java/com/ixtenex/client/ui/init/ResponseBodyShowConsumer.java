package com.ixtenex.client.ui.init;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Passes a response body straight to the view. presenter must be assigned before accept runs.
 */
public class ResponseBodyShowConsumer implements Consumer<ResponseBody> {
    public InitPresenter presenter;

    @Override
    public void accept(ResponseBody responseBody) throws Exception {
        this.presenter.view.showResponseBody(responseBody);
    }
}
