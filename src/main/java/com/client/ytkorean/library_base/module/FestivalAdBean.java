/*
 * A Gson model for a response whose "data" object holds one festival promotion: button text, an
 * extra string, a jump URL, a mini-program path, a prize image and an int prizeOpen. Each field is
 * mapped by the key in its SerializedName annotation, so a Java field can be renamed safely, but
 * changing an annotation string breaks parsing.
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

/**
 * 特殊节日红包 数据
 */
public class FestivalAdBean extends BaseData {

    @SerializedName("data")
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("button")
        public String button;
        @SerializedName("extendString")
        public String extendString;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("miniprogramPath")
        public String miniprogramPath;
        @SerializedName("prizeImage")
        public String prizeImage;
        @SerializedName("prizeOpen")
        public int prizeOpen;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getExtendString() {
            return extendString;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public String getPrizeImage() {
            return prizeImage;
        }

        public void setPrizeImage(String prizeImage) {
            this.prizeImage = prizeImage;
        }

        public int getPrizeOpen() {
            return prizeOpen;
        }

        public void setPrizeOpen(int prizeOpen) {
            this.prizeOpen = prizeOpen;
        }
    }
}
