/*
 * Moves reads and writes of `stringTable` in GlobalListDatabase off the caller's thread. Both go
 * through one single-thread executor, so they run in call order, and a get queued after a put sees
 * the value that put wrote. Runtime exceptions are logged rather than passed to the caller.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.provider

import android.os.Handler
import android.os.Looper
import com.app.common.utils.context.AppContextProvider
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.database.StringEntity
import logging.core.Logger
import java.util.concurrent.Executors

/** The global lists (airports, routes, cabins) in their own database. */
object StorageProvider {

    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    private fun dao() = GlobalListDatabase.getDatabase(AppContextProvider.context).getListDao()

    fun store(): StorageProvider = this

    fun put(key: String, value: String) {
        executor.execute {
            try {
                dao().put(StringEntity(key, value))
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
        }
    }

    fun get(key: String, completion: (String?) -> Unit) {
        executor.execute {
            val value = try {
                dao().get(key)?.value
            } catch (e: RuntimeException) {
                Logger.error(e)
                null
            }
            // Always posted to the main thread. A failed read reports null, the same as a missing
            // key or a stored null.
            main.post { completion(value) }
        }
    }
}
