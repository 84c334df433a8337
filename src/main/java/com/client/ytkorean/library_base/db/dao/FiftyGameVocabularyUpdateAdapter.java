/*
 * Binds a whole vocabulary record to an UPDATE that rewrites all thirteen columns of the row
 * sharing its id.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

public class FiftyGameVocabularyUpdateAdapter extends
        EntityDeletionOrUpdateAdapter<FiftyGameVocabularyRecord> {

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameVocabularyRecord value) {
        // The id goes to position 1 as a SET value and again to position 14 as the WHERE key, so a
        // record with id 5 rewrites row 5 and keeps id 5. Positions 2 to 13 follow the SET list
        // order.
        stmt.bindLong(1, value.id);
        // Null strings become SQL NULL, so an update with a null field clears that column instead
        // of leaving it unchanged.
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
        // Int fields are widened to longs for binding, and the list and single query callables
        // read them back with getInt.
        stmt.bindLong(10, value.isLock);
        stmt.bindLong(11, value.isReviewed);
        stmt.bindLong(12, value.orderNumber);
        stmt.bindLong(13, value.itemType);
        // WHERE clause key
        stmt.bindLong(14, value.id);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation undo only this statement's changes and fail it; an
        // id that matches no row changes nothing and is not an error.
        return
                "UPDATE OR ABORT `fiftygamevocabularyrecord` SET `id` = ?,`vocabularyId` = ?,`hiraganaWord`"
                        +
                        " = ?,`katakanaWord` = ?,`hiraganaFromImg` = ?,`katakanaFromImg` = ?,`hierarchyId` = ?,`rome`"
                        +
                        " = ?,`audioUrl` = ?,`isLock` = ?,`isReviewed` = ?,`orderNumber` = ?,`itemType` ="
                        +
                        " ? WHERE `id` = ?";
    }

    protected FiftyGameVocabularyUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
