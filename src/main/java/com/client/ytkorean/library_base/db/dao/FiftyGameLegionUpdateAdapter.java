/*
 * Builds the statement that rewrites all eleven columns of one legion row found by id. OR ABORT
 * stops the statement on a constraint conflict, and Room calls bind() to fill its twelve
 * parameters.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

public class FiftyGameLegionUpdateAdapter extends EntityDeletionOrUpdateAdapter<FiftyGameLegionRecord> {
    @Override
    public String createQuery() {
        // The id column appears both in SET and in WHERE, which is why eleven columns take twelve
        // parameters.
        return "UPDATE OR ABORT `fiftygamelegionrecord` SET `id` = ?,`legionId` = ?,`gcId` = ?,"
                + "`name` = ?,`backImg` = ?,`isLock` = ?,`ikon` = ?,`unIkon` = ?,`status` = ?,"
                + "`exerciseType` = ?,`orderNumber` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameLegionRecord value) {
        // Indices 1 to 11 follow the SET list in createQuery(), so both must be reordered together.
        stmt.bindLong(1, value.id);
        if (value.legionId == null) {
            // Null strings go through bindNull, since bindString rejects null.
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.legionId);
        }
        if (value.gcId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.gcId);
        }
        if (value.name == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.name);
        }
        if (value.backImg == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.backImg);
        }
        stmt.bindLong(6, value.isLock);
        if (value.ikon == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.ikon);
        }
        if (value.unIkon == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.unIkon);
        }
        stmt.bindLong(9, value.status);
        stmt.bindLong(10, value.exerciseType);
        stmt.bindLong(11, value.orderNumber);
        // Parameter 12 feeds WHERE and repeats id from parameter 1, so a record with id 7 updates
        // row 7 in place; if no row 7 exists, the update changes nothing.
        stmt.bindLong(12, value.id);
    }

    protected FiftyGameLegionUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
