/*
 * Deletes one level row, matched by id. The adapter's handle binds each record to this statement
 * and returns the number of rows removed.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

public class FiftyGameLevelDeletionAdapter extends EntityDeletionOrUpdateAdapter<FiftyGameLevelRecord> {
        protected FiftyGameLevelDeletionAdapter(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          return "DELETE FROM `fiftygamelevelrecord` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, FiftyGameLevelRecord value) {
          // Only the id is bound, so the other fields do not matter. An id with no row deletes
          // nothing.
          stmt.bindLong(1, value.id);
        }
      };
