package com.client.ytkorean.netschool.event;

/**
 * Asks the net school's main screen to show page index (0 my courses, 1 one-to-one, 2 course
 * centre); on page 0 the course list may also scroll to its top or bottom.
 */
public class SwitchFragmentEvent {
    private final int index;
    private final boolean scrollToTop;
    private final boolean scrollToBottom;

    public SwitchFragmentEvent(int index) {
        this(index, false, false);
    }

    public SwitchFragmentEvent(int index, boolean scrollToTop) {
        this(index, scrollToTop, false);
    }

    public SwitchFragmentEvent(int index, boolean scrollToTop, boolean scrollToBottom) {
        this.index = index;
        this.scrollToTop = scrollToTop;
        this.scrollToBottom = scrollToBottom;
    }

    public int getIndex() {
        return index;
    }

    public boolean isScrollToTop() {
        return scrollToTop;
    }

    public boolean isScrollToBottom() {
        return scrollToBottom;
    }
}
