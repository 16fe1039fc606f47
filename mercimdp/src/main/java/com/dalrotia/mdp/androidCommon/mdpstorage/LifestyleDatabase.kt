/*
 * Room database file "lifestyleDatabase.db" at schema version 1 with one LifestyleEntity table,
 * reached through one shared instance. It declares no DAO accessor.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [LifestyleEntity::class], version = 1, exportSchema = false)
abstract class LifestyleDatabase : RoomDatabase() {

    companion object {

        private var instance : LifestyleDatabase? = null
        @Synchronized
        fun getDatabase(context: Context): LifestyleDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, LifestyleDatabase::class.java, "lifestyleDatabase.db").build()
            }
            return instance as LifestyleDatabase
        }
    }
}
