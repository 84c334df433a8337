/*
 * Runs the shared delete-by-id adapter for one record inside a transaction and returns the
 * affected row count. record and daoImpl must be set before call().
 */
package com.client.ytkorean.library_base.db.dao;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

import java.util.concurrent.Callable;

public class FiftyGameHierarchyHandleCallable implements Callable<Integer> {
    public FiftyGameHierarchyRecord record;

    public FiftyGameHierarchyDao_Impl daoImpl;

    @Override
    public Integer call() {
        int result = 0;
        daoImpl.database.beginTransaction();
        try {
            // This adds handle's row count. setTransactionSuccessful() below is reached only when
            // handle returns without throwing.
            result += daoImpl.deletionOrUpdateAdapter.handle(record);
            daoImpl.database.setTransactionSuccessful();
            return result;
        } finally {
            // Without the success mark, ending the transaction rolls it back, so a throwing handle
            // commits nothing.
            daoImpl.database.endTransaction();
        }
    }
}
