/*
 * Supplies Room the UPDATE for a CommunitySearchRecord and how to bind it; Room binds each record
 * and runs the statement, matching rows by id. With OR ABORT, a constraint conflict stops the
 * statement and undoes its changes.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

public class CommunitySearchRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<CommunitySearchRecord> {
    protected CommunitySearchRecordUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // id appears twice: position 1 sets it and position 3 picks the row, both from value.id,
        // so the id never changes.
        return "UPDATE OR ABORT `communitysearchrecord` SET `id` = ?,`key` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, CommunitySearchRecord value) {
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a null key is bound as SQL NULL instead.
        if (value.key == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.key);
        }
        stmt.bindLong(3, value.id);
    }
}
