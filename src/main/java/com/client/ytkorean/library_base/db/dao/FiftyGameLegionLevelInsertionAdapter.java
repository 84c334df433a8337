/*
 * Writes a legion level record into its table and replaces any row that has the same key. Each
 * bound index follows the column order in the SQL.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

public class FiftyGameLegionLevelInsertionAdapter extends EntityInsertionAdapter<FiftyGameLegionLevelRecord> {
        protected FiftyGameLegionLevelInsertionAdapter(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          // nullif turns a bound id of 0 into NULL, so a new record gets a key from SQLite instead
          // of being stored as id 0.
          return "INSERT OR REPLACE INTO `fiftygamelegionlevelrecord` (`id`,`gcId`,`leftIndex`,`orderNumber`) VALUES (nullif(?, 0),?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, FiftyGameLegionLevelRecord value) {
          stmt.bindLong(1, value.id);
          // A null gcId is written as NULL through bindNull, not passed to bindString.
          if (value.gcId == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.gcId);
          }
          // leftIndex and orderNumber are ints, so they are bound as numbers and are never NULL.
          stmt.bindLong(3, value.leftIndex);
          stmt.bindLong(4, value.orderNumber);
        }
      };
