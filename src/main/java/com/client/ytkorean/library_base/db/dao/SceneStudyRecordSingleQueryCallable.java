/*
 * Runs a prepared query on the database of a SceneStudyRecordDao_Impl and maps the first row onto
 * a new SceneStudyRecord. The caller must set query and dao before call(), which opens a cursor on
 * dao.__db, looks up five columns by name, copies them into the record and closes the cursor in
 * every case. call() does not release the query, so the same object can be called again; the query
 * is released only in finalize.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

import java.util.concurrent.Callable;

/**
 * Loads one SceneStudyRecord. An empty result throws EmptyResultSetException rather than returning
 * null.
 */
public class SceneStudyRecordSingleQueryCallable implements Callable<SceneStudyRecord> {

    /**
     * Must be set before call(); its SQL text goes into the empty-result message.
     */
    public RoomSQLiteQuery query;

    /**
     * Only its __db field is used, as the database the cursor is opened on.
     */
    public SceneStudyRecordDao_Impl dao;

    @Override
    public void finalize() {
        // Runs only when the object is garbage collected, never after a call; a query that was
        // never set makes this throw a NullPointerException.
        query.release();
    }

    @Override
    public SceneStudyRecord call() {
        // false asks Room not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // All indexes are looked up before any row is read, so a renamed or missing column
            // fails here rather than partway through filling the record.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final SceneStudyRecord _result;
            // Only the first row is used. workId, chapterId and sectionId are read as longs, and
            // userToken may be null.
            if(_cursor.moveToFirst()) {
                _result = new SceneStudyRecord();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.id = _tmpId;
                final String _tmpUserToken;
                _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                _result.userToken = _tmpUserToken;
                final long _tmpWorkId;
                _tmpWorkId = _cursor.getLong(_cursorIndexOfWorkId);
                _result.workId = _tmpWorkId;
                final long _tmpChapterId;
                _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
                _result.chapterId = _tmpChapterId;
                final long _tmpSectionId;
                _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
                _result.sectionId = _tmpSectionId;
            } else {
                // A null here is only a marker for the check below; call() never returns null.
                _result = null;
            }
            // The exception is thrown inside the try, so finally still closes the cursor.
            if(_result == null) {
                throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
