package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * A course on sale as the order screen shows it; price e.g. "199.00", mustKnow the notes to read
 * before buying.
 */
public class ProductInfoBean extends BaseDataT<ProductInfoBean.DataBean> {

    public static class DataBean {
        public String img;
        public String proName;
        public String commodityName;
        public String commodityDesc;
        public String price;
        public String mustKnow;

        public String getImg() {
            return img;
        }

        public String getProName() {
            return proName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public String getPrice() {
            return price;
        }

        public String getMustKnow() {
            return mustKnow;
        }
    }
}
