package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to report a user operation (e.g. "counselor", "banner", "window") with its
 * extra string to the server.
 */
public class SaveUserOperationEvent {
    private final String operation;
    private final String extendString;

    public SaveUserOperationEvent(String operation) {
        this(operation, "");
    }

    public SaveUserOperationEvent(String operation, String extendString) {
        this.operation = operation;
        this.extendString = extendString;
    }

    public String getOperation() {
        return operation;
    }

    public String getExtendString() {
        return extendString;
    }
}
