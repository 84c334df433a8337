package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to report an activation step to the backend: 0 the first start of the
 * app, 1 the first opening of WeChat from it.
 */
public class SaveActivationEvent {
    public int type;

    public SaveActivationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
