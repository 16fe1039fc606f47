/*
 * Room database "globalListDatabase.db" at version 1 with one StringEntity table read through
 * BaseStringDao. Its file is separate from the other databases that declare StringEntity, so their
 * rows are never shared.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.BaseStringDao

@Database(entities = [StringEntity::class], version = 1, exportSchema = false)
abstract class GlobalListDatabase : RoomDatabase() {

    abstract fun getListDao(): BaseStringDao

    companion object {

        private var instance : GlobalListDatabase? = null

        /**
         * Synchronized so concurrent first calls cannot build two instances. Any later context
         * argument is ignored.
         */
        @Synchronized
        fun getDatabase(context: Context): GlobalListDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, GlobalListDatabase::class.java, "globalListDatabase.db").build()
            }
            return instance as GlobalListDatabase
        }
    }
}
