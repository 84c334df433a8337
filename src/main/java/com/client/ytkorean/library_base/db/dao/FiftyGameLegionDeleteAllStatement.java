package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;

public class FiftyGameLegionDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public String d() {
        // There is no WHERE clause, so every row of the table is removed.
        return "DELETE FROM fiftygamelegionrecord";
    }

    protected FiftyGameLegionDeleteAllStatement() {
        super(null);
    }
}
