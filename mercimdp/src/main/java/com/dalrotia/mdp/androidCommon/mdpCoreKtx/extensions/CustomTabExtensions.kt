package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/** Opens the page in a browser tab with the toolbar in the given colour. */
fun Context.openCustomTab(url: String, toolbarColor: Int) {
    CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build())
        .build()
        .launchUrl(this, Uri.parse(url))
}
