/*
 * Supplies the fixed SQL that removes every level row. SharedSQLiteStatement compiles it once and
 * lends it out through acquire and release.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class FiftyGameLevelDeleteAllStatement extends SharedSQLiteStatement {
        protected FiftyGameLevelDeleteAllStatement(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          String query = "DELETE FROM fiftygamelevelrecord";
          return query;
        }
      };
