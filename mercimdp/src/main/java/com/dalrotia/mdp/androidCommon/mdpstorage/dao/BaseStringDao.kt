/*
 * Reads, replaces and deletes one row of stringTable by its key. put overwrites any row with the
 * same key, and get gives null when no row has it.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalrotia.mdp.androidCommon.mdpstorage.database.StringEntity

@Dao
interface BaseStringDao {
    @Query("SELECT * FROM stringTable WHERE `key` = ?")
    fun get(key: String): StringEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(entity: StringEntity)

    @Query("DELETE FROM stringTable WHERE `key` = ?")
    fun delete(key: String)
}
