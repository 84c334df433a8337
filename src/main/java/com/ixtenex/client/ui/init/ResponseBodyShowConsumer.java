package com.ixtenex.client.ui.init;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Passes a response body straight to the view. this$0 must be assigned before accept runs.
 */
public class ResponseBodyShowConsumer implements Consumer<ResponseBody> {
    public InitPresenter this$0;

    @Override
    public void accept(ResponseBody responseBody) throws Exception {
        this.this$0.view.showResponseBody(responseBody);
    }
}
