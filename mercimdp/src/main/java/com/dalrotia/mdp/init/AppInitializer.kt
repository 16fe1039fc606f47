package com.dalrotia.mdp.init

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import shared.app.modules.common.style.theme.ThemeManager
import timber.log.Timber

/**
 * The platform's start: logging in debug builds, background work (the app's manifest has no
 * start-up provider, so WorkManager is set up here), and the theme of the shipped colors.json and
 * fonts.json.
 */
object AppInitializer {

    @JvmStatic
    fun getInstance(): AppInitializer = this

    fun init(context: Context) {
        if (AppUtils.isDebugMode() && Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        if (!WorkManager.isInitialized()) {
            // Work runs in the app's own process, the one named after its package
            WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
        }
        val colors = readAsset(context, "colors.json")
        val fonts = readAsset(context, "fonts.json")
        if (colors != null && fonts != null) ThemeManager.loadTheme(colors, fonts)
    }
}
