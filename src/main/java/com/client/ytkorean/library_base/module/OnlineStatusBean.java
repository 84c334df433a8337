package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

/**
 * The most recent live session. startTime and endTime are epoch milliseconds; onlineStatus is
 * set by the app (0 before, 1 during, 2 after the session).
 */
public class OnlineStatusBean extends BaseData {

    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("startTime")
        public long startTime;
        @SerializedName("endTime")
        public long endTime;
        @SerializedName("onlineStatus")
        public int onlineStatus;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }
    }
}
