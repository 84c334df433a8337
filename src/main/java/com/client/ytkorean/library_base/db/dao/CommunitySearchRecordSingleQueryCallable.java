/*
 * Runs a prepared query and maps its first row to one CommunitySearchRecord. The caller must set
 * _statement and dao before call, and the statement is released only in finalize, when the
 * callable is collected.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

import java.util.concurrent.Callable;

public class CommunitySearchRecordSingleQueryCallable implements Callable<CommunitySearchRecord> {
    public RoomSQLiteQuery _statement;

    public CommunitySearchRecordDao_Impl dao;

    @Override
    public void finalize() {
        _statement.release();
    }

    @Override
    public CommunitySearchRecord call() {
        // The cursor is not copied into memory and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
        try {
            // A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final CommunitySearchRecord _result;
            // Only the first row is mapped; any further rows are skipped.
            if (_cursor.moveToFirst()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                _result = new CommunitySearchRecord(_tmpKey);
                // key comes through the constructor, and id is set afterwards from the same row.
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            // An empty result fails with EmptyResultSetException, so subscribers never receive
            // null.
            if (_result == null) {
                // The message holds the SQL with its ? placeholders, not the bound values.
                throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            return _result;
        } finally {
            // The cursor is closed on every path, including the thrown empty-result case.
            _cursor.close();
        }
    }
}
