/*
 * Builds the statement that writes one hierarchy record, replacing any row it conflicts with.
 * Room's insert() calls bind() to fill the five parameters from the record's fields.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

public class FiftyGameHierarchyInsertionAdapter extends EntityInsertionAdapter<FiftyGameHierarchyRecord> {
    @Override
    public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new record left at id 0 goes in with no
        // explicit key; any other id is written as given, and OR REPLACE overwrites a conflicting
        // row.
        return "INSERT OR REPLACE INTO `fiftygamehierarchyrecord` (`id`,`hierarchyId`,`hierarchyName`"
                + ",`hierarchyIcon`,`orderNumber`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameHierarchyRecord value) {
        // Parameter indices follow the column list in createQuery(), so both must be reordered together.
        stmt.bindLong(1, value.id);
        // Null strings go through bindNull, since bindString rejects null; the long columns need
        // no such check.
        if (value.hierarchyId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.hierarchyId);
        }
        if (value.hierarchyName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.hierarchyName);
        }
        if (value.hierarchyIcon == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.hierarchyIcon);
        }
        stmt.bindLong(5, value.orderNumber);
    }

    protected FiftyGameHierarchyInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
