package com.client.ytkorean.library_base.event;

/**
 * Posted when the user logs out in the settings (the app's or the net school's); the Me tab then
 * clears the stored user.
 */
public class ExitLoginEvent {
    public final boolean exit;

    public ExitLoginEvent(boolean exit) {
        this.exit = exit;
    }
}
