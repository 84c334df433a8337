/*
 * Room database for the course study record table, reached through one shared instance built
 * lazily. getInstance builds it under the class lock, with both migrations registered, so older
 * database files are upgraded when opened. Each migration runs the same CREATE TABLE IF NOT EXISTS
 * statement.
 */
package com.client.ytkorean.library_base.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CourseStudyRecordDao courseStudyRecordDao();

    /**
     * volatile together with the synchronized getInstance gives every thread the same single
     * instance.
     */
    public static volatile AppDatabase INSTANCE;
    // Both migrations only make sure the study record table exists
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            AppDatabase.createCourseStudyRecordTable(database);
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            AppDatabase.createCourseStudyRecordTable(database);

        }
    };

    public static AppDatabase buildDatabase(Context appContext) {
        String DB_NAME = "repoDatabase6.db";
        if (DB_NAME != null && DB_NAME.trim().length() != 0) {
            // Room chains registered migrations, so a version-1 file runs 1→2 and then 2→3.
            return Room.databaseBuilder(appContext, AppDatabase.class, DB_NAME).addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).build();
        } else {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            // Only the first caller's context is used to build the database; later calls return
            // the cached instance whatever context they pass.
            INSTANCE = buildDatabase(context);
        }

        return INSTANCE;
    }

    public static void createCourseStudyRecordTable(SupportSQLiteDatabase database) {
        // Every column is NOT NULL with default 0, and IF NOT EXISTS makes the statement do
        // nothing when the table already exists, so both migrations can run it safely.
        String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS " + "coursestudyrecord" + " (" + "id INTEGER PRIMARY KEY NOT NULL default 0," + "videoId INTEGER NOT NULL default 0," + "playTime INTEGER NOT NULL default 0," + "duration INTEGER NOT NULL default 0," + "lessonsIndex INTEGER NOT NULL default 0," + "currentPositionWhenPlaying INTEGER NOT NULL default 0)";
        database.execSQL(SQL_CREATE_ENTRIES);
    }
}
