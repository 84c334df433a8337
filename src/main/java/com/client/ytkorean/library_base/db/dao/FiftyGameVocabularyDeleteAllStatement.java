/*
 * Supplies the SQL for the shared statement that the delete-all callable acquires; with no
 * parameters, it removes every row.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class FiftyGameVocabularyDeleteAllStatement extends SharedSQLiteStatement {

    @Override
    public String createQuery() {
        return "DELETE FROM fiftygamevocabularyrecord";
    }

    protected FiftyGameVocabularyDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
