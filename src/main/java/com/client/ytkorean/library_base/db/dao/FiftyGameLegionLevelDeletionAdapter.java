/*
 * Deletes one legion level row, matched by id. The adapter's handle binds each record to this
 * statement and returns the number of rows removed.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

public class FiftyGameLegionLevelDeletionAdapter extends EntityDeletionOrUpdateAdapter<FiftyGameLegionLevelRecord> {
        protected FiftyGameLegionLevelDeletionAdapter(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          return "DELETE FROM `fiftygamelegionlevelrecord` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, FiftyGameLegionLevelRecord value) {
          // Only the id is bound, so the record's other fields do not affect which row goes. An id
          // with no row deletes nothing.
          stmt.bindLong(1, value.id);
        }
      };
