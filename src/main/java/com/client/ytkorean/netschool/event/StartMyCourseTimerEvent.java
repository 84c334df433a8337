package com.client.ytkorean.netschool.event;

/**
 * Asks the net school's main screen to (re)start the course-timer poll.
 */
public class StartMyCourseTimerEvent {
}
