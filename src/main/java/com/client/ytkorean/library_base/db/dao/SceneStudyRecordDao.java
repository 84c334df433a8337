package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * Declares no methods; SceneStudyRecordDao_Impl$4 holds the single-record query.
 */
@Dao
public interface SceneStudyRecordDao {
}
