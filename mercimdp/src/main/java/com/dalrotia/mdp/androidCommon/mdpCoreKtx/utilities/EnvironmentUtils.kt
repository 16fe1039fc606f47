package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

/** Debug builds talk to the development services, release builds to production. */
object EnvironmentUtils {
    @JvmStatic
    fun isDevelopment(): Boolean = AppUtils.isDebugMode()
}
