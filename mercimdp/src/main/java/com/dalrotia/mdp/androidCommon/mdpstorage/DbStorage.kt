package com.dalrotia.mdp.androidCommon.mdpstorage

import android.os.Handler
import android.os.Looper
import com.app.common.utils.context.AppContextProvider
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.database.StringEntity
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.core.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume

/**
 * The app's key-value storage: texts under keys in the main database. Reads and writes run one
 * after another on a storage thread; callbacks come on the main thread.
 */
object DbStorage {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    private fun dao() = AppDatabase.getDatabase(AppContextProvider.context).getListDao()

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

    fun readString(key: String, completion: (String?) -> Unit) = read(key, completion)

    fun readOrDefault(key: String, default: String, completion: (String) -> Unit) =
        read(key) { completion(it ?: default) }

    fun write(key: String, value: String) {
        executor.execute {
            try {
                dao().put(StringEntity(key, value))
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
        }
    }

    fun saveData(key: String, value: String) = write(key, value)

    fun remove(key: String, completion: () -> Unit) {
        executor.execute {
            try {
                dao().delete(key)
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
            main.post { completion() }
        }
    }

    /** Writes every entry; the callback gets the keys that could not be written (null when none). */
    fun store(values: Map<String, String>, completion: (List<String>?) -> Unit) {
        executor.execute {
            val failed = ArrayList<String>()
            for ((key, value) in values) {
                try {
                    dao().put(StringEntity(key, value))
                } catch (e: RuntimeException) {
                    Logger.error(e)
                    failed.add(key)
                }
            }
            main.post { completion(if (failed.isEmpty()) null else failed) }
        }
    }

    /** Stores value under key (an empty value clears it) and returns once it is written. */
    suspend fun clear(key: String, value: String) = suspendCancellableCoroutine<Unit> { cont ->
        executor.execute {
            try {
                dao().put(StringEntity(key, value))
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
            cont.resume(Unit)
        }
    }
}
