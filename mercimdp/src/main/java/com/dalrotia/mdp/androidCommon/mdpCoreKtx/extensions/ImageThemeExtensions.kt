@file:JvmName("ViewExtensionsKt")

package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import shared.app.modules.common.style.theme.ThemeManager

/** Tints an icon with the theme's primary colour. */
fun ImageView.applyTheme(context: Context) {
    setColorFilter(ThemeManager.resolve("primaryColor", Color.parseColor("#00529B")))
}
