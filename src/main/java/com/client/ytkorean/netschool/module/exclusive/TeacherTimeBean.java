package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * A teacher's half-hour slots of one day, times in epoch milliseconds. status: 1 free to book,
 * 2 reserved, or already past (set by the screen); an empty DataBean is a blank cell of the grid.
 */
public class TeacherTimeBean extends BaseDataT<List<TeacherTimeBean.DataBean>> {

    public static class DataBean {
        public int id;
        public long startTime;
        public long endTime;
        public int status;

        public int getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
