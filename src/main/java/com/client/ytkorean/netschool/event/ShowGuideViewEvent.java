package com.client.ytkorean.netschool.event;

/**
 * Asks the net school's main screen to show its guide on the one-to-one tab.
 */
public class ShowGuideViewEvent {
}
