/*
 * Maps a response that holds a list of window entries, each a DataBean, onto typed fields through
 * Gson.
 */
package com.ixtenex.client.module.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWindowBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One window entry; it has only the implicit no-arg constructor.
     */
    public static class DataBean {
        /**
         * The key here matches the field name, so the annotation only fixes the JSON key; renaming
         * the field would not change what is read. This also applies to extendString,
         * foregroundUrl and miniprogramPath.
         */
        @SerializedName("backgroundUrl")
        public String backgroundUrl = "";
        /**
         * Filled from the JSON key "btnText", not from "bottomText".
         */
        @SerializedName("btnText")
        public String bottomText;
        public int browse;
        @SerializedName("extendString")
        public String extendString;
        @SerializedName("foregroundUrl")
        public String foregroundUrl = "";
        public int id;
        public String imageUrl;
        public String jumpUrl;
        @SerializedName("miniprogramPath")
        public String miniprogramPath;
        public int number;
        public int postId;
        public int prizeOpen;
        public int residenceTime;
        public int type;
        /**
         * Filled from the JSON key "wx"; any code that builds this JSON by hand must use that key.
         */
        @SerializedName("wx")
        public String winWeixin;
        public int windowTime;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getBottomText() {
            return bottomText;
        }

        public int getBrowse() {
            return browse;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getForegroundUrl() {
            return foregroundUrl;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public int getNumber() {
            return number;
        }

        public int getPostId() {
            return postId;
        }

        public int getPrizeOpen() {
            return prizeOpen;
        }

        public int getResidenceTime() {
            return residenceTime;
        }

        public int getType() {
            return type;
        }

        public String getWinWeixin() {
            return winWeixin;
        }

        public int getWindowTime() {
            return windowTime;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setForegroundUrl(String foregroundUrl) {
            this.foregroundUrl = foregroundUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public void setPrizeOpen(int prizeOpen) {
            this.prizeOpen = prizeOpen;
        }

        public void setResidenceTime(int residenceTime) {
            this.residenceTime = residenceTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWinWeixin(String winWeixin) {
            this.winWeixin = winWeixin;
        }

        public void setWindowTime(int windowTime) {
            this.windowTime = windowTime;
        }
    }
}
