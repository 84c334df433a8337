package com.client.ytkorean.library_base.db.dao;

import androidx.room.SharedSQLiteStatement;

public class FiftyGameLegionLevelDao_Impl$4 extends SharedSQLiteStatement {
        protected FiftyGameLegionLevelDao_Impl$4() {
          super(null);
        }

        @Override
        public String createQuery() {
          String query = "DELETE FROM fiftygamelegionlevelrecord";
          return query;
        }
      };
