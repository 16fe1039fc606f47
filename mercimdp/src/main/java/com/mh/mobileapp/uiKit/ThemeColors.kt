package com.mh.mobileapp.uiKit

import shared.app.modules.common.style.theme.ThemeManager

/** Theme colours of the UI kit: the colour of a key of colors.json, or the fallback colour given. */
object ThemeColors {

    @JvmStatic
    fun getColor(key: String, fallback: Int): Int = ThemeManager.resolve(key, fallback)

    @JvmStatic
    fun resolveColor(key: String, fallback: Int): Int = ThemeManager.resolve(key, fallback)
}

/** The theme colour of a key, or the fallback when the theme has none. */
fun getThemeColor(key: String, fallback: Int): Int = ThemeColors.getColor(key, fallback)
