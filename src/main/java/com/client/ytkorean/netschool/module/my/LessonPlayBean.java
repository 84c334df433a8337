package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * Answer to saving a study record: data is the lesson's study progress in percent, e.g. "37.5".
 */
public class LessonPlayBean extends BaseDataT<LessonPlayBean.DataBean> {

    public static class DataBean {
        public String data;

        public String getData() {
            return data;
        }
    }
}
