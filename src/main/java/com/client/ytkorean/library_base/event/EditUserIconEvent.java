package com.client.ytkorean.library_base.event;

/**
 * Posted with the local path of the picture picked as the new avatar.
 */
public class EditUserIconEvent {
    private final String path;

    public EditUserIconEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
