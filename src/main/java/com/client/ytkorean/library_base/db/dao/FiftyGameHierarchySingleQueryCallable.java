/*
 * Runs a prepared Room query and converts its first row into one hierarchy record, throwing when
 * there is none. Column indices are found by name first, the cursor is closed even on a throw, and
 * the query is released only when this object is finalized.
 */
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

    /**
     * Tied to garbage collection, so the query stays usable across repeated call() runs.
     */
    public void finalize() {
        query.release();
    }

    @Override
    public FiftyGameHierarchyRecord call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfHierarchyId = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyId");
            int cursorIndexOfHierarchyName = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyName");
            int cursorIndexOfHierarchyIcon = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyIcon");
            int cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            FiftyGameHierarchyRecord result = null;
            // Only the first row is read; if the query yields three rows, the other two are
            // ignored.
            if (cursor.moveToFirst()) {
                result = new FiftyGameHierarchyRecord();
                result.id = cursor.getLong(cursorIndexOfId);
                result.hierarchyId = cursor.getString(cursorIndexOfHierarchyId);
                result.hierarchyName = cursor.getString(cursorIndexOfHierarchyName);
                result.hierarchyIcon = cursor.getString(cursorIndexOfHierarchyIcon);
                result.orderNumber = cursor.getInt(cursorIndexOfOrderNumber);
            }
            if (result != null) {
                return result;
            } else {
                // An empty result ends in EmptyResultSetException carrying the query's SQL, rather
                // than a null return.
                throw new EmptyResultSetException(
                        "Query returned empty result set: " + query.getSql());
            }
        } finally {
            cursor.close();
        }
    }
}
