/*
 * Runs a prepared Room query and maps its first row to one FiftyGameVocabularyRecord, throwing
 * EmptyResultSetException when there is no row. Column indexes are resolved by name before any
 * reading, and the field mapping matches the list query callable column for column. Like that
 * callable, it hands the query back only when it is finalized, so call can be repeated.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

import java.util.concurrent.Callable;

public class FiftyGameVocabularySingleQueryCallable implements Callable<FiftyGameVocabularyRecord> {

    public RoomSQLiteQuery query;

    public FiftyGameVocabularyDao_Impl dao;

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public FiftyGameVocabularyRecord call() {
        // Opened outside the try, so the finally only ever closes a cursor that exists.
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Throws when a named column is missing, even if the result has no rows, so a schema
            // mismatch is reported before the empty check.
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
            final FiftyGameVocabularyRecord _result;
            // Only the first row is read: for a query matching three rows, rows two and three are
            // ignored, so the query itself must narrow the result to the wanted record.
            if(_cursor.moveToFirst()) {
                _result = new FiftyGameVocabularyRecord();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Fields are copied in the same order and with the same getters as in the list
                // callable, so a column added to the table must be added to both.
                _result.id = _tmpId;
                final String _tmpVocabularyId;
                _tmpVocabularyId = _cursor.getString(_cursorIndexOfVocabularyId);
                _result.vocabularyId = _tmpVocabularyId;
                final String _tmpHiraganaWord;
                _tmpHiraganaWord = _cursor.getString(_cursorIndexOfHiraganaWord);
                _result.hiraganaWord = _tmpHiraganaWord;
                final String _tmpKatakanaWord;
                _tmpKatakanaWord = _cursor.getString(_cursorIndexOfKatakanaWord);
                _result.katakanaWord = _tmpKatakanaWord;
                final String _tmpHiraganaFromImg;
                _tmpHiraganaFromImg = _cursor.getString(_cursorIndexOfHiraganaFromImg);
                _result.hiraganaFromImg = _tmpHiraganaFromImg;
                final String _tmpKatakanaFromImg;
                _tmpKatakanaFromImg = _cursor.getString(_cursorIndexOfKatakanaFromImg);
                _result.katakanaFromImg = _tmpKatakanaFromImg;
                final String _tmpHierarchyId;
                _tmpHierarchyId = _cursor.getString(_cursorIndexOfHierarchyId);
                _result.hierarchyId = _tmpHierarchyId;
                final String _tmpRome;
                _tmpRome = _cursor.getString(_cursorIndexOfRome);
                _result.rome = _tmpRome;
                final String _tmpAudioUrl;
                _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                _result.audioUrl = _tmpAudioUrl;
                final int _tmpIsLock;
                _tmpIsLock = _cursor.getInt(_cursorIndexOfMIsLock);
                _result.isLock = _tmpIsLock;
                final int _tmpIsReviewed;
                _tmpIsReviewed = _cursor.getInt(_cursorIndexOfMIsReviewed);
                _result.isReviewed = _tmpIsReviewed;
                final int _tmpOrderNumber;
                _tmpOrderNumber = _cursor.getInt(_cursorIndexOfMOrderNumber);
                _result.orderNumber = _tmpOrderNumber;
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfMItemType);
                _result.itemType = _tmpItemType;
            } else {
                // No row leaves the result null, and the check below turns that into an exception,
                // so callers never receive null.
                _result = null;
            }
            if(_result == null) {
                // The message carries the SQL text with its placeholders, not the bound arguments,
                // so a lookup by id shows the ? and not the id value.
                throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
            }
            return _result;
        } finally {
            // Closed on every path, including the thrown empty-result exception.
            _cursor.close();
        }
    }
}
