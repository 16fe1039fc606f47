package com.dalrotia.mdp.androidCommon.stylekit.utilities

import android.content.res.Resources
import android.graphics.Color
import shared.app.modules.common.style.theme.ThemeManager

/** Theme colours as colour ints for views that are coloured in code. */
object StyleColorUtils {

    /** The colour of a theme key; transparent when the theme has none. */
    @JvmStatic
    fun getColor(key: String): Int = ThemeManager.resolve(key, Color.TRANSPARENT)

    @JvmStatic
    fun color(key: String): Int = getColor(key)

    /** The user's font scale, for text sizes set in code in absolute units. */
    @JvmStatic
    fun getTextSizeScale(): Float = Resources.getSystem().configuration.fontScale

    /** The factor text sizes of the theme are multiplied by (the user's font scale). */
    @JvmStatic
    fun getScaleFactor(): Float = getTextSizeScale()
}
