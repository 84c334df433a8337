/*
 * Gson reads one page of course videos into data, one DataBean per item with its id, cover image,
 * title, subtitle and two prices.
 */
package com.ixtenex.client.module.video;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the course video list.
 */
public class VideoListBean extends BaseData {

    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("cover")
        public String cover;
        @SerializedName("title")
        public String title;
        @SerializedName("subTitle")
        public String subTitle;
        /**
         * Both prices stay strings exactly as sent, so any formatting or arithmetic is up to the
         * code that reads them.
         */
        @SerializedName("presentPrice")
        public String presentPrice;
        @SerializedName("originalPrice")
        public String originalPrice;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }
    }
}
