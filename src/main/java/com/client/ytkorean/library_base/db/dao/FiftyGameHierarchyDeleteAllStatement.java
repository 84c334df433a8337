/*
 * Supplies Room's shared, reusable statement that removes every row of the hierarchy table; the
 * delete-all callable acquires it, runs it in a transaction and releases it.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class FiftyGameHierarchyDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM fiftygamehierarchyrecord";
    }

    protected FiftyGameHierarchyDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
