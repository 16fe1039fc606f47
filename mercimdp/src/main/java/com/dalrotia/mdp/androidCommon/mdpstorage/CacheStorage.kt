/*
 * Keeps texts under keys in the cacheTable of the app database, each stamped with the time it was
 * written. Every call queues its work on one storage thread, so saves, reads, loads and removals
 * run in the order they were called, and a read queued after a save of the same key sees that
 * save. Callbacks are posted to the main thread. A storage failure that throws a RuntimeException
 * is logged and the callback still runs: save still calls back, read gives null, and load lists
 * the key.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage

import android.os.Handler
import android.os.Looper
import com.app.common.utils.context.AppContextProvider
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.database.CacheEntity
import logging.core.Logger
import java.util.concurrent.Executors

/** Server data kept for offline use (home page cards, downloaded resources), with its storage time. */
object CacheStorage {

    /**
     * A single thread, so two tasks never overlap and each runs only after every task queued
     * before it.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    private fun dao() = AppDatabase.getDatabase(AppContextProvider.context).getProfileListDao()

    fun save(key: String, value: String, onSaved: () -> Unit) {
        executor.execute {
            try {
                // The stamp is taken on the storage thread when the write runs, not when save was
                // called.
                dao().put(CacheEntity(key, value, System.currentTimeMillis()))
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
            // Posted whether or not the write succeeded, so onSaved means only that the attempt is
            // over.
            main.post { onSaved() }
        }
    }

    fun read(key: String, completion: (String?) -> Unit) {
        executor.execute {
            val value = try {
                dao().get(key)?.value
            } catch (e: RuntimeException) {
                Logger.error(e)
                null
            }
            main.post { completion(value) }
        }
    }

    /** Caches every entry; the callback gets the keys that could not be cached (null when none). */
    fun load(values: Map<String, String>, completion: (List<String>?) -> Unit) {
        executor.execute {
            val failed = ArrayList<String>()
            // One time for the whole batch, so every entry of one load carries the same stamp.
            val now = System.currentTimeMillis()
            for ((key, value) in values) {
                try {
                    dao().put(CacheEntity(key, value, now))
                } catch (e: RuntimeException) {
                    Logger.error(e)
                    failed.add(key)
                }
            }
            main.post { completion(if (failed.isEmpty()) null else failed) }
        }
    }

    fun remove(key: String) {
        executor.execute {
            try {
                dao().delete(key)
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
        }
    }
}
