/*
 * Runs a prepared Room query and builds one legion record from its first row, filling all eleven
 * fields, or throws when the result is empty. Column positions are resolved by name before the row
 * is read, the cursor is closed on every path including the throw, and the query is released only
 * when this object is finalized.
 */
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

    /**
     * Release waits for finalization, so repeated call() runs can reuse the query until the
     * callable is collected.
     */
    public void finalize() {
        query.release();
    }

    @Override
    public FiftyGameLegionRecord call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Any of the eleven names missing from the result makes this throw before a row is
            // read.
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfLegionId = CursorUtil.getColumnIndexOrThrow(cursor, "legionId");
            int cursorIndexOfGcId = CursorUtil.getColumnIndexOrThrow(cursor, "gcId");
            int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cursorIndexOfBackImg = CursorUtil.getColumnIndexOrThrow(cursor, "backImg");
            int cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(cursor, "isLock");
            int cursorIndexOfIkon = CursorUtil.getColumnIndexOrThrow(cursor, "ikon");
            int cursorIndexOfUnIkon = CursorUtil.getColumnIndexOrThrow(cursor, "unIkon");
            int cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(cursor, "exerciseType");
            int cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            FiftyGameLegionRecord result = null;
            // Only the first row is read: a query yielding three rows returns the first and
            // ignores the other two.
            if (cursor.moveToFirst()) {
                result = new FiftyGameLegionRecord();
                result.id = cursor.getLong(cursorIndexOfId);
                // getString returns null for a NULL column, so text fields may be null.
                result.legionId = cursor.getString(cursorIndexOfLegionId);
                result.gcId = cursor.getString(cursorIndexOfGcId);
                result.name = cursor.getString(cursorIndexOfName);
                result.backImg = cursor.getString(cursorIndexOfBackImg);
                result.isLock = cursor.getInt(cursorIndexOfIsLock);
                result.ikon = cursor.getString(cursorIndexOfIkon);
                result.unIkon = cursor.getString(cursorIndexOfUnIkon);
                result.status = cursor.getInt(cursorIndexOfStatus);
                result.exerciseType = cursor.getInt(cursorIndexOfExerciseType);
                result.orderNumber = cursor.getInt(cursorIndexOfOrderNumber);
            }
            if (result != null) {
                return result;
            } else {
                // No row means EmptyResultSetException with the query's SQL, never a null return.
                throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
            }
        } finally {
            cursor.close();
        }
    }
}
