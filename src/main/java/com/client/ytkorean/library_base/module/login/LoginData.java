package com.client.ytkorean.library_base.module.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a login or phone binding: the token that identifies the user from then on.
 */
public class LoginData extends BaseData {

    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("token")
        public String token;

        public String getToken() {
            return token;
        }
    }
}
