package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils
import java.util.Locale

/** The language choice of the app ("GB", "CN", ...) as a locale. */
fun String.toLocale(): Locale = Locale(toLanguageCode())

/** The screen in the site theme for the language: its status bar in the primary colour, right-to-left for such languages. */
fun Activity.applyTheme(language: String) {
    val primary = StyleColorUtils.getColor("primaryColor")
    if (primary != Color.TRANSPARENT) window.statusBarColor = primary
    window.decorView.layoutDirection =
        if (TextUtils.getLayoutDirectionFromLocale(language.toLocale()) == View.LAYOUT_DIRECTION_RTL) View.LAYOUT_DIRECTION_RTL
        else View.LAYOUT_DIRECTION_LTR
}

/** Opens the link in a browser tab with a toolbar of the colour. */
fun Context.openCustomTab(url: String, color: Int) {
    val tab = CustomTabsIntent.Builder().setToolbarColor(color).build()
    if (this !is Activity) tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    tab.launchUrl(this, Uri.parse(url))
}

/** Shows an error message briefly. */
fun Context.showErrorToast(errorMessage: String) = Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
