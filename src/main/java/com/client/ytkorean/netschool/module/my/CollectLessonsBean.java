/*
 * Each entry ties a lesson to its course and section by id and carries its recording URL. evaluate
 * is the only field with a setter, so a screen can mark a lesson as rated in place without
 * reloading the list.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The lessons of a course that the user has collected. evaluate is "1" once the lesson was rated.
 */
public class CollectLessonsBean extends BaseDataT<List<CollectLessonsBean.DataBean>> {

    public static class DataBean {
        public long id;
        public long courseId;
        public long sectionId;
        /**
         * lessonsIndex is the lesson's place within its course, as given by the data.
         */
        public int lessonsIndex;
        public String subTitle;
        public String recordUrl;
        public String evaluate;

        public long getId() {
            return id;
        }

        public long getCourseId() {
            return courseId;
        }

        public long getSectionId() {
            return sectionId;
        }

        public int getLessonsIndex() {
            return lessonsIndex;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public String getEvaluate() {
            return evaluate;
        }

        /**
         * Setting "1" here makes the entry read as rated for later reads of the same object.
         */
        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }
    }
}
