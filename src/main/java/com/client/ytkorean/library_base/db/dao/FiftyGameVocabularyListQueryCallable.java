/*
 * Runs a prepared Room query on the dao's database and turns every result row into a
 * FiftyGameVocabularyRecord, returned in cursor order. Column positions are looked up once by name
 * before the loop, and then each row is copied field by field into a new record. The query is
 * handed back only when the callable is finalized, not at the end of call, so call can run again
 * while the object is still reachable.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FiftyGameVocabularyListQueryCallable implements Callable<List<FiftyGameVocabularyRecord>> {

    public RoomSQLiteQuery query;

    public FiftyGameVocabularyDao_Impl dao;

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<FiftyGameVocabularyRecord> call() {
        // The cursor is opened before the try, so if opening fails there is nothing to close.
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Each lookup throws if the result lacks that column, before any row is read, so a
            // query that selects fewer columns fails here and not part way through the rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVocabularyId = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabularyId");
            final int _cursorIndexOfHiraganaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "hiraganaWord");
            final int _cursorIndexOfKatakanaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "katakanaWord");
            final int _cursorIndexOfHiraganaFromImg = CursorUtil.getColumnIndexOrThrow(_cursor, "hiraganaFromImg");
            final int _cursorIndexOfKatakanaFromImg = CursorUtil.getColumnIndexOrThrow(_cursor, "katakanaFromImg");
            final int _cursorIndexOfHierarchyId = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchyId");
            final int _cursorIndexOfRome = CursorUtil.getColumnIndexOrThrow(_cursor, "rome");
            final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            final int _cursorIndexOfMIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
            final int _cursorIndexOfMIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isReviewed");
            final int _cursorIndexOfMOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfMItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            // The list is sized from the row count up front; with no rows the loop never runs, and
            // an empty list, not null, is returned.
            final List<FiftyGameVocabularyRecord> _result = new ArrayList<FiftyGameVocabularyRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FiftyGameVocabularyRecord _item;
                _item = new FiftyGameVocabularyRecord();
                final long _tmpId;
                // Read as a long to match the record's long id field.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpVocabularyId;
                // Android's SQLite cursor returns null for a NULL column, so strings that the
                // insertion adapter bound as NULL come back as null fields.
                _tmpVocabularyId = _cursor.getString(_cursorIndexOfVocabularyId);
                _item.vocabularyId = _tmpVocabularyId;
                final String _tmpHiraganaWord;
                _tmpHiraganaWord = _cursor.getString(_cursorIndexOfHiraganaWord);
                _item.hiraganaWord = _tmpHiraganaWord;
                final String _tmpKatakanaWord;
                _tmpKatakanaWord = _cursor.getString(_cursorIndexOfKatakanaWord);
                _item.katakanaWord = _tmpKatakanaWord;
                final String _tmpHiraganaFromImg;
                _tmpHiraganaFromImg = _cursor.getString(_cursorIndexOfHiraganaFromImg);
                _item.hiraganaFromImg = _tmpHiraganaFromImg;
                final String _tmpKatakanaFromImg;
                _tmpKatakanaFromImg = _cursor.getString(_cursorIndexOfKatakanaFromImg);
                _item.katakanaFromImg = _tmpKatakanaFromImg;
                final String _tmpHierarchyId;
                _tmpHierarchyId = _cursor.getString(_cursorIndexOfHierarchyId);
                _item.hierarchyId = _tmpHierarchyId;
                final String _tmpRome;
                _tmpRome = _cursor.getString(_cursorIndexOfRome);
                _item.rome = _tmpRome;
                final String _tmpAudioUrl;
                _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                _item.audioUrl = _tmpAudioUrl;
                final int _tmpIsLock;
                // The four int columns are read with getInt into int fields, the counterpart of
                // the bindLong calls in the insertion and update adapters.
                _tmpIsLock = _cursor.getInt(_cursorIndexOfMIsLock);
                _item.isLock = _tmpIsLock;
                final int _tmpIsReviewed;
                _tmpIsReviewed = _cursor.getInt(_cursorIndexOfMIsReviewed);
                _item.isReviewed = _tmpIsReviewed;
                final int _tmpOrderNumber;
                _tmpOrderNumber = _cursor.getInt(_cursorIndexOfMOrderNumber);
                _item.orderNumber = _tmpOrderNumber;
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfMItemType);
                _item.itemType = _tmpItemType;
                // Records are appended in cursor order, so any ORDER BY in the query carries over
                // into the list.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so the cursor is freed even when a column lookup or a read
            // throws.
            _cursor.close();
        }
    }
}
