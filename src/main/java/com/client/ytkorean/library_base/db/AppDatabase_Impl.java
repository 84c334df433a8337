/*
 * Defines, creates and checks the SQLite schema behind the app's Room database, and hands out its
 * data access object. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create,
 * drop and validate eight record tables and pass the opened connection to the base class.
 * createInvalidationTracker registers the same eight table names so observers hear of writes to
 * them. clearAllTables empties them inside one transaction, and courseStudyRecordDao lazily builds
 * a single DAO bound to this database instance. The table names are repeated in the create, drop,
 * validate, tracker and clear code, so adding or renaming a table means editing every one of these
 * places in step.
 */
package com.client.ytkorean.library_base.db;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Concrete AppDatabase; the RoomDatabase base class calls the two create methods while setting the
 * database up, and the remaining methods serve callers afterwards.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until the first courseStudyRecordDao call; volatile so the unlocked first check in that
   * method sees an instance fully published by another thread that wrote it under the lock.
   */
  public volatile CourseStudyRecordDao _courseStudyRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 6: when the stored SQLite version differs,
    // RoomOpenHelper runs the configured migrations or, if destructive fallback is allowed, calls
    // dropAllTables then createAllTables. The two strings after the delegate are the identity hash
    // and a legacy hash; on open the hash stored in room_master_table must match one of them,
    // otherwise opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op for a table already present; every id is
        // AUTOINCREMENT, so SQLite never reuses an id that was deleted. Columns marked NOT NULL
        // here must also be flagged notNull true in onValidateSchema, and TEXT columns are left
        // nullable in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userToken` TEXT, `workId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coursestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lessonsIndex` INTEGER NOT NULL, `currentPositionWhenPlaying` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communitysearchrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fiftygamelegionrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `legionId` TEXT, `gcId` TEXT, `name` TEXT, `backImg` TEXT, `isLock` INTEGER NOT NULL, `ikon` TEXT, `unIkon` TEXT, `status` INTEGER NOT NULL, `exerciseType` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fiftygamevocabularyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vocabularyId` TEXT, `hiraganaWord` TEXT, `katakanaWord` TEXT, `hiraganaFromImg` TEXT, `katakanaFromImg` TEXT, `hierarchyId` TEXT, `rome` TEXT, `audioUrl` TEXT, `isLock` INTEGER NOT NULL, `isReviewed` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL, `itemType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fiftygamehierarchyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hierarchyId` TEXT, `hierarchyName` TEXT, `hierarchyIcon` TEXT, `orderNumber` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fiftygamelevelrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `levelId` TEXT, `status` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `type` INTEGER NOT NULL, `isLock` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fiftygamelegionlevelrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gcId` TEXT, `leftIndex` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL)");
        // room_master_table holds one row, with id 42, storing the identity hash; INSERT OR
        // REPLACE keeps it a single row. The hash written here must equal the one passed to the
        // RoomOpenHelper constructor below, or the next open reports a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c73e2b5c85b91c136b6061b354767d3b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter because no table declares a foreign key; room_master_table is
        // not dropped, and createAllTables overwrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `scenestudyrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `coursestudyrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `communitysearchrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `fiftygamelegionrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `fiftygamevocabularyrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `fiftygamehierarchyrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `fiftygamelevelrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `fiftygamelegionlevelrecord`");
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added; each one is told after the tables are gone, before they are recreated.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables have been created on a fresh database file, so registered
        // callbacks can seed data into the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored in the base class before the tracker is prepared and before user
        // callbacks run, so both already work on a ready connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection so later writes to the tracked
        // tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Trigger names are collected first and dropped only after the cursor is closed, so no
        // schema change happens while the query over sqlite_master is still open.
        final List<String> _existingTriggers = new ArrayList<String>();
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        //noinspection TryFinallyCanBeTryWithResources
        try {
          while(_cursor.moveToNext()) {
            _existingTriggers.add(_cursor.getString(0));
          }
        } finally {
          // Closed in finally so the cursor is released even if reading a row throws.
          _cursor.close();
        }
        // Drop FTS content sync triggers.
        for (String _trigger : _existingTriggers) {
          // Only triggers carrying the room_fts_content_sync_ prefix are removed; any other
          // trigger is left in place, and the name is appended to the SQL without quoting.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      // No work after migrations: nothing dropped in onPreMigrate is recreated here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this to check the live schema after a migration and treats a false
      // result as fatal, putting the returned text in its error. Each table is checked in turn by
      // building the expected TableInfo and comparing it with what TableInfo.read finds, and the
      // first mismatch returns at once, so later tables go unchecked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, notNull, primary key position (1 for id, 0 for
        // every other column), default value (null) and origin. For example, userToken as TEXT,
        // false, 0 means a nullable text column outside the key, matching the CREATE statement
        // above. The map capacity equals the column count.
        final HashMap<String, TableInfo.Column> _columnsSceneStudyRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsSceneStudyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStudyRecord.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStudyRecord.put("workId", new TableInfo.Column("workId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStudyRecord.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStudyRecord.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices;
        // adding either to the table means adding it here as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneStudyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSceneStudyRecord = new TableInfo("scenestudyrecord", _columnsSceneStudyRecord, _foreignKeysSceneStudyRecord, _indicesSceneStudyRecord);
        // Reads the table as it exists in the opened file; a table that is missing comes back with
        // no columns and so fails the comparison.
        final TableInfo _existingSceneStudyRecord = TableInfo.read(_db, "scenestudyrecord");
        if (! _infoSceneStudyRecord.equals(_existingSceneStudyRecord)) {
          // The message names the table and its entity class and prints both expected and found
          // schemas, so a broken migration can be diagnosed from the exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "scenestudyrecord(com.client.ytkorean.library_base.db.bean.SceneStudyRecord).\n"
                  + " Expected:\n" + _infoSceneStudyRecord + "\n"
                  + " Found:\n" + _existingSceneStudyRecord);
        }
        // All six columns are NOT NULL INTEGER, so a migration that leaves any of them nullable or
        // gives it a different type fails here.
        final HashMap<String, TableInfo.Column> _columnsCourseStudyRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsCourseStudyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyRecord.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyRecord.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyRecord.put("lessonsIndex", new TableInfo.Column("lessonsIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyRecord.put("currentPositionWhenPlaying", new TableInfo.Column("currentPositionWhenPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseStudyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseStudyRecord = new TableInfo("coursestudyrecord", _columnsCourseStudyRecord, _foreignKeysCourseStudyRecord, _indicesCourseStudyRecord);
        final TableInfo _existingCourseStudyRecord = TableInfo.read(_db, "coursestudyrecord");
        if (! _infoCourseStudyRecord.equals(_existingCourseStudyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "coursestudyrecord(com.client.ytkorean.library_base.db.bean.CourseStudyRecord).\n"
                  + " Expected:\n" + _infoCourseStudyRecord + "\n"
                  + " Found:\n" + _existingCourseStudyRecord);
        }
        // Only two columns: the key id and the nullable TEXT column key, which is backquoted in
        // SQL like every other name.
        final HashMap<String, TableInfo.Column> _columnsCommunitySearchRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsCommunitySearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunitySearchRecord.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunitySearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunitySearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunitySearchRecord = new TableInfo("communitysearchrecord", _columnsCommunitySearchRecord, _foreignKeysCommunitySearchRecord, _indicesCommunitySearchRecord);
        final TableInfo _existingCommunitySearchRecord = TableInfo.read(_db, "communitysearchrecord");
        if (! _infoCommunitySearchRecord.equals(_existingCommunitySearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "communitysearchrecord(com.client.ytkorean.library_base.db.bean.CommunitySearchRecord).\n"
                  + " Expected:\n" + _infoCommunitySearchRecord + "\n"
                  + " Found:\n" + _existingCommunitySearchRecord);
        }
        // Eleven columns; the type check compares affinity, so a migration that created isLock,
        // status, exerciseType or orderNumber as TEXT, or left them nullable, would fail
        // validation.
        final HashMap<String, TableInfo.Column> _columnsFiftyGameLegionRecord = new HashMap<String, TableInfo.Column>(11);
        _columnsFiftyGameLegionRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("legionId", new TableInfo.Column("legionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("gcId", new TableInfo.Column("gcId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("backImg", new TableInfo.Column("backImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("isLock", new TableInfo.Column("isLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("ikon", new TableInfo.Column("ikon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("unIkon", new TableInfo.Column("unIkon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("exerciseType", new TableInfo.Column("exerciseType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionRecord.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiftyGameLegionRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiftyGameLegionRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiftyGameLegionRecord = new TableInfo("fiftygamelegionrecord", _columnsFiftyGameLegionRecord, _foreignKeysFiftyGameLegionRecord, _indicesFiftyGameLegionRecord);
        final TableInfo _existingFiftyGameLegionRecord = TableInfo.read(_db, "fiftygamelegionrecord");
        if (! _infoFiftyGameLegionRecord.equals(_existingFiftyGameLegionRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "fiftygamelegionrecord(com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord).\n"
                  + " Expected:\n" + _infoFiftyGameLegionRecord + "\n"
                  + " Found:\n" + _existingFiftyGameLegionRecord);
        }
        // Thirteen columns: eight nullable TEXT fields, plus four NOT NULL INTEGER flags and
        // counters alongside the key.
        final HashMap<String, TableInfo.Column> _columnsFiftyGameVocabularyRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsFiftyGameVocabularyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("vocabularyId", new TableInfo.Column("vocabularyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("hiraganaWord", new TableInfo.Column("hiraganaWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("katakanaWord", new TableInfo.Column("katakanaWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("hiraganaFromImg", new TableInfo.Column("hiraganaFromImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("katakanaFromImg", new TableInfo.Column("katakanaFromImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("hierarchyId", new TableInfo.Column("hierarchyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("rome", new TableInfo.Column("rome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("isLock", new TableInfo.Column("isLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("isReviewed", new TableInfo.Column("isReviewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameVocabularyRecord.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiftyGameVocabularyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiftyGameVocabularyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiftyGameVocabularyRecord = new TableInfo("fiftygamevocabularyrecord", _columnsFiftyGameVocabularyRecord, _foreignKeysFiftyGameVocabularyRecord, _indicesFiftyGameVocabularyRecord);
        final TableInfo _existingFiftyGameVocabularyRecord = TableInfo.read(_db, "fiftygamevocabularyrecord");
        if (! _infoFiftyGameVocabularyRecord.equals(_existingFiftyGameVocabularyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "fiftygamevocabularyrecord(com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord).\n"
                  + " Expected:\n" + _infoFiftyGameVocabularyRecord + "\n"
                  + " Found:\n" + _existingFiftyGameVocabularyRecord);
        }
        // Five columns; orderNumber is the only NOT NULL field besides the key.
        final HashMap<String, TableInfo.Column> _columnsFiftyGameHierarchyRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsFiftyGameHierarchyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameHierarchyRecord.put("hierarchyId", new TableInfo.Column("hierarchyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameHierarchyRecord.put("hierarchyName", new TableInfo.Column("hierarchyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameHierarchyRecord.put("hierarchyIcon", new TableInfo.Column("hierarchyIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameHierarchyRecord.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiftyGameHierarchyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiftyGameHierarchyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiftyGameHierarchyRecord = new TableInfo("fiftygamehierarchyrecord", _columnsFiftyGameHierarchyRecord, _foreignKeysFiftyGameHierarchyRecord, _indicesFiftyGameHierarchyRecord);
        final TableInfo _existingFiftyGameHierarchyRecord = TableInfo.read(_db, "fiftygamehierarchyrecord");
        if (! _infoFiftyGameHierarchyRecord.equals(_existingFiftyGameHierarchyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "fiftygamehierarchyrecord(com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord).\n"
                  + " Expected:\n" + _infoFiftyGameHierarchyRecord + "\n"
                  + " Found:\n" + _existingFiftyGameHierarchyRecord);
        }
        // Eight columns: levelId, title and subTitle are nullable TEXT, and status, type, isLock
        // and orderNumber are NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsFiftyGameLevelRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsFiftyGameLevelRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLevelRecord.put("levelId", new TableInfo.Column("levelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLevelRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLevelRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLevelRecord.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLevelRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLevelRecord.put("isLock", new TableInfo.Column("isLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLevelRecord.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiftyGameLevelRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiftyGameLevelRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiftyGameLevelRecord = new TableInfo("fiftygamelevelrecord", _columnsFiftyGameLevelRecord, _foreignKeysFiftyGameLevelRecord, _indicesFiftyGameLevelRecord);
        final TableInfo _existingFiftyGameLevelRecord = TableInfo.read(_db, "fiftygamelevelrecord");
        if (! _infoFiftyGameLevelRecord.equals(_existingFiftyGameLevelRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "fiftygamelevelrecord(com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord).\n"
                  + " Expected:\n" + _infoFiftyGameLevelRecord + "\n"
                  + " Found:\n" + _existingFiftyGameLevelRecord);
        }
        // gcId also appears in fiftygamelegionrecord, but no foreign key links the two tables, so
        // deletes in one never cascade to the other.
        final HashMap<String, TableInfo.Column> _columnsFiftyGameLegionLevelRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsFiftyGameLegionLevelRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionLevelRecord.put("gcId", new TableInfo.Column("gcId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionLevelRecord.put("leftIndex", new TableInfo.Column("leftIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiftyGameLegionLevelRecord.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiftyGameLegionLevelRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiftyGameLegionLevelRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiftyGameLegionLevelRecord = new TableInfo("fiftygamelegionlevelrecord", _columnsFiftyGameLegionLevelRecord, _foreignKeysFiftyGameLegionLevelRecord, _indicesFiftyGameLegionLevelRecord);
        final TableInfo _existingFiftyGameLegionLevelRecord = TableInfo.read(_db, "fiftygamelegionlevelrecord");
        if (! _infoFiftyGameLegionLevelRecord.equals(_existingFiftyGameLegionLevelRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "fiftygamelegionlevelrecord(com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord).\n"
                  + " Expected:\n" + _infoFiftyGameLegionLevelRecord + "\n"
                  + " Found:\n" + _existingFiftyGameLegionLevelRecord);
        }
        // Reached only when all eight tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c73e2b5c85b91c136b6061b354767d3b", "da6c0def2ddeccfdc4fe82c3c3cebe7f");
    // The name comes from the Room configuration; a null name gives an in-memory database instead
    // of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, but the file is not opened here; the
    // first getWritableDatabase or getReadableDatabase call opens it and triggers the create,
    // migrate, validate and open callbacks above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly; a table left out here would never notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scenestudyrecord","coursestudyrecord","communitysearchrecord","fiftygamelegionrecord","fiftygamevocabularyrecord","fiftygamehierarchyrecord","fiftygamelevelrecord","fiftygamelegionlevelrecord");
  }

  // Empties the eight entity tables in one transaction; room_master_table keeps its row.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // Getting the writable database may first open the file and run the create or migration
    // callbacks.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // setTransactionSuccessful is reached only after every DELETE succeeds, so an exception part
      // way through rolls all eight deletions back.
      super.beginTransaction();
      for (String _table : new String[] {"scenestudyrecord", "coursestudyrecord", "communitysearchrecord", "fiftygamelegionrecord", "fiftygamevocabularyrecord", "fiftygamehierarchyrecord", "fiftygamelevelrecord", "fiftygamelegionlevelrecord"}) {
        // DELETE with no WHERE removes every row; AUTOINCREMENT counters are not reset, so new ids
        // continue after the highest id ever used.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Commits if marked successful and rolls back otherwise; once no transaction remains open,
      // the base class also asks the invalidation tracker to refresh, so observers learn of the
      // cleared tables.
      super.endTransaction();
    }
  }

  /**
   * Double-checked locking on this database instance: if two threads make the first call together,
   * both may see null, but only the one that takes the lock first builds the DAO; the other then
   * finds it set and returns the same object.
   */
  @Override
  public CourseStudyRecordDao courseStudyRecordDao() {
    if (_courseStudyRecordDao != null) {
      return _courseStudyRecordDao;
    } else {
      synchronized(this) {
        if(_courseStudyRecordDao == null) {
          _courseStudyRecordDao = new CourseStudyRecordDao_Impl(this);
        }
        // Returned while still holding the lock, after the volatile write, so every caller gets
        // the single instance stored in the field.
        return _courseStudyRecordDao;
      }
    }
  }
}
