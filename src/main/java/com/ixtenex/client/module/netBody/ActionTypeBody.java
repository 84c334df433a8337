package com.ixtenex.client.module.netBody;

/**
 * Request body of an activation report; type 0 is the first start of the app, 1 the first
 * opening of the WeChat mini program.
 */
public class ActionTypeBody {
    public int type;

    public ActionTypeBody(int type) {
        this.type = type;
    }
}
