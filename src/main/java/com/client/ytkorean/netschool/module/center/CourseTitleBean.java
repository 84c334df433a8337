package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title with its description: a row of type 3 in the course centre's course list.
 */
public class CourseTitleBean implements MultiItemEntity {
    public String title;
    public String desc;

    public CourseTitleBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
