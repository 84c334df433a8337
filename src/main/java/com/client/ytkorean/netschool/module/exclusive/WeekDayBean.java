package com.client.ytkorean.netschool.module.exclusive;

/**
 * One day of the reservation screen's week row: its label, its start in epoch milliseconds, and
 * whether it is today or already past.
 */
public class WeekDayBean {
    public String weekDay;
    public long dayTime;
    public boolean today;
    public boolean last;

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
