/*
 * Holds one search key plus a long id. @Ignore keeps Room from using the empty constructor, which
 * leaves the key constructor for it.
 */
package com.client.ytkorean.library_base.db.bean;

import androidx.room.Ignore;

import io.reactivex.annotations.NonNull;

public class CommunitySearchRecord {
    @NonNull
    public long id;
    public String key;

    @Ignore
    public CommunitySearchRecord() {
    }

    public CommunitySearchRecord(String key) {
        this.key = key;
    }
}
