package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer to loading a course's introduction; the screens read only its msg.
 */
public class CourseIntroduceBean extends BaseData {
}
