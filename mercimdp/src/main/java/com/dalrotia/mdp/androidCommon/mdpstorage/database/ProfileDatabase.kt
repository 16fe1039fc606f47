/*
 * Room database "profileDatabase.db" at version 1 with BinaryEntity, StringEntity and CacheEntity
 * tables. It exposes ConsentDao, InterestDao and ProfileSettingsDao over one shared, lazily built
 * instance. Each table here lives in this file only, apart from same-named entity tables in other
 * databases.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.ConsentDao
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.InterestDao
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.ProfileSettingsDao

@Database(entities = [
    BinaryEntity::class,
    StringEntity::class,
    CacheEntity::class,
],
    version = 1,
    exportSchema = false)
abstract class ProfileDatabase : RoomDatabase() {

    abstract fun getProfileDao(): ConsentDao?
    abstract fun getPreferencesDao(): InterestDao
    abstract fun getSettingsDao(): ProfileSettingsDao

    companion object {

        private var instance : ProfileDatabase? = null

        /**
         * Synchronized lazy creation: the null check and build happen together, the application
         * context is used, and all callers receive the same object.
         */
        @Synchronized
        fun getDatabase(context: Context): ProfileDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, ProfileDatabase::class.java, "profileDatabase.db").build()
            }
            return instance as ProfileDatabase
        }
    }
}
