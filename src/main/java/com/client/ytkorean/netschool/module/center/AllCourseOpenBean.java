package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The open (free video) courses of one tag. An entry is also a row of type 2 in the course
 * centre's course list.
 */
public class AllCourseOpenBean extends BaseDataT<List<AllCourseOpenBean.DataBean>> {

    public static class DataBean implements MultiItemEntity {
        public String title;
        public String videoUrl;
        public String videoImg;

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
