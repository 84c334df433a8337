package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * Declares no methods; SceneStudyRecordSingleQueryCallable holds the single-record query.
 */
@Dao
public interface SceneStudyRecordDao {
}
