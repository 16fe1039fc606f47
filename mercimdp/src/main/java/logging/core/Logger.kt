package logging.core

import timber.log.Timber

/**
 * The app's log, over Timber: nothing is written until a tree is planted (AppInitializer plants
 * one in debug builds). logLevel/loggerCount tell callers whether building a message is worth it.
 */
object Logger {

    @JvmStatic
    fun log(message: String?) = Timber.d(message ?: "")

    @JvmStatic
    fun debug(message: String?) = Timber.d(message ?: "")

    @JvmStatic
    fun info(message: String?) = Timber.i(message ?: "")

    @JvmStatic
    fun warning(message: String?) = Timber.w(message ?: "")

    @JvmStatic
    fun warn(message: String?) = warning(message)

    @JvmStatic
    fun error(message: String?) = Timber.e(message ?: "")

    @JvmStatic
    fun error(error: Throwable) = Timber.e(error)

    /** The number of planted trees: 0 means nothing is logged. */
    @JvmStatic
    fun logLevel(): Int = Timber.treeCount()

    @JvmStatic
    fun loggerCount(): Int = Timber.treeCount()
}
