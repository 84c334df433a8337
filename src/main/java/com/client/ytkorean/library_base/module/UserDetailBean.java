/*
 * Gson mapping of the user-detail answer. Only nickName, icon and sex have setters, so these three
 * can be changed on a loaded user; the other fields are public but are otherwise read only through
 * getters.
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user. Serializable because screens pass it in an intent. createTime is the
 * account's creation time in epoch milliseconds; sex is 0 unset, 1 male, 2 female.
 */
public class UserDetailBean extends BaseData implements Serializable {

    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must be Serializable too, because serializing the outer bean also writes this data field;
     * without it, writing the bean throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        @SerializedName("uid")
        public String uid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("icon")
        public String icon;
        /**
         * A missing "sex" key leaves 0, which counts as unset.
         */
        @SerializedName("sex")
        public int sex;
        @SerializedName("phone")
        public String phone;
        @SerializedName("weixin")
        public String weixin;
        /**
         * A missing "createTime" leaves 0, which reads as the epoch rather than as unknown.
         */
        @SerializedName("createTime")
        public long createTime;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getWeixin() {
            return weixin;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
