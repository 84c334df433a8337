/*
 * Runs a prepared Room query and maps each result row into a new hierarchy record, in cursor
 * order. query and dao must be set before call(); the cursor is closed on every path, and the
 * query is released only when this object is finalized.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FiftyGameHierarchyListQueryCallable implements Callable<List<FiftyGameHierarchyRecord>> {
    public RoomSQLiteQuery query;

    public FiftyGameHierarchyDao_Impl dao;

    /**
     * Release waits for garbage collection, so call() can be rerun on the same query until then.
     */
    public void finalize() {
        query.release();
    }

    @Override
    public List<FiftyGameHierarchyRecord> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // A column missing from the result throws here before any row is read.
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfHierarchyId = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyId");
            int cursorIndexOfHierarchyName = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyName");
            int cursorIndexOfHierarchyIcon = CursorUtil.getColumnIndexOrThrow(cursor, "hierarchyIcon");
            int cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            // An empty result gives an empty list, never null.
            List<FiftyGameHierarchyRecord> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext())
            {
                FiftyGameHierarchyRecord record = new FiftyGameHierarchyRecord();
                record.id = cursor.getLong(cursorIndexOfId);
                // getString returns null for a NULL column, so text fields may be null.
                record.hierarchyId = cursor.getString(cursorIndexOfHierarchyId);
                record.hierarchyName = cursor.getString(cursorIndexOfHierarchyName);
                record.hierarchyIcon = cursor.getString(cursorIndexOfHierarchyIcon);
                record.orderNumber = cursor.getInt(cursorIndexOfOrderNumber);
                result.add(record);
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
