package com.ixtenex.client.module.practice;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of a submitted practice: the record id, its score and level image, and the user's
 * practice totals (count of practices, seconds practised).
 */
public class PracticeResultBean extends BaseData {

    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("score")
        public int score;
        @SerializedName("count")
        public int count;
        @SerializedName("second")
        public int second;
        @SerializedName("image")
        public String image;

        public int getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public int getCount() {
            return count;
        }

        public int getSecond() {
            return second;
        }

        public String getImage() {
            return image;
        }
    }
}
