/*
 * Room DAO interface that declares no query methods.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

@Dao
public interface FiftyGameHierarchyDao {
}
