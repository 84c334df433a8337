package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * Answer to loading a contract of a given kind: the URLs of its pages, one picture each, in reading
 * order.
 */
public class ContractsBean extends BaseDataT<ContractsBean.DataBean> {

    public static class DataBean {
        public List<String> pages;

        public List<String> getPages() {
            return pages;
        }
    }
}
