/*
 * Keeps the RoomDatabase handed to its constructor and declares no query methods of its own.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.RoomDatabase;

public final class CommunitySearchRecordDao_Impl implements CommunitySearchRecordDao {
    public RoomDatabase __db;

    public CommunitySearchRecordDao_Impl(RoomDatabase database) {
        this.__db = database;
    }
}
