/*
 * Empties the vocabulary table in one transaction and returns how many rows were deleted.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class FiftyGameVocabularyDeleteAllCallable implements Callable<Integer> {

    public FiftyGameVocabularyDao_Impl dao;

    @Override
    public Integer call() {
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        dao.__db.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
            // Released after the transaction ends and inside finally, so the shared statement goes
            // back for reuse even when the delete throws.
            dao.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
