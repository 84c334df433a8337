/*
 * Gson reads the avatar-upload reply into data, whose icon holds the new avatar URL. getData()
 * returns null if the reply has no data object.
 */
package com.ixtenex.client.module.user;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an avatar upload: the new avatar URL.
 */
public class UserInfo extends BaseData {

    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("icon")
        public String icon;

        public String getIcon() {
            return icon;
        }
    }
}
