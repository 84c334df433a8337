/*
 * Runs a prepared Room query and turns each result row into a new legion record, in cursor order,
 * filling all eleven fields. Column positions are resolved by name once before the loop, the
 * cursor is closed on every path, and the query is released only when this object is finalized.
 * query and dao must be set before call().
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FiftyGameLegionListQueryCallable implements Callable<List<FiftyGameLegionRecord>> {
    public RoomSQLiteQuery query;

    public FiftyGameLegionDao_Impl dao;

    /**
     * Because release waits for finalization, call() may be rerun on the same query until the
     * callable is collected.
     */
    public void finalize() {
        query.release();
    }

    @Override
    public List<FiftyGameLegionRecord> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // If any of the eleven names is missing from the result, getColumnIndexOrThrow throws
            // before any row is mapped.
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
            // getCount sizes the list up front; zero rows yields an empty list, not null.
            List<FiftyGameLegionRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext())
            {
                FiftyGameLegionRecord record = new FiftyGameLegionRecord();
                record.id = cursor.getLong(cursorIndexOfId);
                // getString returns null for a NULL column, so legionId, gcId, name and the other
                // text fields may come back null.
                record.legionId = cursor.getString(cursorIndexOfLegionId);
                record.gcId = cursor.getString(cursorIndexOfGcId);
                record.name = cursor.getString(cursorIndexOfName);
                record.backImg = cursor.getString(cursorIndexOfBackImg);
                record.isLock = cursor.getInt(cursorIndexOfIsLock);
                record.ikon = cursor.getString(cursorIndexOfIkon);
                record.unIkon = cursor.getString(cursorIndexOfUnIkon);
                record.status = cursor.getInt(cursorIndexOfStatus);
                record.exerciseType = cursor.getInt(cursorIndexOfExerciseType);
                record.orderNumber = cursor.getInt(cursorIndexOfOrderNumber);
                result.add(record);
            }
            return result;
        } finally {
            // Closing in finally frees the cursor even when mapping a row throws.
            cursor.close();
        }
    }
}
