package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder

/**
 * The facts about the user that the home page sends with its card requests ("login", "futureTrip",
 * "recentSearch", "lastSearchSince", ...), kept as texts in the preferences.
 */
object DynamicViewBuilderHelper {

    /** Where the upcoming trip the home page shows is stored. */
    const val UPCOMING_TRIP_KEY = "DHP_UPCOMING_TRIP"

    @JvmStatic
    fun setValue(key: String, value: String) {
        PreferencesHolder.getPreferences().edit { putString(key, value) }
    }

    @JvmStatic
    fun getValue(key: String): String = PreferencesHolder.getPreferences().getString(key, "") ?: ""
}
