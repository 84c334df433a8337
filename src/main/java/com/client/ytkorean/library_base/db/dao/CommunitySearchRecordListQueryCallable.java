/*
 * Runs a prepared query for search records and maps every row to a CommunitySearchRecord. The
 * caller must set _statement and dao before call. The statement is released only in finalize, so
 * call may run more than once on the same callable.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CommunitySearchRecordListQueryCallable implements Callable<List<CommunitySearchRecord>> {
    public RoomSQLiteQuery _statement;

    public CommunitySearchRecordDao_Impl dao;

    @Override
    public void finalize() {
        _statement.release();
    }

    @Override
    public List<CommunitySearchRecord> call() {
        // The false asks Room not to copy the cursor into memory, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
        try {
            // Columns are found by name once, before the loop; a missing column throws instead of
            // reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            // The capacity comes from the row count; an empty table gives an empty list, not an
            // error.
            final List<CommunitySearchRecord> _result = new ArrayList<CommunitySearchRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommunitySearchRecord _item;
                final String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                // A NULL key column gives a null key, which the constructor receives; id is set
                // afterwards.
                _item = new CommunitySearchRecord(_tmpKey);
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping a row throws.
            _cursor.close();
        }
    }
}
