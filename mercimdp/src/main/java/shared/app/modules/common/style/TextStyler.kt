package shared.app.modules.common.style

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import logging.core.Logger
import shared.app.modules.common.style.model.TextStyle
import shared.app.modules.common.style.theme.ThemeManager
import java.util.concurrent.ConcurrentHashMap

/** Applies the theme's text styles and colours to views. */
object TextStyler {

    private val typefaces = ConcurrentHashMap<String, Typeface>()

    /** A text style key of fonts.json, or else a colour key of colors.json for the text colour. */
    @JvmStatic
    fun applyTextStyle(view: TextView, key: String) {
        val style = ThemeManager.getTextStyle(key)
        if (style != null) applyTextStyle(view, view.context, style)
        else ThemeManager.getColor(key)?.let { view.setTextColor(Color.parseColor(it)) }
    }

    @JvmStatic
    fun applyTextStyle(view: TextView, context: Context, style: TextStyle) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size)
        style.color?.let { key -> ThemeManager.getColor(key)?.let { view.setTextColor(Color.parseColor(it)) } }
        style.fontName?.let { typeface(context, it) }?.let { view.typeface = it }
    }

    @JvmStatic
    fun applyTextStyleByKey(view: TextView, key: String, context: Context) {
        ThemeManager.getTextStyle(key)?.let { applyTextStyle(view, context, it) }
    }

    @JvmStatic
    fun applyStyle(view: TextView, key: String, context: Context) = applyTextStyleByKey(view, key, context)

    @JvmStatic
    fun applyTextStyle(view: TextView, key: String, context: Context) = applyTextStyleByKey(view, key, context)

    @JvmStatic
    fun styleText(view: TextView, key: String, context: Context) = applyTextStyleByKey(view, key, context)

    /** The text style of a key on a view that shows text (switches, buttons); other views are left as they are. */
    @JvmStatic
    fun styleView(view: View, key: String) {
        if (view is TextView) applyTextStyleByKey(view, key, view.context)
    }

    /** An input's hint colour from its style's colour (none: as it is). */
    @JvmStatic
    fun applyInputStyle(view: EditText, style: TextStyle?) {
        style?.color?.let { key -> ThemeManager.getColor(key)?.let { view.setHintTextColor(Color.parseColor(it)) } }
    }

    /** The first colour as the text colour. */
    @JvmStatic
    fun applyTextColors(view: TextView, colors: List<String>) {
        colors.firstOrNull()?.let { view.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
    }

    @JvmStatic
    fun applyBackground(view: View, key: String) {
        ThemeManager.getColor(key)?.let { view.setBackgroundColor(Color.parseColor(it)) }
    }

    /** The theme colour of a key: a text's colour, or another view's background (calendar). */
    @JvmStatic
    fun applyThemeColor(view: View, key: String) {
        val color = ThemeManager.getColor(key) ?: return
        if (view is TextView) view.setTextColor(Color.parseColor(color)) else view.setBackgroundColor(Color.parseColor(color))
    }

    @JvmStatic
    fun applyFontStyle(view: TextView, key: String, context: Context) = applyTextStyleByKey(view, key, context)

    @JvmStatic
    fun applyViewStyle(view: View, key: String) = styleView(view, key)

    /** The theme colour of a key as the fill of a shape (e.g. the inbox's read indicator). */
    @JvmStatic
    fun applyColor(drawable: android.graphics.drawable.GradientDrawable, key: String) {
        ThemeManager.getColor(key)?.let { drawable.setColor(Color.parseColor(it)) }
    }

    /** The typeface of a font name of fonts.json; the default one when it can't be had. */
    @JvmStatic
    fun getTypeface(context: Context, name: String): Typeface = typeface(context, name) ?: Typeface.DEFAULT

    private fun typeface(context: Context, name: String): Typeface? {
        val file = ThemeManager.getFontFile(name) ?: return null
        typefaces[file]?.let { return it }
        return try {
            Typeface.createFromAsset(context.assets, file).also { typefaces[file] = it }
        } catch (e: RuntimeException) {
            Logger.error("font $file: $e")
            null
        }
    }
}

/** The text style of a key of fonts.json. */
fun TextView.applyStyle(key: String, context: Context) = TextStyler.applyTextStyleByKey(this, key, context)

/** The text colour of a key: its text style's colour, or a colour key. */
fun TextView.applyTextColor(key: String, context: Context) {
    val colorKey = ThemeManager.getTextStyle(key)?.color ?: key
    ThemeManager.getColor(colorKey)?.let { setTextColor(Color.parseColor(it)) }
}

/** The background colour of a colour key. */
fun View.applyThemeBackground(key: String) = TextStyler.applyBackground(this, key)

/** The text style of a key on the view (called as a plain function). */
fun applyTextStyle(view: TextView, key: String, context: Context) = TextStyler.applyTextStyleByKey(view, key, context)

/** The theme colour of a key as the view's background (called as a plain function). */
fun applyBackgroundColor(view: View, key: String) = TextStyler.applyBackground(view, key)
