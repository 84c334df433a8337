/*
 * Runs the app's Room database under Robolectric: a store, query, update and delete round trip for
 * study records, replacement when an insert reuses an id, and migrations 1 to 2 to 3 applied to a
 * bare version 1 file. The static off helpers run a call or Single on the RxJava io scheduler and
 * block for its result, and other test classes import them. Each test opens the shared
 * AppDatabase.INSTANCE through getInstance, and closeDatabase closes and clears it after each
 * test.
 */
package com.client.ytkorean.library_base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses the main thread, so each database call runs on an io thread. */
    public static <T> T off(Callable<T> call) {
        return off(Single.fromCallable(call));
    }

    /**
     * blockingGet waits on the test thread and rethrows a runtime error from the Single, which is
     * how assertThrows below sees EmptyResultSetException.
     */
    public static <T> T off(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    @After
    public void closeDatabase() {
        // The guard covers a test that stopped before opening the database.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
    }

    @Test
    public void courseStudyRecordIsStoredQueriedUpdatedAndDeleted() {
        CourseStudyRecordDao dao = AppDatabase.getInstance(context).courseStudyRecordDao();
        CourseStudyRecord record = new CourseStudyRecord();
        record.videoId = 7;
        record.duration = 5000;
        record.playTime = 1200;
        // insert gives the new row id, which is positive once the row is stored.
        long id = off(() -> dao.insert(record));
        assertTrue(id > 0);

        CourseStudyRecord stored = off(dao.getByVideoId(7));
        assertEquals(id, stored.id);
        assertEquals(5000, stored.duration);
        stored.playTime = 3000;
        // update and delete report how many rows they changed, 1 for this single record.
        assertEquals(1, (int) off(() -> dao.update(stored)));
        List<CourseStudyRecord> all = off(dao.getAll());
        assertEquals(1, all.size());
        assertEquals(3000, all.get(0).playTime);

        assertEquals(1, (int) off(() -> dao.delete(stored)));
        assertTrue(off(dao.getAll()).isEmpty());
        // Once the row is gone, the Single for the missing videoId fails with
        // EmptyResultSetException instead of giving null.
        assertThrows(EmptyResultSetException.class, () -> off(dao.getByVideoId(7)));
    }

    @Test
    public void insertWithAnExistingIdReplacesThatRow() {
        CourseStudyRecordDao dao = AppDatabase.getInstance(context).courseStudyRecordDao();
        CourseStudyRecord first = new CourseStudyRecord();
        first.videoId = 7;
        long id = off(() -> dao.insert(first));
        CourseStudyRecord second = new CourseStudyRecord();
        // Reusing the first row's id makes the second insert replace that row: the count stays 1
        // and the new videoId 8 is kept.
        second.id = id;
        second.videoId = 8;
        assertEquals(id, (long) off(() -> dao.insert(second)));
        List<CourseStudyRecord> all = off(dao.getAll());
        assertEquals(1, all.size());
        assertEquals(8, all.get(0).videoId);
    }

    @Test
    public void migrationsCreateTheStudyTableInAVersion1FileAndKeepItsRows() throws Exception {
        // A plain SQLite file at version 1 whose callbacks do nothing, so it starts without the
        // study table.
        SupportSQLiteDatabase old = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("old.db")
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build()).getWritableDatabase();
        // Migration 1 to 2 must create the table, since the insert right after it writes to that
        // table.
        AppDatabase.MIGRATION_1_2.migrate(old);
        // This row is written between the two migrations to check that 2 to 3 keeps its data.
        old.execSQL("INSERT INTO coursestudyrecord (videoId, duration) VALUES (?, ?)", new Object[]{7, 5000});
        AppDatabase.MIGRATION_2_3.migrate(old);
        try (Cursor cursor = old.query("SELECT duration FROM coursestudyrecord WHERE videoId = ?", new Object[]{7})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(5000, cursor.getLong(0));
        }

        // Room checks a table against its entity, where no default is declared: the migrated table
        // must then have the columns of the one Room creates itself.
        TableInfo created = TableInfo.read(AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase(), "coursestudyrecord");
        Map<String, TableInfo.Column> expected = new HashMap<>();
        for (TableInfo.Column column : created.columns.values()) {
            // Each column is rebuilt without a default value and marked as coming from the entity,
            // so the comparison checks name, type, nullability and key position but ignores
            // defaults.
            expected.put(column.name, new TableInfo.Column(column.name, column.type, column.notNull, column.primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The migrated table must match the table Room builds itself in columns, foreign keys and
        // indices.
        assertEquals(new TableInfo("coursestudyrecord", expected, created.foreignKeys, created.indices), TableInfo.read(old, "coursestudyrecord"));
        old.close();
    }
}
