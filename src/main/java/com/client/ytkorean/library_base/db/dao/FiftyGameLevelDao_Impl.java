/*
 * Sets up Room helpers for FiftyGameLevelRecord rows, a delete-or-update adapter and a delete-all
 * statement, both built from the one database passed to the constructor.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

@SuppressWarnings("unchecked")
public final class FiftyGameLevelDao_Impl implements FiftyGameLevelDao {
    public RoomDatabase database;

    public EntityDeletionOrUpdateAdapter<FiftyGameLevelRecord> deleteOrUpdateAdapter;

    public SharedSQLiteStatement deleteAllStatement;

    public FiftyGameLevelDao_Impl(RoomDatabase database) {
        // Stored first so the fields hold the same database the helpers below are built from.
        this.database = database;
        this.deleteOrUpdateAdapter = new FiftyGameLevelDeletionAdapter(database);
        this.deleteAllStatement = new FiftyGameLevelDeleteAllStatement(database);
    }
}
