/*
 * Wires one RoomDatabase to the two statement objects that the vocabulary callables reach through
 * their dao field: a by-id delete adapter and a shared delete-all statement, both built in the
 * constructor against that same database.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

/**
 * Holds the database and the shared statements that its callables use through their dao
 * field.
 */
public final class FiftyGameVocabularyDao_Impl implements FiftyGameVocabularyDao {

    public RoomDatabase __db;

    /**
     * Deletes one record by its id; FiftyGameVocabularyHandleCallable runs it.
     */
    public EntityDeletionOrUpdateAdapter<FiftyGameVocabularyRecord> __deletionAdapterOfFiftyGameVocabularyRecord;

    public SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FiftyGameVocabularyDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__deletionAdapterOfFiftyGameVocabularyRecord = new FiftyGameVocabularyDeletionAdapter(database);
        this.__preparedStmtOfDeleteAll = new FiftyGameVocabularyDeleteAllStatement(database);
    }
}
