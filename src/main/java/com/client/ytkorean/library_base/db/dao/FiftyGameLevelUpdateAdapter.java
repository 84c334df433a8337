/*
 * Overwrites every field of the level row whose id matches the record. OR ABORT makes a constraint
 * conflict fail the statement and back out its changes. The nine bound indexes follow the SET
 * list, then the WHERE key.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

public class FiftyGameLevelUpdateAdapter extends EntityDeletionOrUpdateAdapter<FiftyGameLevelRecord> {
        protected FiftyGameLevelUpdateAdapter(RoomDatabase database) {
          super(database);
        }

        @Override
        public String createQuery() {
          // id appears twice: parameter 1 is the value written, and parameter 9 selects the row.
          return "UPDATE OR ABORT `fiftygamelevelrecord` SET `id` = ?,`levelId` = ?,`status` = ?,`title` = ?,`subTitle` = ?,`type` = ?,`isLock` = ?,`orderNumber` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, FiftyGameLevelRecord value) {
          // The same id goes into 1 and 9, so the key of the row is left unchanged.
          stmt.bindLong(1, value.id);
          // A null levelId, title or subTitle is written as NULL rather than given to bindString.
          if (value.levelId == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.levelId);
          }
          stmt.bindLong(3, value.status);
          if (value.title == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.title);
          }
          if (value.subTitle == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.subTitle);
          }
          // type, isLock and orderNumber are ints, so they are always bound as numbers, never as
          // NULL.
          stmt.bindLong(6, value.type);
          stmt.bindLong(7, value.isLock);
          stmt.bindLong(8, value.orderNumber);
          // A record whose id has no row updates 0 rows and raises no error.
          stmt.bindLong(9, value.id);
        }
      };
