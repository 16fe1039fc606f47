package com.dalrotia.mdp.androidCommon.mdpstorage.preferences

import android.content.Context
import android.content.SharedPreferences
import com.app.common.utils.context.AppContextProvider

/** The app's one SharedPreferences file (separate from the default file that older versions used). */
object PreferencesHolder {

    private const val FILE = "mdp_app_preferences"

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextProvider.context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun preferences(): SharedPreferences = getPreferences()

    val appSharedPreferences: SharedPreferences
        get() = getPreferences()

    val prefs: SharedPreferences
        get() = getPreferences()
}
