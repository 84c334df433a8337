package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * Declares no methods; its adapters, statements and callables hold the SQL.
 */
@Dao
public interface CommunitySearchRecordDao {
}
