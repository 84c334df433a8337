package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * 50音的关卡缓存
 */
@Dao
public interface FiftyGameLegionDao {
    
}
