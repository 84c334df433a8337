package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * Shared statement that empties the whole table. It takes no parameters.
 */
public class FiftyGameVocabularyDao_Impl$4 extends SharedSQLiteStatement {

    @Override
    public String createQuery() {
        return "DELETE FROM fiftygamevocabularyrecord";
    }

    protected FiftyGameVocabularyDao_Impl$4(RoomDatabase database) {
        super(database);
    }
}
