package com.client.ytkorean.netschool.event;

/**
 * A tick of the course-timer poll: course lists redraw their countdowns.
 */
public class UpdateCourseTimerEvent {
}
