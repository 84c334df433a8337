/*
 * Supplies the fixed SQL that removes every legion level row. SharedSQLiteStatement compiles it
 * once and hands it out through acquire and release.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class FiftyGameLegionLevelDeleteAllStatement extends SharedSQLiteStatement {
        protected FiftyGameLegionLevelDeleteAllStatement(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          String query = "DELETE FROM fiftygamelegionlevelrecord";
          return query;
        }
      };
