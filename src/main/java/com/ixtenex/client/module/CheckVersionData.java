/*
 * Gson maps the version-check reply onto these nested beans. data carries the update advice, and
 * appVersion carries the newest version's number, download url, description text and forcibly
 * flag.
 */
package com.ixtenex.client.module;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * The newest app version. needUpate 1 means the server advises updating; forcibly 0/1 is a
 * reminder the user may dismiss, 2 a required update.
 */
public class CheckVersionData extends BaseData {

    @SerializedName("data")
    public DataBean data;

    /**
     * Returns null when the reply has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The annotation has to match the server's JSON key character for character, so it must
         * not be respelled.
         */
        @SerializedName("needUpate")
        public int needUpate;
        @SerializedName("appVersion")
        public AppVersionBean appVersion;

        public int getNeedUpate() {
            return needUpate;
        }

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public static class AppVersionBean {
            @SerializedName("appVersion")
            public String appVersion;
            @SerializedName("url")
            public String url;
            @SerializedName("decription")
            public String decription;
            @SerializedName("forcibly")
            public int forcibly;

            public String getAppVersion() {
                return appVersion;
            }

            public String getUrl() {
                return url;
            }

            public String getDecription() {
                return decription;
            }

            public int getForcibly() {
                return forcibly;
            }
        }
    }
}
