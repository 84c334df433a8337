package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

public class CommunitySearchRecordDao_Impl$3 extends EntityDeletionOrUpdateAdapter<CommunitySearchRecord> {
    protected CommunitySearchRecordDao_Impl$3() {
        super(null);
    }

    @Override
    public String d() {
        // id appears twice: position 1 sets it and position 3 picks the row, both from value.id,
        // so the id never changes.
        return "UPDATE OR ABORT `communitysearchrecord` SET `id` = ?,`key` = ? WHERE `id` = ?";
    }

    @Override
    public void a(SupportSQLiteStatement stmt, CommunitySearchRecord value) {
        stmt.a(1, value.id);
        if (value.key == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.key);
        }
        stmt.a(3, value.id);
    }
}
