package com.client.ytkorean.library_base.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * 清空缓存
 */
public class FiftyGameHierarchyDeleteAllCallable implements Callable<Integer> {
    public FiftyGameHierarchyDao_Impl dao;

    @Override
    public Integer call() {
        // The statement is taken before the try, so a failed acquire has nothing to release. The
        // finally block releases it after e().
        SupportSQLiteStatement stmt = dao.deleteAllStatement.a();
        dao.database.c();
        try {
            Integer result = stmt.k();
            dao.database.m();
            return result;
        } finally {
            dao.database.e();
            dao.deleteAllStatement.release(stmt);
        }
    }
}
