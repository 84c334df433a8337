package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * How to reach the course's teacher: the QR code picture of their WeChat and the path of the
 * WeChat mini program.
 */
public class BackFlowInfoBean extends BaseDataT<BackFlowInfoBean.DataBean> {

    public static class DataBean {
        public String qrCode;
        public String miniprogramPath;

        public String getQrCode() {
            return qrCode;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }
    }
}
