package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The teacher's comment on a finished one-to-one lesson.
 */
public class TeacherCommentBean extends BaseDataT<TeacherCommentBean.DataBean> {

    public static class DataBean {
        public String teacherComment;

        public String getTeacherComment() {
            return teacherComment;
        }
    }
}
