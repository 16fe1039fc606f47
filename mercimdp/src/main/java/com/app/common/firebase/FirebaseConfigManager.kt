/*
 * Keeps the app's default values and reads remote config through
 * FirebaseRemoteConfig.getInstance() on every call. applyDefaults registers the defaults without
 * waiting. fetch fetches the server's values and activates them, and the getters read whatever is
 * active at the time.
 */
package com.app.common.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import logging.core.Logger

/**
 * The app's remote config (Firebase Remote Config) with the app's defaults: the values the app
 * runs on until a fetch brings the server's.
 */
object FirebaseConfigManager {

    /**
     * The value types fix the getter to use for each key: Boolean keys go with getBoolean, Long
     * keys with getLong, and String keys with read.
     */
    private val defaults: Map<String, Any> = mapOf(
        "ENABLE_PROFILE_MAINTENANCE_MODE" to false,
        "ENABLE_FORCE_UPGRADE" to false,
        "FORCE_UPGRADE_VERSION_MIN" to "",
        "time_in_app_update_backoff_minutes" to 180L,
        "INFLIGHT_MENU_FILE_EXPIRY_DAYS" to 30L,
        "MC_DESIGNER_BORDER" to false,
        "feature_flag_rating_notification" to true,
        "feature_flag_ancillary_services_notification" to true,
        "feature_flag_baggage_gate_info" to true,
        "feature_flag_travel_pass" to true,
        "ENABLE_FLIGHT_STATUS_NOTIFICATION" to false
    )

    private fun config(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun initialize() {
        config()
    }

    fun applyDefaults() {
        // The call returns before the defaults are stored, so a read made straight after may still
        // get the library's built-in default for that type.
        config().setDefaultsAsync(defaults)
    }

    fun fetch() {
        // A failed fetch is only logged, and the values already active stay in force.
        config().fetchAndActivate().addOnFailureListener { Logger.error("remote config fetch: $it") }
    }

    @JvmStatic
    fun getValue(key: String): FirebaseRemoteConfigValue = config().getValue(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = getBoolean(key)

    @JvmStatic
    fun getLong(key: String): Long = getValue(key).asLong()

    @JvmStatic
    fun read(context: Context, key: String): String = getValue(key).asString()
}
