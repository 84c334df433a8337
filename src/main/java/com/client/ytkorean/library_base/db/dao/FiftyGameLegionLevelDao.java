package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * 50音关卡等级表
 */
@Dao
public interface FiftyGameLegionLevelDao {

    
}
