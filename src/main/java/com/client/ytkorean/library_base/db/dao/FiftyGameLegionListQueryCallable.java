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

    public void finalize() {
        query.release();
    }

    @Override
    public List<FiftyGameLegionRecord> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Indices are resolved once by name before the loop, not once per row.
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
            // Capacity is preset from the row count. An empty result gives an empty list, never
            // null.
            List<FiftyGameLegionRecord> result = new ArrayList<>(cursor.getCount());
            // Rows are added in cursor order, so the list keeps the order the query returns.
            while (cursor.moveToNext())
            {
                FiftyGameLegionRecord record = new FiftyGameLegionRecord();
                record.id = cursor.getLong(columnIndexOrThrow);
                record.legionId = cursor.getString(columnIndexOrThrow1);
                record.gcId = cursor.getString(columnIndexOrThrow2);
                record.name = cursor.getString(columnIndexOrThrow3);
                record.backImg = cursor.getString(columnIndexOrThrow4);
                // isLock, status, exerciseType and orderNumber are read with getInt, so stored
                // values must fit in an int. A NULL column reads as 0.
                record.isLock = cursor.getInt(columnIndexOrThrow5);
                record.ikon = cursor.getString(columnIndexOrThrow6);
                record.unIkon = cursor.getString(columnIndexOrThrow7);
                record.status = cursor.getInt(columnIndexOrThrow8);
                record.exerciseType = cursor.getInt(columnIndexOrThrow9);
                record.orderNumber = cursor.getInt(columnIndexOrThrow10);
                result.add(record);
            }
            return result;
        } finally {
            // The cursor is closed in finally, also when reading a row throws.
            cursor.close();
        }
    }
}
