package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

import java.util.concurrent.Callable;

public class FiftyGameHierarchySingleQueryCallable implements Callable<FiftyGameHierarchyRecord> {
    public RoomSQLiteQuery query;

    public FiftyGameHierarchyDao_Impl dao;

    public void finalize() {
        query.release();
    }

    @Override
    public FiftyGameHierarchyRecord call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Indices are looked up by name once, so the query's column order does not matter.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyIcon");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            FiftyGameHierarchyRecord result = null;
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                result = new FiftyGameHierarchyRecord();
                // A NULL column reads as null for the strings and as 0 for id and orderNumber.
                result.id = cursor.getLong(columnIndexOrThrow);
                result.hierarchyId = cursor.getString(columnIndexOrThrow1);
                result.hierarchyName = cursor.getString(columnIndexOrThrow2);
                result.hierarchyIcon = cursor.getString(columnIndexOrThrow3);
                result.orderNumber = cursor.getInt(columnIndexOrThrow4);
            }
            // An empty result throws EmptyResultSetException instead of returning null.
            if (result != null) {
                return result;
            } else {
                throw new EmptyResultSetException(
                        "Query returned empty result set: " + query.getSql());
            }
        } finally {
            // The cursor is closed on every path, including the throw above.
            cursor.close();
        }
    }
}
