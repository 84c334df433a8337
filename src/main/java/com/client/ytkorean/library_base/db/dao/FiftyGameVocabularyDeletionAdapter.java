/*
 * Deletes one vocabulary record by primary key; it is the adapter that the handle callable runs.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

public class FiftyGameVocabularyDeletionAdapter extends
        EntityDeletionOrUpdateAdapter<FiftyGameVocabularyRecord> {

    @Override
    public void bind(SupportSQLiteStatement stmt, FiftyGameVocabularyRecord value) {
        // Only the id is bound, so the record's other fields play no part, and an id with no
        // matching row deletes nothing.
        stmt.bindLong(1, value.id);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `fiftygamevocabularyrecord` WHERE `id` = ?";
    }

    protected FiftyGameVocabularyDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}
