package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

/**
 * Row of scenestudyrecord: the section a user last studied in a work.
 */
public class SceneStudyRecord {
    @NonNull
    public long id;
    public String userToken;
    public long workId;
    public long chapterId;
    public long sectionId;
}
