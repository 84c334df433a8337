package com.ixtenex.client.event;

/**
 * Posted when the user logs out in the settings; the Me tab then clears the stored user.
 */
public class ExitLoginEvent {
    public final boolean exit;

    public ExitLoginEvent(boolean exit) {
        this.exit = exit;
    }
}
