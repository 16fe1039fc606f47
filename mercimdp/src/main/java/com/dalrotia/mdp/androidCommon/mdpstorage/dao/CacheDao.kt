/*
 * Reads, replaces and deletes one row of cacheTable by its key. put overwrites a row with the same
 * key, and get gives null when no row has it.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalrotia.mdp.androidCommon.mdpstorage.database.CacheEntity

@Dao
interface CacheDao {
    @Query("SELECT * FROM cacheTable WHERE `key` = ?")
    fun get(key: String): CacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(entity: CacheEntity)

    @Query("DELETE FROM cacheTable WHERE `key` = ?")
    fun delete(key: String)
}
