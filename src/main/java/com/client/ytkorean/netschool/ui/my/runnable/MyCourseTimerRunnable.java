/*
 * Runs one course-timer poll: it refreshes the stored interval, posts a start event, then posts an
 * update event only when the interval is 1000 ms and the latest course time minus now is below
 * 5000 ms, which also holds for times already past.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * description 用于课程计时轮询
 */

public class MyCourseTimerRunnable implements Runnable {

    @Override
    public void run() {
        LogUtil.d("ClassTime", "MyCourseTimerRunnable");
        DataPreferences.getInstance().setCourseIntervalTime();
        EventBus.getDefault().post(new StartMyCourseTimerEvent());
        if (DataPreferences.getInstance().getCourseIntervalTime() == 1000L &&
                DataPreferences.getInstance().getCourseLatelyTime() - System.currentTimeMillis() < 5000L) {
            EventBus.getDefault().post(new UpdateCourseTimerEvent());
        }
    }
}
