package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

/**
 * The channel found for a device sign; data is null when none is known.
 */
public class ChannelBaseBean extends BaseData {

    @SerializedName("data")
    public ChannelBean data;

    public ChannelBean getData() {
        return data;
    }
}
