/*
 * Deletes one communitysearchrecord row by id. createQuery supplies the SQL and bind puts value.id
 * into its only placeholder. The key field plays no part in matching, so a record whose id is 0 or
 * absent from the table removes nothing.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

public class CommunitySearchRecordDeletionAdapter extends EntityDeletionOrUpdateAdapter<CommunitySearchRecord> {
    protected CommunitySearchRecordDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `communitysearchrecord` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, CommunitySearchRecord value) {
        stmt.bindLong(1, value.id);
    }
}
