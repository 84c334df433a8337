package com.client.ytkorean.library_base.db.dao;

import androidx.room.RoomDatabase;

/**
 * Holds only the database that SceneStudyRecordSingleQueryCallable queries through its dao field.
 */
public final class SceneStudyRecordDao_Impl implements SceneStudyRecordDao {

    public RoomDatabase __db;

    public SceneStudyRecordDao_Impl(RoomDatabase database) {
        this.__db = database;
    }
}
