/*
 * Overwrites every field of the legion level row whose id matches the record. OR ABORT makes a
 * constraint conflict fail the statement and undo its changes.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

public class FiftyGameLegionLevelUpdateAdapter extends EntityDeletionOrUpdateAdapter<FiftyGameLegionLevelRecord> {
        protected FiftyGameLegionLevelUpdateAdapter(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          // id appears twice: parameter 1 sets the new value and parameter 5 selects the row.
          return "UPDATE OR ABORT `fiftygamelegionlevelrecord` SET `id` = ?,`gcId` = ?,`leftIndex` = ?,`orderNumber` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, FiftyGameLegionLevelRecord value) {
          stmt.bindLong(1, value.id);
          if (value.gcId == null) {
            stmt.bindNull(2);
          } else {
            // A null gcId is written as NULL.
            stmt.bindString(2, value.gcId);
          }
          stmt.bindLong(3, value.leftIndex);
          stmt.bindLong(4, value.orderNumber);
          // Binding the same id at 1 and 5 leaves the key unchanged. A record with no matching row
          // updates 0 rows.
          stmt.bindLong(5, value.id);
        }
      };
