package com.client.ytkorean.library_base.event;

/**
 * Posted with the local path of the merged picture of a finished contract, to be uploaded.
 */
public class ContractsFinishEvent {
    private final String finishPath;

    public ContractsFinishEvent(String finishPath) {
        this.finishPath = finishPath;
    }

    public String getFinishPath() {
        return finishPath;
    }
}
