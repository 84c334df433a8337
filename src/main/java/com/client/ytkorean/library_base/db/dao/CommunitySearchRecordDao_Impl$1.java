package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

public class CommunitySearchRecordDao_Impl$1 extends EntityInsertionAdapter<CommunitySearchRecord> {
    protected CommunitySearchRecordDao_Impl$1() {
        super(null);
    }

    @Override
    public String d() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh id; OR REPLACE overwrites
        // any row with the same id.
        return "INSERT OR REPLACE INTO `communitysearchrecord` (`id`,`key`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void a(SupportSQLiteStatement stmt, CommunitySearchRecord value) {
        stmt.a(1, value.id);
        if (value.key == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.key);
        }
    }
}
