package com.client.ytkorean.library_base.event;

/**
 * Posted with the local path of the picture of a contract's bottom part (the signed part).
 */
public class ContractsBottomEvent {
    private final String bottomPath;

    public ContractsBottomEvent(String bottomPath) {
        this.bottomPath = bottomPath;
    }

    public String getBottomPath() {
        return bottomPath;
    }
}
