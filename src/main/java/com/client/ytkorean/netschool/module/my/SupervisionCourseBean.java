package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A group of sold courses (commodities) of the course centre: a row of type 0 in its course list.
 */
public class SupervisionCourseBean implements MultiItemEntity {
    public String title;
    public String subTitle;
    public List<CommodityCoursesBean> commodityCourses;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<CommodityCoursesBean> getCommodityCourses() {
        return commodityCourses;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A course on sale; commodityId 0 when it is not sold by itself, price e.g. "199".
     */
    public static class CommodityCoursesBean {
        public long id;
        public long commodityId;
        public String name;
        public String projectName;
        public String desc;
        public String price;
        public String coverImg;

        public long getId() {
            return id;
        }

        public long getCommodityId() {
            return commodityId;
        }

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
