package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to load and show the pop-up window of the day.
 */
public class getWindowEvent {
}
