/*
 * Writes and reads course video study records through the Room-style DAO from
 * AppDatabase.getInstance(context). The async insert and the lookup are each scheduled on the io
 * thread with results observed on the main thread. The two emitter-taking methods do the insert on
 * whatever thread calls them, so they are meant to run inside an Observable.create callback.
 */
package com.client.ytkorean.netschool.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程视频学习记录数据库工具
 */
public class CourseStudyRecordUtils {

    /**
     * 异步保存一条课程学习记录
     */
    public static void insertRecordAsync(final Context context, final CourseStudyRecord record) {
        // The insert runs inside the create callback, so subscribeOn(io) moves the database write
        // off the caller's thread; the emitter is never used, so the subscriber receives no item.
        Observable.create(emitter -> AppDatabase.getInstance(context).courseStudyRecordDao().insert(record)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 插入课程学习记录后,将插入结果发射出去
     */
    public static void emitInsertedRecord(final Context context, final CourseStudyRecord record,
            final ObservableEmitter emitter) {
        // The row id returned by the DAO insert is emitted as the single item, then the stream
        // completes.
        long rowId = AppDatabase.getInstance(context).courseStudyRecordDao().insert(record);
        emitter.onNext(rowId);
        emitter.onComplete();
    }

    /**
     * 插入一条课程学习记录
     */
    public static void insertRecord(final Context context, final CourseStudyRecord record, final ObservableEmitter emitter) {
        // The insert runs on the calling thread and its result is dropped; nothing is sent to the
        // emitter, so the caller's stream must be completed elsewhere.
        AppDatabase.getInstance(context).courseStudyRecordDao().insert(record);
    }

    /**
     * 根据课节id(videoId)查找记录; 没有记录时以错误结束
     */
    public static Single<CourseStudyRecord> findRecordById(final Context context, long id) {
        // The DAO query is subscribed on io and delivers its success or error on the main thread.
        return AppDatabase.getInstance(context).courseStudyRecordDao().getByVideoId(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
