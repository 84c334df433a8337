package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;

public class CommunitySearchRecordDao_Impl$4 extends SharedSQLiteStatement {
    protected CommunitySearchRecordDao_Impl$4() {
        super(null);
    }

    @Override
    public String d() {
        // Clears the whole table and takes no arguments.
        final String _query = "DELETE FROM communitysearchrecord";
        return _query;
    }
}
