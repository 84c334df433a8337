package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;

public class FiftyGameLevelDao_Impl$4 extends SharedSQLiteStatement {
        protected FiftyGameLevelDao_Impl$4() {
          super(null);
        }

        @Override
        public String createQuery() {
          String query = "DELETE FROM fiftygamelevelrecord";
          return query;
        }
      };
