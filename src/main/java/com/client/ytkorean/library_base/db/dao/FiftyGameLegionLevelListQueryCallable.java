/*
 * Runs a prepared legion level query and maps every returned row into a new record, in the order
 * the cursor gives them. The dao sets both fields before call. The query is kept until this
 * callable is collected, so each call reruns it with the same bound arguments.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FiftyGameLegionLevelListQueryCallable implements Callable<List<FiftyGameLegionLevelRecord>> {
        public RoomSQLiteQuery _statement;
        public FiftyGameLegionLevelDao_Impl dao;

        @Override
        public void finalize() {
          // The query is released only at collection, not after each call.
          _statement.release();
        }
        @Override
        public List<FiftyGameLegionLevelRecord> call() {
          // false skips copying the cursor, and null means no cancellation signal.
          final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws before any record is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGcId = CursorUtil.getColumnIndexOrThrow(_cursor, "gcId");
            final int _cursorIndexOfLeftIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "leftIndex");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            // The list is presized from the row count. For example, 12 rows reserve room for 12
            // records, and 0 rows give an empty list rather than null.
            final List<FiftyGameLegionLevelRecord> _result = new ArrayList<FiftyGameLegionLevelRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final FiftyGameLegionLevelRecord _item;
              _item = new FiftyGameLegionLevelRecord();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              _item.gcId = _cursor.getString(_cursorIndexOfGcId);
              _item.leftIndex = _cursor.getInt(_cursorIndexOfLeftIndex);
              _item.orderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The cursor is closed in finally, so a read that fails partway still frees it.
            _cursor.close();
          }
        }
      };
