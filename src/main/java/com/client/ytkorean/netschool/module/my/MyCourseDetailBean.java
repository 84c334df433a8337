/*
 * Describes one class course for its detail screen. The course-level DataBean holds counts, the
 * last lesson studied and the contract state, and its sections list holds DataUnitBean sections,
 * each with DataSubBean lessons. Both nested types are MultiItemEntity rows whose fixed item types
 * let one adapter list sections and lessons together. DataUnitBean also extends the adapter
 * library's AbstractExpandableItem, so a section can be expanded into its lessons. Several numeric
 * fields have setters that take text and parse it, so values held as strings can be written back.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * A class course with its sections (DataUnitBean) and lessons (DataSubBean). status 0 is a course
 * the user has not bought (audition); contractStatus 0 means the contract is not signed yet and
 * coerceSign 1 that it must be signed before watching. Times are in milliseconds. The JSON key
 * "commotidyId" is spelt so. Setters that take a String store the number it holds.
 */
public class MyCourseDetailBean extends BaseDataT<MyCourseDetailBean.DataBean> {

    public static class DataBean {
        public int status;
        public String courseName;
        public String courseIntroduce;
        public String courseIntroUrl;
        /**
         * Stored as an int, unlike the long ids of lessons and sections.
         */
        public int commotidyId;
        public long applyNum;
        /**
         * applyNum and studyingNum are separate counts, and nothing here derives one from the
         * other.
         */
        public long studyingNum;
        public int collectNum;
        public int lessonTotalNum;
        /**
         * The three lastLesson fields are stored independently, and nothing here checks that they
         * refer to the same lesson.
         */
        public long lastLessonId;
        public long lastLessonTime;
        public int lastLessonNumber;
        public int contractStatus;
        public int coerceSign;
        public List<DataUnitBean> sections;

        public int getStatus() {
            return status;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public String getCourseIntroUrl() {
            return courseIntroUrl;
        }

        public int getCommotidyId() {
            return commotidyId;
        }

        public long getApplyNum() {
            return applyNum;
        }

        public long getStudyingNum() {
            return studyingNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        /**
         * Parses the text with Integer.parseInt, so "12" stores 12. Null, an empty string or
         * "12.0" throws NumberFormatException and leaves the count unchanged.
         */
        public void setCollectNum(String collectNum) {
            this.collectNum = Integer.parseInt(collectNum);
        }

        public int getLessonTotalNum() {
            return lessonTotalNum;
        }

        public long getLastLessonId() {
            return lastLessonId;
        }

        public long getLastLessonTime() {
            return lastLessonTime;
        }

        public int getLastLessonNumber() {
            return lastLessonNumber;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        /**
         * Parses like setCollectNum, so "1" stores 1. Text that is not a whole int throws and
         * keeps the old state.
         */
        public void setContractStatus(String contractStatus) {
            this.contractStatus = Integer.parseInt(contractStatus);
        }

        public int getCoerceSign() {
            return coerceSign;
        }

        public List<DataUnitBean> getSections() {
            return sections;
        }

        /**
         * A section: a row of type 0 of the schedule, holding its lessons as sub items.
         * sectionNum is its place counted from 1, set by the schedule.
         */
        public static class DataUnitBean extends AbstractExpandableItem<DataUnitBean.DataSubBean> implements MultiItemEntity {
            /**
             * Section ids are longs, matching the sectionId each lesson carries.
             */
            public long sectionId;
            public String sectionName;
            public int sectionNum;
            /**
             * A stored count; nothing here ties it to the size of lessons.
             */
            public int lessonNum;
            /**
             * The lessons as parsed. The expandable base class keeps its own sub-item list, so
             * these lessons show as sub items only once they are added to that list.
             */
            public List<DataSubBean> lessons;

            public long getSectionId() {
                return sectionId;
            }

            public String getSectionName() {
                return sectionName;
            }

            public int getSectionNum() {
                return sectionNum;
            }

            public void setSectionNum(int sectionNum) {
                this.sectionNum = sectionNum;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public List<DataSubBean> getLessons() {
                return lessons;
            }

            @Override
            public int getItemType() {
                // Returns a constant, so every section is the same row type regardless of its
                // fields. It must differ from the lesson's value for the adapter to tell the two
                // kinds of row apart.
                return 0;
            }

            /**
             * A lesson: a row of type 1 of the schedule. isAuthorization 1 or 3 may be watched;
             * lessonType 1 is live (courseUrl), 2 recorded (recordUrl); isCollect and evaluate are
             * 1 once collected or rated; progress is the study progress in percent; domain is the
             * kind of contract it needs.
             */
            public static class DataSubBean implements MultiItemEntity {
                public long id;
                public long courseId;
                public long sectionId;
                /**
                 * Set directly as an int, unlike the ids, which also have setters that parse text.
                 */
                public int lessonsIndex;
                public String subTitle;
                public int lessonType;
                public int isAuthorization;
                public int isCollect;
                public String courseUrl;
                public String recordUrl;
                public int domain;
                public String evaluate;
                public String progress;

                public long getId() {
                    return id;
                }

                /**
                 * Long.parseLong turns "1024" into 1024; null or non-digit text throws
                 * NumberFormatException.
                 */
                public void setId(String id) {
                    this.id = Long.parseLong(id);
                }

                public long getCourseId() {
                    return courseId;
                }

                /**
                 * Parses like setId, so a bad string throws before the field changes.
                 */
                public void setCourseId(String courseId) {
                    this.courseId = Long.parseLong(courseId);
                }

                public long getSectionId() {
                    return sectionId;
                }

                public void setSectionId(String sectionId) {
                    this.sectionId = Long.parseLong(sectionId);
                }

                public int getLessonsIndex() {
                    return lessonsIndex;
                }

                public void setLessonsIndex(int lessonsIndex) {
                    this.lessonsIndex = lessonsIndex;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public int getLessonType() {
                    return lessonType;
                }

                public int getIsAuthorization() {
                    return isAuthorization;
                }

                public int getIsCollect() {
                    return isCollect;
                }

                /**
                 * Parses with Integer.parseInt, so "1" marks the lesson collected and "0" clears
                 * the mark. Text that is not a number throws.
                 */
                public void setIsCollect(String isCollect) {
                    this.isCollect = Integer.parseInt(isCollect);
                }

                public String getCourseUrl() {
                    return courseUrl;
                }

                public String getRecordUrl() {
                    return recordUrl;
                }

                public void setRecordUrl(String recordUrl) {
                    this.recordUrl = recordUrl;
                }

                public int getDomain() {
                    return domain;
                }

                public String getEvaluate() {
                    return evaluate;
                }

                /**
                 * Stored as text with no parsing, so any string is accepted, unlike setIsCollect.
                 */
                public void setEvaluate(String evaluate) {
                    this.evaluate = evaluate;
                }

                public String getProgress() {
                    return progress;
                }

                /**
                 * Kept as text, so a fractional percent such as "37.5" is stored whole, which an
                 * int field could not hold.
                 */
                public void setProgress(String progress) {
                    this.progress = progress;
                }

                @Override
                public int getItemType() {
                    // Returns a constant 1 for every lesson, the value the adapter maps to the
                    // lesson row.
                    return 1;
                }
            }
        }
    }
}
