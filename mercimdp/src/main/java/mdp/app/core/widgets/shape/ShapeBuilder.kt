package mdp.app.core.widgets.shape

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import shared.app.modules.common.style.theme.ThemeManager

/**
 * A shape in theme colours: border colour key, border width in dp, fill key, shadow key (unused
 * when the theme has no such colour) and the rounded corners ("TL,TR,BL,BR"); radius in dp.
 */
class ShapeBuilder(
    private val borderKey: String,
    borderWidthDp: Int,
    fillKey: String,
    shadowKey: String?,
    private val cornerType: String
) : GradientDrawable() {

    private val density = Resources.getSystem().displayMetrics.density

    init {
        (ThemeManager.getColor(fillKey) ?: shadowKey?.let { ThemeManager.getColor(it) })?.let { setColor(Color.parseColor(it)) }
        setBorderWidth(borderWidthDp.toFloat())
    }

    fun setRadius(radiusDp: Float) {
        val r = radiusDp * density
        val corners = cornerType.split(",").map { it.trim() }
        fun at(c: String) = if (c in corners) r else 0f
        cornerRadii = floatArrayOf(at("TL"), at("TL"), at("TR"), at("TR"), at("BR"), at("BR"), at("BL"), at("BL"))
    }

    fun setBorderWidth(widthDp: Float) {
        ThemeManager.getColor(borderKey)?.let { setStroke((widthDp * density).toInt(), Color.parseColor(it)) }
    }
}
