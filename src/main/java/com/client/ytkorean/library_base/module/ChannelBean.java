package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

/**
 * A sales channel, as the backend sends it and as a shared web page puts it on the clipboard.
 */
public class ChannelBean {

    @SerializedName("channelId")
    public String channelId;
    @SerializedName("sellId")
    public String sellId;

    public String getChannelId() {
        return channelId;
    }

    public String getSellId() {
        return sellId;
    }
}
