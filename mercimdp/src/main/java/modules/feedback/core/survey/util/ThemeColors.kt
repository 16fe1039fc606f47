package modules.feedback.core.survey.util

import shared.app.modules.common.style.theme.ThemeManager

/** Theme colours as "#RRGGBB" text (for HTML), with a fallback colour. */
object ThemeColors {
    @JvmStatic
    fun getHex(key: String, fallback: Int): String = ThemeManager.getColor(key) ?: String.format("#%06X", 0xFFFFFF and fallback)
}
