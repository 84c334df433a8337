package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

/**
 * Row of coursestudyrecord: how far a course video was watched. An id of 0 lets the insert pick a
 * new id.
 */
public class CourseStudyRecord {
    @NonNull
    public long id;
    public long videoId;
    public long playTime;
    public long duration;
    public long lessonsIndex;
    public long currentPositionWhenPlaying;
}
