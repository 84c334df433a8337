package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The user's expired class courses, shaped like the lessons of MyCourseBean.
 */
public class MyExpiredCourseBean extends BaseDataT<List<MyCourseBean.DataBean.DataSubBean>> {
}
