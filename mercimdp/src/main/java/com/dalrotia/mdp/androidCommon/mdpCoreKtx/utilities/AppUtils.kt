package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import shared.app.core.data.config.LocalizedStrings

/** Process-wide facts about this run of the app, set by AppController at start. */
object AppUtils {
    @Volatile private var debugMode = false
    @Volatile var profileMaintenanceMode = false
        private set
    @Volatile var appVersion = ""
        private set
    @Volatile var appVersionCode = ""
        private set
    @Volatile var traceId = ""
        private set

    @JvmStatic fun isDebugMode() = debugMode
    @JvmStatic fun setDebugMode(debug: Boolean) { debugMode = debug }
    @JvmStatic fun setProfileMaintenanceMode(on: Boolean) { profileMaintenanceMode = on }
    @JvmStatic fun setAppVersion(version: String) { appVersion = version }
    @JvmStatic fun setAppVersionCode(code: String) { appVersionCode = code }
    @JvmStatic fun setTraceId(id: String?) { traceId = id ?: "" }
}

object CommonUtils {
    @JvmStatic fun isDebugBuild() = AppUtils.isDebugMode()
}

/** Test mode (site parameter "testMode"): checks that wait on time, such as the update back-off, are off. */
object UtilityFlags {
    @JvmStatic fun isTestMode() = LocalizedStrings.get("testMode").equals("true", ignoreCase = true)
}

/** Whether the profile is in maintenance (remote config ENABLE_PROFILE_MAINTENANCE_MODE at start). */
fun isMaintenanceMode(): Boolean = AppUtils.profileMaintenanceMode
