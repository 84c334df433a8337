package com.ixtenex.client.event;

/**
 * The option the user confirmed in a choice pop-up (e.g. 3: copy the assistant's WeChat id).
 */
public class ChooseComitEvent {
    private final int type;

    public ChooseComitEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
