package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class CommunitySearchRecordDao_Impl$4 extends SharedSQLiteStatement {
    protected CommunitySearchRecordDao_Impl$4(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Clears the whole table and takes no arguments.
        final String _query = "DELETE FROM communitysearchrecord";
        return _query;
    }
}
