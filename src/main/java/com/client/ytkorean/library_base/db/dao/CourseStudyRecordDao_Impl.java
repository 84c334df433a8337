/*
 * Implements CourseStudyRecordDao over a RoomDatabase. Three statement adapters, built once in the
 * constructor, turn a record into bound INSERT, DELETE and UPDATE statements. insert, update and
 * delete each run one adapter inside its own transaction on the calling thread. getAll and
 * getByVideoId bind their SQL up front and return an RxJava Single whose Callable runs the query
 * only when subscribed, copying six long columns per row into a new CourseStudyRecord. The
 * acquired RoomSQLiteQuery stays with that Callable for every subscription and is released to
 * Room's pool only when the Callable is finalized.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CourseStudyRecordDao_Impl implements CourseStudyRecordDao {
    /**
     * Used by the three adapters and read by the query Callables at subscription time.
     */
    public final RoomDatabase database;

    /**
     * Each adapter is a SharedSQLiteStatement, so its compiled statement is reused across calls
     * rather than recompiled every time.
     */
    public final EntityInsertionAdapter<CourseStudyRecord> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<CourseStudyRecord> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<CourseStudyRecord> updateAdapter;

    public CourseStudyRecordDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CourseStudyRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0, as a newly built record holds, into NULL. OR
                // REPLACE means a row that conflicts on a key or unique constraint is deleted and
                // replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `coursestudyrecord` (`id`,`videoId`,`playTime`,`duration`,`lessonsIndex`,`currentPositionWhenPlaying`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
                // Positions must follow the column list in createQuery(): id, videoId, playTime,
                // duration, lessonsIndex, currentPositionWhenPlaying.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.videoId);
                stmt.bindLong(3, value.playTime);
                stmt.bindLong(4, value.duration);
                stmt.bindLong(5, value.lessonsIndex);
                stmt.bindLong(6, value.currentPositionWhenPlaying);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CourseStudyRecord>(database) {
            @Override
            public String createQuery() {
                // Matches by id alone, so a record whose id is not in the table deletes nothing
                // and handle returns 0.
                return "DELETE FROM `coursestudyrecord` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CourseStudyRecord>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement with an error. There
                // are seven placeholders: the six columns, then the id in the WHERE clause.
                return "UPDATE OR ABORT `coursestudyrecord` SET `id` = ?,`videoId` = ?,`playTime` = ?,`duration` = ?,`lessonsIndex` = ?,`currentPositionWhenPlaying` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.videoId);
                stmt.bindLong(3, value.playTime);
                stmt.bindLong(4, value.duration);
                stmt.bindLong(5, value.lessonsIndex);
                stmt.bindLong(6, value.currentPositionWhenPlaying);
                // Position 7 feeds the WHERE clause, so the row changed is the one with value.id.
                // For example, id 5 is bound at both 1 and 7, which leaves the key itself
                // unchanged.
                stmt.bindLong(7, value.id);
            }
        };
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has this record's id.
     */
    @Override
    public int update(CourseStudyRecord courseStudyRecord) {
        // The call in finally runs on success and on failure; setTransactionSuccessful() is
        // reached only if the adapter returned normally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _result = this.updateAdapter.handle(courseStudyRecord);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the rowid reported by insertAndReturnId, boxed to Long. This differs from update and
     * delete, which return row counts.
     */
    @Override
    public Long insert(CourseStudyRecord courseStudyRecord) {
        // Runs before beginTransaction so that misuse is reported before any transaction is
        // opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.insertAdapter.insertAndReturnId(courseStudyRecord);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, which is 0 when no row carries the record's id.
     */
    @Override
    public int delete(CourseStudyRecord courseStudyRecord) {
        // Same sequence as update: an exception from the adapter skips setTransactionSuccessful()
        // but not endTransaction().
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _result = this.deleteAdapter.handle(courseStudyRecord);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Nothing touches the database here. The SELECT runs each time the returned Single is
     * subscribed.
     */
    @Override
    public Single<List<CourseStudyRecord>> getAll() {
        final String _sql = "SELECT * FROM coursestudyrecord";
        // Argument count 0 because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Anything call() throws, such as a missing column, reaches the subscriber as an error
        // instead of escaping this method.
        return RxRoom.createSingle(new Callable<List<CourseStudyRecord>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<CourseStudyRecord> call() {
                // false uses the cursor directly instead of copying it into memory, and null
                // passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if any of the six columns is absent, failing
                    // the whole query.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                    final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfLessonsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsIndex");
                    final int _cursorIndexOfCurrentPositionWhenPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPositionWhenPlaying");
                    // Sized from the row count. An empty table yields an empty list, not an error.
                    final List<CourseStudyRecord> _result = new ArrayList<CourseStudyRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CourseStudyRecord _item;
                        _item = new CourseStudyRecord();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.videoId = _cursor.getLong(_cursorIndexOfVideoId);
                        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
                        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                        _item.lessonsIndex = _cursor.getLong(_cursorIndexOfLessonsIndex);
                        _item.currentPositionWhenPlaying = _cursor.getLong(_cursorIndexOfCurrentPositionWhenPlaying);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * The argument is bound now, at call time, so every subscription queries the same
     * videoIdentifier.
     */
    @Override
    public Single<CourseStudyRecord> getByVideoId(final long videoIdentifier) {
        final String _sql = "SELECT * FROM coursestudyrecord WHERE videoId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite placeholders are numbered from 1.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, videoIdentifier);
        return RxRoom.createSingle(new Callable<CourseStudyRecord>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public CourseStudyRecord call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                    final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfLessonsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsIndex");
                    final int _cursorIndexOfCurrentPositionWhenPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPositionWhenPlaying");
                    final CourseStudyRecord _result;
                    // Only the first matching row is read. If several rows share a videoId, the
                    // SQL has no ORDER BY, so which one comes first is not fixed.
                    if (_cursor.moveToFirst()) {
                        _result = new CourseStudyRecord();
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        _result.videoId = _cursor.getLong(_cursorIndexOfVideoId);
                        _result.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
                        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
                        _result.lessonsIndex = _cursor.getLong(_cursorIndexOfLessonsIndex);
                        _result.currentPositionWhenPlaying = _cursor.getLong(_cursorIndexOfCurrentPositionWhenPlaying);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so no match becomes an error. For example, an
                    // absent videoId 42 yields EmptyResultSetException whose message ends with the
                    // SQL text.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Also runs when EmptyResultSetException is thrown, so the cursor is closed on
                    // both outcomes.
                    _cursor.close();
                }
            }
        });
    }
}
