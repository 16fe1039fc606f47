package shared.app.modules.uikit.drawable

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import shared.app.modules.common.style.theme.ThemeManager

/**
 * A rounded shape in theme colours. With only colorKey it is filled with that colour; with a
 * fillKey, colorKey is the border (1 dp) and fillKey the fill; a shadowKey adds a 2 dp outline in
 * that colour. radius counts rounding steps of 4 dp (2 for cards, 5 for pill buttons); cornerType
 * ("TL,TR,BL,BR", any of them) limits the rounding to those corners, empty rounds all four.
 */
class BorderDrawable @JvmOverloads constructor(
    colorKey: String,
    radius: Int,
    fillKey: String? = null,
    shadowKey: String? = null,
    cornerType: String? = null
) : GradientDrawable() {

    /** Width in pixels of the outline drawn below (0 when there is none). */
    val borderWidth: Float = Resources.getSystem().displayMetrics.density.let { density ->
        when {
            shadowKey != null && ThemeManager.getColor(shadowKey) != null -> (2 * density).toInt().toFloat()
            fillKey != null && ThemeManager.getColor(colorKey) != null -> density.toInt().coerceAtLeast(1).toFloat()
            else -> 0f
        }
    }

    init {
        val density = Resources.getSystem().displayMetrics.density
        val r = radius * density * 4
        val fill = if (fillKey != null) ThemeManager.getColors(fillKey) else ThemeManager.getColors(colorKey)
        when {
            fill.size > 1 -> colors = fill.map { Color.parseColor(it) }.toIntArray()
            fill.size == 1 -> setColor(Color.parseColor(fill[0]))
            else -> setColor(Color.TRANSPARENT)
        }
        if (fillKey != null) {
            ThemeManager.getColor(colorKey)?.let { setStroke(density.toInt().coerceAtLeast(1), Color.parseColor(it)) }
        }
        val corners = cornerType?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        if (corners.isEmpty()) {
            cornerRadius = r
        } else {
            fun at(c: String) = if (c in corners) r else 0f
            cornerRadii = floatArrayOf(at("TL"), at("TL"), at("TR"), at("TR"), at("BR"), at("BR"), at("BL"), at("BL"))
        }
        shadowKey?.let { key -> ThemeManager.getColor(key)?.let { setStroke((2 * density).toInt(), Color.parseColor(it)) } }
    }
}
