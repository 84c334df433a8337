package com.client.ytkorean.library_base.event;

/**
 * Posted with the local paths of a contract's top and bottom pictures, which the finish step
 * shows around the original contract; either may be empty.
 */
public class ContractsPicturesEvent {
    private final String topPath;
    private final String bottomPath;

    public ContractsPicturesEvent(String topPath, String bottomPath) {
        this.topPath = topPath;
        this.bottomPath = bottomPath;
    }

    public String getTopPath() {
        return topPath;
    }

    public String getBottomPath() {
        return bottomPath;
    }
}
