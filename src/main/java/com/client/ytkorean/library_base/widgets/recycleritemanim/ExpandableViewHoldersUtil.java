package com.client.ytkorean.library_base.widgets.recycleritemanim;

/**
 * Keeps which row of an expandable list is open, one at a time: opening a row closes the row open
 * before it. The schedule screen makes one shared instance and calls init() each time its view is
 * built, so a new list starts with every row closed. While disabled, toggles change nothing.
 */
public class ExpandableViewHoldersUtil {
    public static ExpandableViewHoldersUtil instance;

    private int expandedPosition = -1;
    private boolean enabled;

    public ExpandableViewHoldersUtil init() {
        expandedPosition = -1;
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExpanded(int position) {
        return position == expandedPosition;
    }

    /**
     * Opens the row at position, or closes it when it is the open one. Returns the row that this
     * call closed (the adapter redraws it), or -1 when none was.
     */
    public int toggle(int position) {
        if (!enabled) {
            return -1;
        }
        int closed = expandedPosition;
        expandedPosition = closed == position ? -1 : position;
        return closed;
    }
}
