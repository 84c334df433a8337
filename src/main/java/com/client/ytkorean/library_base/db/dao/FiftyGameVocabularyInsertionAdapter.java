/*
 * Binds every field of a vocabulary record to an insert-or-replace statement, one placeholder per
 * column, in the order the query names the columns.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

public class FiftyGameVocabularyInsertionAdapter extends
        EntityInsertionAdapter<FiftyGameVocabularyRecord> {

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameVocabularyRecord value) {
        // Placeholder 1 is the id, which the query wraps in nullif, so an id of 0 is written as
        // NULL while an id of 7 stays 7.
        stmt.bindLong(1, value.id);
        // Each nullable string is bound with bindNull when the field is null, because bindString
        // takes no null value.
        if (value.vocabularyId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.vocabularyId);
        }
        if (value.hiraganaWord == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.hiraganaWord);
        }
        if (value.katakanaWord == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.katakanaWord);
        }
        if (value.hiraganaFromImg == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.hiraganaFromImg);
        }
        if (value.katakanaFromImg == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.katakanaFromImg);
        }
        if (value.hierarchyId == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.hierarchyId);
        }
        if (value.rome == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.rome);
        }
        if (value.audioUrl == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.audioUrl);
        }
        // The four int fields are widened to longs without loss, and positions 10 to 13 must keep
        // the query's column order: isLock, isReviewed, orderNumber, itemType.
        stmt.bindLong(10, value.isLock);
        stmt.bindLong(11, value.isReviewed);
        stmt.bindLong(12, value.orderNumber);
        stmt.bindLong(13, value.itemType);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row that clashes on a unique key is removed and this row is written
        // in its place, instead of the insert failing.
        return
                "INSERT OR REPLACE INTO `fiftygamevocabularyrecord` (`id`,`vocabularyId`,`hiraganaWord`,`katakanaWord`,`hiraganaFromImg`,`katakanaFromImg`,`hierarchyId`,`rome`,`audioUrl`,`isLock`,`isReviewed`,`orderNumber`,`itemType`) VALUES (nullif(?, 0),"
                        +
                        "?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected FiftyGameVocabularyInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
