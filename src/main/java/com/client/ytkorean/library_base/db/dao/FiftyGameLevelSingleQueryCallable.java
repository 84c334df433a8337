/*
 * Reads one level record from a prepared query. Only the first row is mapped, and an empty result
 * throws EmptyResultSetException, so the caller does not receive null. The dao sets the query and
 * itself before call. The query stays bound until collection, so every call repeats the same
 * lookup.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import java.util.concurrent.Callable;

public class FiftyGameLevelSingleQueryCallable implements Callable<FiftyGameLevelRecord> {
        public RoomSQLiteQuery _statement;
        public FiftyGameLevelDao_Impl dao;

        @Override
        public void finalize() {
          // The query is released only when this callable is collected. Repeated calls therefore
          // reuse the same bound arguments.
          _statement.release();
        }

        @Override
        public FiftyGameLevelRecord call() {
          // false means the cursor is not copied first, and null means no cancellation signal.
          final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
          try {
            // Column positions are looked up by name once. A missing column throws here, before
            // the row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final FiftyGameLevelRecord _result;
            // moveToFirst is false on an empty cursor. Any further rows are ignored: a query
            // matching 3 rows yields only the first.
            if(_cursor.moveToFirst()) {
              _result = new FiftyGameLevelRecord();
              _result.id = _cursor.getLong(_cursorIndexOfId);
              // A NULL in a text column becomes a null String field. The same applies to title and
              // subTitle.
              _result.levelId = _cursor.getString(_cursorIndexOfLevelId);
              _result.status = _cursor.getInt(_cursorIndexOfStatus);
              _result.title = _cursor.getString(_cursorIndexOfTitle);
              _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
              _result.type = _cursor.getInt(_cursorIndexOfType);
              _result.isLock = _cursor.getInt(_cursorIndexOfIsLock);
              _result.orderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            } else {
              // null here only marks the empty case for the check below.
              _result = null;
            }
            if (_result == null) {
              // This throws inside the try, so finally still closes the cursor. The message
              // carries the SQL text so the query that found nothing can be identified.
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            return _result;
          } finally {
            // The cursor is closed on success, on the empty-result exception and on column lookup
            // failures alike.
            _cursor.close();
          }
        }
      };
