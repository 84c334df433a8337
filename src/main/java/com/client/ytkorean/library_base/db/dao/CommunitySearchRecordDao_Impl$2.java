package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

public class CommunitySearchRecordDao_Impl$2 extends EntityDeletionOrUpdateAdapter<CommunitySearchRecord> {
    protected CommunitySearchRecordDao_Impl$2() {
        super(null);
    }

    @Override
    public String d() {
        // Rows are matched by id alone; the key of the passed record plays no part.
        return "DELETE FROM `communitysearchrecord` WHERE `id` = ?";
    }

    @Override
    public void a(SupportSQLiteStatement stmt, CommunitySearchRecord value) {
        stmt.a(1, value.id);
    }
}
