/*
 * Holds the database and two shared delete statements built from it in the constructor. Callables
 * in this package read these public fields when they run.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

public final class FiftyGameHierarchyDao_Impl implements FiftyGameHierarchyDao{
    public RoomDatabase database;

    public EntityDeletionOrUpdateAdapter<FiftyGameHierarchyRecord> deletionOrUpdateAdapter;

    public SharedSQLiteStatement deleteAllStatement;

    public FiftyGameHierarchyDao_Impl(RoomDatabase database) {
        this.database = database;
        // Although typed for delete-or-update, this field gets the delete-by-id adapter, so
        // handle() on it removes rows.
        this.deletionOrUpdateAdapter = new FiftyGameHierarchyDeletionAdapter(database);
        this.deleteAllStatement = new FiftyGameHierarchyDeleteAllStatement(database);
    }
}
