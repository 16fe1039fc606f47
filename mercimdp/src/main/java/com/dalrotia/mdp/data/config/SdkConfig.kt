package com.dalrotia.mdp.data.config

/** The app version the platform reports to its servers. */
object SdkConfig {
    @Volatile
    private var appVersion = ""

    @JvmStatic
    fun setAppVersion(version: String) {
        appVersion = version
    }

    @JvmStatic
    fun getAppVersion(): String = appVersion
}
