/*
 * Declares the Room data access for course video study records. It offers update,
 * insert-or-replace and delete by entity, plus two reads that are returned as RxJava Singles and
 * run on subscribe.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * 课程视频学习记录
 */
@Dao
public interface CourseStudyRecordDao {

    @Update
    int update(CourseStudyRecord courseStudyRecord);

    /**
     * REPLACE makes an insert whose key matches an existing row overwrite that row. The returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(CourseStudyRecord courseStudyRecord);

    @Delete
    int delete(CourseStudyRecord courseStudyRecord);

    @Query("SELECT * FROM coursestudyrecord")
    Single<List<CourseStudyRecord>> getAll();

    /**
     * With no row for the given videoId, Room's Single fails with EmptyResultSetException instead
     * of emitting null.
     */
    @Query("SELECT * FROM coursestudyrecord WHERE videoId=:videoIdentifier")
    Single<CourseStudyRecord> getByVideoId(long videoIdentifier);
}
