/*
 * Gson fills data from the server's evaluation reply. DataBean carries the level reached, the
 * badge image and the tip as plain strings, each left null when its key is absent.
 */
package com.ixtenex.client.module.evaluating;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * Result of one submitted evaluation: the level reached, its badge image and a tip.
 */
public class EvaluateResultBean extends BaseData {

    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("level")
        public String level;
        @SerializedName("image")
        public String image;
        @SerializedName("tip")
        public String tip;

        public String getLevel() {
            return level;
        }

        public String getImage() {
            return image;
        }

        public String getTip() {
            return tip;
        }
    }
}
