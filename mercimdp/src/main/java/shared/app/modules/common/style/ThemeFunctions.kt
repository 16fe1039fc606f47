package shared.app.modules.common.style

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import shared.app.modules.common.style.theme.ThemeManager

/** The background colour of a colour key on a view. */
fun applyThemeBackground(view: View, key: String) = TextStyler.applyBackground(view, key)

/** A "#RRGGBB" text colour; null leaves the colour as it is. */
fun applyThemeTextColour(view: TextView, color: String?) {
    color?.let { view.setTextColor(Color.parseColor(it)) }
}

/** The hint colour of a key: its text style's colour, or a colour key. */
fun applyThemeHintTextColour(view: TextView, key: String, context: Context) {
    val colorKey = ThemeManager.getTextStyle(key)?.color ?: key
    ThemeManager.getColor(colorKey)?.let { view.setHintTextColor(Color.parseColor(it)) }
}
