package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public class FiftyGameLevelDao_Impl$4 extends SharedSQLiteStatement {
        protected FiftyGameLevelDao_Impl$4(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          String query = "DELETE FROM fiftygamelevelrecord";
          return query;
        }
      };
