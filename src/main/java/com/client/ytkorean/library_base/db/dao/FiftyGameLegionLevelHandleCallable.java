/*
 * Runs the dao's delete-or-update adapter on one record inside a transaction and returns the
 * number of rows it changed.
 */
package com.client.ytkorean.library_base.db.dao;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

import java.util.concurrent.Callable;

public class FiftyGameLegionLevelHandleCallable implements Callable<Integer> {
        public FiftyGameLegionLevelRecord record;
        public FiftyGameLegionLevelDao_Impl dao;

        @Override
        public Integer call() {
          int _total = 0;
          dao.database.beginTransaction();
          try {
            // handle binds record to the adapter's statement and returns the changed-row count,
            // which is 0 when nothing matched.
            _total += dao.deleteOrUpdateAdapter.handle(record);
            // If this is skipped, endTransaction rolls the change back.
            dao.database.setTransactionSuccessful();
            return _total;
          } finally {
            dao.database.endTransaction();
          }
        }
      };
