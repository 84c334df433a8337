/*
 * Gson mapping of the app configuration answer: the BaseData envelope plus a data object with four
 * parts, each read through a nested bean. A part missing from the JSON stays null, and wx then
 * reads as 0, which leaves the WeChat login hidden.
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * App configuration: the download icon, the user's welfare state, the WeChat login switch and
 * the pop-up windows by type (e.g. "winType7").
 */
public class AppConfig extends BaseData {

    /**
     * Null when the answer has no "data" key, so callers must check it before reading any part.
     */
    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("download")
        public DownloadBean download;
        @SerializedName("userExtend")
        public UserExtendBean userExtend;
        @SerializedName("wxSwitch")
        public WxSwitchBean wxSwitch;
        /**
         * Each key is a window type string and each value is the JSON object under it; a type the
         * backend leaves out is simply absent from the map.
         */
        @SerializedName("allWindow")
        public Map<String, AllWindowData> allWindow;

        public DownloadBean getDownload() {
            return download;
        }

        public UserExtendBean getUserExtend() {
            return userExtend;
        }

        public WxSwitchBean getWxSwitch() {
            return wxSwitch;
        }

        public Map<String, AllWindowData> getAllWindow() {
            return allWindow;
        }

        public static class DownloadBean {
            @SerializedName("testOverIconUrl")
            public String testOverIconUrl;

            public String getTestOverIconUrl() {
                return testOverIconUrl;
            }
        }

        public static class UserExtendBean {
            /**
             * "1" once the user has had the welfare, else "0"; callers parse it as an int.
             */
            @SerializedName("isGet")
            public String isGet;

            public String getIsGet() {
                return isGet;
            }
        }

        public static class WxSwitchBean {
            /**
             * 1 shows the WeChat login.
             */
            @SerializedName("wx")
            public int wx;

            public int getWx() {
                return wx;
            }
        }

        public static class AllWindowData {
            /**
             * The Java name differs from the JSON key "wx": the field can be renamed freely, but
             * changing the annotation breaks the mapping.
             */
            @SerializedName("wx")
            public String winWeixin;
            @SerializedName("miniprogramPath")
            public String miniprogramPath;

            public String getWinWeixin() {
                return winWeixin;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }
        }
    }
}
