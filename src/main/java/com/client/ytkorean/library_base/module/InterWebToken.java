/*
 * Gson mapping of the net school token answer; getData().getToken() gives the token, and getData()
 * is null when the JSON lacks "data".
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

/**
 * The net school's study token of the logged-in user.
 */
public class InterWebToken extends BaseData {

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
