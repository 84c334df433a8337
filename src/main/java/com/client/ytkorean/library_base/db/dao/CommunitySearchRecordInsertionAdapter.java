/*
 * Writes a CommunitySearchRecord as a two-column row. bind fills placeholders 1 and 2 in the order
 * id, key, as listed in createQuery.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

public class CommunitySearchRecordInsertionAdapter extends EntityInsertionAdapter<CommunitySearchRecord> {
    protected CommunitySearchRecordInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, which is what new
        // CommunitySearchRecord("abc") holds. OR REPLACE removes a row that conflicts with the new
        // one on a key or unique constraint and then inserts.
        return "INSERT OR REPLACE INTO `communitysearchrecord` (`id`,`key`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, CommunitySearchRecord value) {
        stmt.bindLong(1, value.id);
        // A null key is bound as SQL NULL rather than passed to bindString.
        if (value.key == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.key);
        }
    }
}
