/*
 * Gson mapping of the country list answer: data is a JSON array, and each entry becomes a DataBean
 * holding an int phone code and a nameZh label.
 */
package com.client.ytkorean.library_base.module.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Countries that SMS codes can be sent to, with their phone codes (86, 82, ...).
 */
public class AreaNumData extends BaseData {

    @SerializedName("data")
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The same int that ChangePhoneAreaEvent and LoginByPhoneBody carry; GetVerifyCodeBody
         * needs it as text, e.g. 86 becomes "86".
         */
        @SerializedName("phonecode")
        public int phonecode;
        @SerializedName("nameZh")
        public String nameZh;

        public int getPhonecode() {
            return phonecode;
        }

        public String getNameZh() {
            return nameZh;
        }
    }
}
