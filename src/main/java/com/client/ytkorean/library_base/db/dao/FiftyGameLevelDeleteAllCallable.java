/*
 * Empties the level table in one transaction and returns the number of deleted rows, using the
 * dao's shared delete-all statement.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class FiftyGameLevelDeleteAllCallable implements Callable<Integer> {
        public FiftyGameLevelDao_Impl dao;

        @Override
        public Integer call() {
          // The statement is released in finally, so it goes back to the dao even when the delete
          // throws.
          final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
          dao.database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            dao.database.setTransactionSuccessful();
            return _result;
          } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(_stmt);
          }
        }
      };
