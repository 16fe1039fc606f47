/*
 * Room database "mainDatabase.db" at version 1, holding StringEntity and CacheEntity tables.
 * BaseStringDao and CacheDao reach them through one lazily created, synchronized shared instance.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.BaseStringDao
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.CacheDao

@Database(
    entities = [
        StringEntity::class,
        CacheEntity::class,
    ],
    version = 1,
    exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getListDao(): BaseStringDao
    abstract fun getProfileListDao(): CacheDao

    companion object {

        private var instance : AppDatabase? = null

        /**
         * The first call builds the instance from applicationContext. Every later call returns
         * that same object and ignores its context argument.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "mainDatabase.db").build()
            }
            return instance as AppDatabase
        }
    }
}
