package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import com.dalrotia.mdp.network.config.PushTokenManager
import java.util.UUID

/** What the app tells web pages and servers about itself: trace id, version, build, install and run ids. */
object AppInfo {

    private val instance = UUID.randomUUID().toString()

    @JvmStatic
    fun traceId(): String = AppUtils.traceId

    @JvmStatic
    fun versionName(): String = AppUtils.appVersion

    @JvmStatic
    fun build(): String = AppUtils.appVersionCode

    /** Kept for the life of the installation. */
    @JvmStatic
    fun installId(): String = PushTokenManager.getDeviceId()

    /** New for each run of the app. */
    @JvmStatic
    fun instanceId(): String = instance
}
