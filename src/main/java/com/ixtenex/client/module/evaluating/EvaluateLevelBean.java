package com.ixtenex.client.module.evaluating;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's singing levels, one per evaluated ability. type: 0 breath, 1 rhythm, 2 pitch; level
 * "A" (best) to "D", empty while not evaluated.
 */
public class EvaluateLevelBean extends BaseData {

    @SerializedName("data")
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("type")
        public int type;
        @SerializedName("level")
        public String level;

        public int getType() {
            return type;
        }

        public String getLevel() {
            return level;
        }
    }
}
