package com.client.ytkorean.library_base.event;

/**
 * Posted by the country-code list with the dial code the user picked (e.g. 86).
 */
public class ChangePhoneAreaEvent {
    private final int phonecode;

    public ChangePhoneAreaEvent(int phonecode) {
        this.phonecode = phonecode;
    }

    public int getPhonecode() {
        return phonecode;
    }
}
