/*
 * Deletes one hierarchy row matched by id. Room's handle() takes the statement from createQuery(),
 * calls bind() and returns the number of rows removed.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

public class FiftyGameHierarchyDeletionAdapter extends EntityDeletionOrUpdateAdapter<FiftyGameHierarchyRecord> {
    @Override
    public String createQuery() {
        return "DELETE FROM `fiftygamehierarchyrecord` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameHierarchyRecord value) {
        // Only id is bound, so the record's other fields are ignored; a record with id 5 removes
        // row 5 and yields 1, or 0 if no such row exists.
        stmt.bindLong(1, value.id);
    }

    protected FiftyGameHierarchyDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}
