package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The countries that SMS codes can be sent to, by dial code (e.g. 86).
 */
public class NumAreaBean extends BaseDataT<List<NumAreaBean.DataBean>> {

    public static class DataBean {
        public int phonecode;

        public int getPhonecode() {
            return phonecode;
        }
    }
}
