/*
 * Builds the statement that writes one legion record across eleven columns, replacing any row it
 * conflicts with. Room's insert() calls bind() to fill the parameters from the record's fields in
 * column order.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

public class FiftyGameLegionInsertionAdapter extends EntityInsertionAdapter<FiftyGameLegionRecord> {
    @Override
    public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new record left at id 0 goes in with no
        // explicit key; any other id is written as given, and OR REPLACE swaps out a conflicting
        // row.
        return "INSERT OR REPLACE INTO `fiftygamelegionrecord` (`id`,`legionId`,`gcId`,`name`"
                + ",`backImg`,`isLock`,`ikon`,`unIkon`,`status`,`exerciseType`,`orderNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameLegionRecord value) {
        // Indices 1 to 11 follow the column list in createQuery(). isLock, status, exerciseType and
        // orderNumber are bound as longs.
        stmt.bindLong(1, value.id);
        // Each string field that is null on the Java side goes through bindNull, since bindString
        // rejects null; the int fields need no such check.
        if (value.legionId == null) {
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
    }

    protected FiftyGameLegionInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
