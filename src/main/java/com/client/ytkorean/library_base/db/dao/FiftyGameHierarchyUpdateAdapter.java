/*
 * Builds the statement that rewrites every column of one hierarchy row found by id. OR ABORT stops
 * the statement on a constraint conflict, and Room calls bind() to fill its six parameters.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

public class FiftyGameHierarchyUpdateAdapter extends EntityDeletionOrUpdateAdapter<FiftyGameHierarchyRecord> {
    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `fiftygamehierarchyrecord` SET `id` = ?,`hierarchyId` = ?," +
                "`hierarchyName` = ?,`hierarchyIcon` = ?,`orderNumber` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameHierarchyRecord value) {
        // Parameters 1 to 5 follow the SET list in createQuery() and must be reordered with it.
        stmt.bindLong(1, value.id);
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
        // Parameter 6 feeds WHERE and repeats id from parameter 1. A record with id 7 updates row
        // 7 and keeps its key; if no row 7 exists, nothing changes.
        stmt.bindLong(6, value.id);
    }

    protected FiftyGameHierarchyUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
