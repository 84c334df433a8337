/*
 * Runs a prepared level query and turns every returned row into its own record, collecting them in
 * cursor order. The dao fills in the query and itself before call. The query is kept until this
 * callable is collected, so repeated calls rerun it with the same bound arguments.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FiftyGameLevelListQueryCallable implements Callable<List<FiftyGameLevelRecord>> {
        public RoomSQLiteQuery _statement;
        public FiftyGameLevelDao_Impl dao;

        @Override
        public void finalize() {
          // The query is released only when this callable is collected, not at the end of call.
          _statement.release();
        }
        @Override
        public List<FiftyGameLevelRecord> call() {
          // false means the cursor is not copied first, and null means no cancellation signal is
          // used.
          final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
          try {
            // All eight column positions are resolved by name once, before any row is read. A
            // column missing from the result throws here, before the list exists.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            // The list is presized from the row count. For example, 20 rows reserve room for 20
            // records, and 0 rows give an empty list, not null and not an exception.
            final List<FiftyGameLevelRecord> _result = new ArrayList<FiftyGameLevelRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while(_cursor.moveToNext()) {
              final FiftyGameLevelRecord _item;
              // A new record per row keeps the list from sharing instances between rows.
              _item = new FiftyGameLevelRecord();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              // A NULL in a text column becomes a null String field. The same applies to title and
              // subTitle.
              _item.levelId = _cursor.getString(_cursorIndexOfLevelId);
              _item.status = _cursor.getInt(_cursorIndexOfStatus);
              _item.title = _cursor.getString(_cursorIndexOfTitle);
              _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
              _item.type = _cursor.getInt(_cursorIndexOfType);
              _item.isLock = _cursor.getInt(_cursorIndexOfIsLock);
              _item.orderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The cursor is closed in finally, so it is freed even when reading a row throws
            // partway through.
            _cursor.close();
          }
        }
      };
