/*
 * Describes the fields Gson reads for one home-page banner: its image layers, gotoUrl, bottom
 * text, extendString, prizeOpen flag, WeChat id and mini program path. The outer classes declare
 * no fields of their own and only nest HomeSmallBean.
 */
package com.ixtenex.client.module.main;

import com.google.gson.annotations.SerializedName;

/**
 * Home page banners; HomeSmallBean is one banner of the 3D banner.
 */
public class PopularVideoBean {

    public static class DataBean {

        public static class HomeSmallBean {
            @SerializedName("foregroundUrl")
            public String foregroundUrl;
            @SerializedName("middleImageUrl")
            public String middleImageUrl;
            @SerializedName("imageUrl")
            public String imageUrl;
            @SerializedName("gotoUrl")
            public String gotoUrl;
            @SerializedName("bottomContent")
            public String bottomContent;
            @SerializedName("extendString")
            public String extendString;
            @SerializedName("prizeOpen")
            public int prizeOpen;
            /**
             * The JSON key is wx while the field and getter use winWeixin, so renaming the field
             * leaves the mapping intact.
             */
            @SerializedName("wx")
            public String winWeixin;
            @SerializedName("miniprogramPath")
            public String miniprogramPath;

            public String getForegroundUrl() {
                return foregroundUrl;
            }

            public String getMiddleImageUrl() {
                return middleImageUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getBottomContent() {
                return bottomContent;
            }

            public String getExtendString() {
                return extendString;
            }

            public int getPrizeOpen() {
                return prizeOpen;
            }

            public String getWinWeixin() {
                return winWeixin;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }
        }
    }
}
