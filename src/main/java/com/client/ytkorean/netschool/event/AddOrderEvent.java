package com.client.ytkorean.netschool.event;

/**
 * Posted with the number of unpaid orders, so the order badges can show it.
 */
public class AddOrderEvent {
    private final int count;

    public AddOrderEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
