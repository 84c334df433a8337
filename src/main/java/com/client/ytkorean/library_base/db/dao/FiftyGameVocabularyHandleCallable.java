/*
 * Deletes the held record through the dao's by-id adapter in one transaction and returns the count
 * of rows removed.
 */
package com.client.ytkorean.library_base.db.dao;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

import java.util.concurrent.Callable;

public class FiftyGameVocabularyHandleCallable implements Callable<Integer> {

    public FiftyGameVocabularyRecord record;

    public FiftyGameVocabularyDao_Impl dao;

    @Override
    public Integer call() {
        dao.__db.beginTransaction();
        try {
            int _total = 0;
            _total +=dao.__deletionAdapterOfFiftyGameVocabularyRecord.handle(record);
            // Not reached if handle throws, so endTransaction then rolls back.
            dao.__db.setTransactionSuccessful();
            return _total;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
