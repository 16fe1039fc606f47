package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs work off the main thread, then hands its result (null when it threw) to the main thread. */
object BackgroundTask {
    private val executor = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    fun <T> run(run: () -> T, uiContinuation: (T?) -> Unit) {
        executor.execute {
            val result = try {
                run()
            } catch (e: Exception) {
                logging.core.Logger.error(e)
                null
            }
            main.post { uiContinuation(result) }
        }
    }
}
