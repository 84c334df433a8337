/*
 * Runs the dao's delete-or-update adapter on one level record inside a transaction and returns the
 * number of rows changed.
 */
package com.client.ytkorean.library_base.db.dao;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import java.util.concurrent.Callable;

public class FiftyGameLevelHandleCallable implements Callable<Integer> {
        public FiftyGameLevelRecord record;
        public FiftyGameLevelDao_Impl dao;

        @Override
        public Integer call() {
          int _total = 0;
          dao.database.beginTransaction();
          try {
            // handle binds record to the adapter's statement and returns the changed-row count, 0
            // when nothing matched.
            _total += dao.deleteOrUpdateAdapter.handle(record);
            // If this is skipped, endTransaction rolls the change back.
            dao.database.setTransactionSuccessful();
            return _total;
          } finally {
            dao.database.endTransaction();
          }
        }
      };
