/*
 * Gson model of the user welfare response: the "msg" string and a "data" object. That object holds
 * a user count, level, countdown, goal, icon URLs and a list of items, each with a cover image,
 * title and labels. Getters return fields as parsed, so a key missing from the JSON reads as null,
 * or as zero for userNum and countDown.
 */
package com.client.ytkorean.user_welfare.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReceiveDataBean {

    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        @SerializedName("userNum")
        public int userNum;
        @SerializedName("level")
        public String level;
        @SerializedName("countDown")
        public long countDown;
        @SerializedName("goal")
        public String goal;
        @SerializedName("datas")
        public List<DatasBean> datas;
        @SerializedName("icons")
        public List<String> icons;

        public int getUserNum() {
            return userNum;
        }

        public long getCountDown() {
            return countDown;
        }

        public String getLevel() {
            return level;
        }

        public String getGoal() {
            return goal;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public List<String> getIcons() {
            return icons;
        }

        public static class DatasBean {

            @SerializedName("coverImg")
            public String coverImg;
            @SerializedName("title")
            public String title;
            @SerializedName("labels")
            public List<String> labels;

            public String getCoverImg() {
                return coverImg;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Replaces a missing labels array with an empty list and stores it back in the field,
             * so callers can iterate without a null check; later calls return that same list.
             */
            public List<String> getLabels() {
                if (labels == null){
                    labels = new ArrayList<>();
                }
                return labels;
            }

        }

    }
}
