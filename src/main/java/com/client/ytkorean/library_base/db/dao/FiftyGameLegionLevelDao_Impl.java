/*
 * Sets up Room database helpers for FiftyGameLegionLevelRecord rows. The constructor stores the
 * given database and builds a delete-or-update adapter and a delete-all statement, both tied to
 * that same database.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

@SuppressWarnings("unchecked")
public final class FiftyGameLegionLevelDao_Impl implements FiftyGameLegionLevelDao {
    public RoomDatabase database;

    public EntityDeletionOrUpdateAdapter<FiftyGameLegionLevelRecord> deleteOrUpdateAdapter;

    /**
     * Room's SharedSQLiteStatement reuses one compiled statement, so this single instance can
     * serve repeated delete-all calls.
     */
    public SharedSQLiteStatement deleteAllStatement;

    public FiftyGameLegionLevelDao_Impl(RoomDatabase database) {
        this.database = database;
        this.deleteOrUpdateAdapter = new FiftyGameLegionLevelDeletionAdapter(database);
        this.deleteAllStatement = new FiftyGameLegionLevelDeleteAllStatement(database);
    }
}
