/*
 * Reusable statement that deletes every communitysearchrecord row whose key equals the single
 * bound argument. Callers must bind position 1 before executing it.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class CommunitySearchRecordDeleteByKeyStatement extends SharedSQLiteStatement {
    protected CommunitySearchRecordDeleteByKeyStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM communitysearchrecord WHERE `key`=?";
        return _query;
    }
}
