package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * Declares no methods; the numbered classes below hold the SQL statements.
 */
@Dao
public interface CommunitySearchRecordDao {
}
