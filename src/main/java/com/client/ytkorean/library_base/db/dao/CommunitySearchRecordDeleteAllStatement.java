/*
 * Supplies Room the SQL of a SharedSQLiteStatement, which Room compiles once and reuses on each
 * acquire, so the query text must stay the same on every call.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class CommunitySearchRecordDeleteAllStatement extends SharedSQLiteStatement {
    protected CommunitySearchRecordDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Clears the whole table and takes no arguments.
        final String _query = "DELETE FROM communitysearchrecord";
        return _query;
    }
}
