package com.client.ytkorean.library_base.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * 清空缓存
 */
public class FiftyGameLegionDeleteAllCallable implements Callable<Integer> {
    public FiftyGameLegionDao_Impl dao;

    @Override
    public Integer call() {
        // The statement is taken before the try, so a failed acquire has nothing to release. The
        // finally block releases it after endTransaction().
        SupportSQLiteStatement stmt = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            Integer result = stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(stmt);
        }
    }
}
