/*
 * Holds the database and two shared delete statements for the legion table, built in the
 * constructor. Callables in this package read these public fields when they run.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

public final class FiftyGameLegionDao_Impl implements FiftyGameLegionDao{
    public RoomDatabase database;

    public EntityDeletionOrUpdateAdapter<FiftyGameLegionRecord> deletionOrUpdateAdapter;

    public SharedSQLiteStatement deleteAllStatement;

    public FiftyGameLegionDao_Impl(RoomDatabase database) {
        this.database = database;
        // Although typed for delete-or-update, this field gets the delete-by-id adapter, so
        // handle() on it removes rows.
        this.deletionOrUpdateAdapter = new FiftyGameLegionDeletionAdapter(database);
        this.deleteAllStatement = new FiftyGameLegionDeleteAllStatement(database);
    }
}
