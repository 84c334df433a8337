package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

import java.util.concurrent.Callable;

public class FiftyGameLegionSingleQueryCallable implements Callable<FiftyGameLegionRecord> {
    public RoomSQLiteQuery query;

    public FiftyGameLegionDao_Impl dao;

    public void finalize() {
        query.release();
    }

    @Override
    public FiftyGameLegionRecord call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Indices are looked up by name once, so the query's column order does not matter.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "legionId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "gcId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "backImg");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isLock");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "ikon");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "unIkon");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "exerciseType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            FiftyGameLegionRecord result = null;
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                result = new FiftyGameLegionRecord();
                result.id = cursor.getLong(columnIndexOrThrow);
                // A NULL text column reads as null.
                result.legionId = cursor.getString(columnIndexOrThrow1);
                result.gcId = cursor.getString(columnIndexOrThrow2);
                result.name = cursor.getString(columnIndexOrThrow3);
                result.backImg = cursor.getString(columnIndexOrThrow4);
                // isLock, status, exerciseType and orderNumber are read with getInt, so stored
                // values must fit in an int. A NULL column reads as 0.
                result.isLock = cursor.getInt(columnIndexOrThrow5);
                result.ikon = cursor.getString(columnIndexOrThrow6);
                result.unIkon = cursor.getString(columnIndexOrThrow7);
                result.status = cursor.getInt(columnIndexOrThrow8);
                result.exerciseType = cursor.getInt(columnIndexOrThrow9);
                result.orderNumber = cursor.getInt(columnIndexOrThrow10);
            }
            // An empty result throws EmptyResultSetException instead of returning null.
            if (result != null) {
                return result;
            } else {
                throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
            }
        } finally {
            // The cursor is closed on every path, including the throw above.
            cursor.close();
        }
    }
}
