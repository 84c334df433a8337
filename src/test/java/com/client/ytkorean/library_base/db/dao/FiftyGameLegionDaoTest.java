/*
 * Exercises the generated legion DAO pieces one by one: the insertion and update adapters and the
 * query, delete and delete-all callables. Each piece is wired by hand with the DAO or query it
 * needs and runs off the main thread through AppDatabaseTest.off. One test takes a record through
 * insert, update, a select by legionId, delete, an empty list and a delete-all of two new rows.
 * closeDatabase then closes and clears the shared instance.
 */
package com.client.ytkorean.library_base.db.dao;

import static com.client.ytkorean.library_base.db.AppDatabaseTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.RoomSQLiteQuery;
import org.robolectric.RuntimeEnvironment;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiftyGameLegionDaoTest {

    @After
    public void closeDatabase() {
        // No null check is made because the test opens the database before anything can fail.
        AppDatabase.INSTANCE.close();
        AppDatabase.INSTANCE = null;
    }

    @Test
    public void legionRecordsAreStoredQueriedUpdatedAndDeleted() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        FiftyGameLegionDao_Impl dao = new FiftyGameLegionDao_Impl(db);
        FiftyGameLegionRecord record = new FiftyGameLegionRecord();
        record.legionId = "L1";
        record.name = "first";
        record.isLock = 1;
        // The returned row id is kept on the record, so the update and delete below match this
        // row.
        record.id = off(() -> new FiftyGameLegionInsertionAdapter(db).insertAndReturnId(record));
        record.name = "second";
        assertEquals(1, (int) off(() -> new FiftyGameLegionUpdateAdapter(db).handle(record)));

        FiftyGameLegionSingleQueryCallable single = new FiftyGameLegionSingleQueryCallable();
        single.dao = dao;
        // A query with one argument slot, bound to the legionId on the next line.
        single.query = RoomSQLiteQuery.acquire("SELECT * FROM fiftygamelegionrecord WHERE legionId = ?", 1);
        single.query.bindString(1, "L1");
        FiftyGameLegionRecord stored = off(single);
        assertEquals("second", stored.name);
        assertEquals(1, stored.isLock);

        FiftyGameLegionHandleCallable delete = new FiftyGameLegionHandleCallable();
        delete.daoImpl = dao;
        delete.record = stored;
        assertEquals(1, (int) off(delete));
        FiftyGameLegionListQueryCallable list = new FiftyGameLegionListQueryCallable();
        list.dao = dao;
        list.query = RoomSQLiteQuery.acquire("SELECT * FROM fiftygamelegionrecord", 0);
        assertTrue(off(list).isEmpty());

        off(() -> new FiftyGameLegionInsertionAdapter(db).insertAndReturnId(new FiftyGameLegionRecord()));
        off(() -> new FiftyGameLegionInsertionAdapter(db).insertAndReturnId(new FiftyGameLegionRecord()));
        FiftyGameLegionDeleteAllCallable deleteAll = new FiftyGameLegionDeleteAllCallable();
        deleteAll.dao = dao;
        // Both empty records were stored as separate rows, so delete-all reports 2.
        assertEquals(2, (int) off(deleteAll));
    }
}
