/*
 * Lets a caller switch off a LinearLayoutManager's scrolling at run time with one flag. While the
 * flag is off, both axes report that they cannot scroll, so drags on the list move nothing.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, for lists inside a scrolling parent.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts on, so the manager acts like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The super call still applies the orientation, so a vertical manager never reports
        // horizontal scrolling, even with the flag on.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
