package shared.app.modules.common.style.theme

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.app.common.utils.context.AppContextProvider
import org.json.JSONArray
import org.json.JSONObject
import shared.app.modules.common.style.model.TextStyle
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's theme, from the shipped colors.json and fonts.json. A colour entry is a "#RRGGBB" value,
 * the key of another entry, or a list of these (a gradient); a text style names a font, a size and
 * a colour key.
 */
object ThemeManager {

    private val colors = ConcurrentHashMap<String, Any>()
    private val styles = ConcurrentHashMap<String, TextStyle>()
    private val fonts = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun loadTheme(colorsJson: String, fontsJson: String) {
        val c = JSONObject(colorsJson)
        for (key in c.keys()) {
            val value = c.get(key)
            colors[key] = if (value is JSONArray) List(value.length()) { value.getString(it) } else value.toString()
        }
        val f = JSONObject(fontsJson)
        f.optJSONObject("fonts")?.let { names -> for (key in names.keys()) fonts[key] = names.getString(key) }
        f.optJSONObject("styles")?.let { all ->
            for (key in all.keys()) {
                val s = all.getJSONObject(key)
                styles[key] = TextStyle(s.optString("font", null), s.optDouble("size", 14.0).toFloat(), s.optString("color", null))
            }
        }
    }

    /** The "#RRGGBB" values of a colour key (several for a gradient), empty when unknown. */
    @JvmStatic
    fun getColors(key: String): List<String> = values(key, 0)

    /** The first value of a colour key, or null. */
    @JvmStatic
    fun getColor(key: String): String? = getColors(key).firstOrNull()

    /** The colour of a key, or the colour resource given when the theme has none. */
    @JvmStatic
    fun getColor(key: String, defaultColorRes: Int): Int {
        val value = getColor(key)
        return if (value != null) Color.parseColor(value)
        else ContextCompat.getColor(AppContextProvider.context, defaultColorRes)
    }

    /** The colour of a key, or the given colour when the theme has none. */
    @JvmStatic
    fun resolve(key: String, defaultColor: Int): Int = getColor(key)?.let { Color.parseColor(it) } ?: defaultColor

    /** A top-to-bottom gradient of "#RRGGBB" values; fewer than two give a drawable without colours. */
    @JvmStatic
    fun toGradient(colors: List<String>): GradientDrawable =
        if (colors.size < 2) GradientDrawable()
        else GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.map { Color.parseColor(it) }.toIntArray())

    @JvmStatic
    fun getTextStyle(key: String): TextStyle? = styles[key]

    /** The asset path of a font name of fonts.json, or null. */
    @JvmStatic
    fun getFontFile(name: String): String? = fonts[name]

    private fun values(key: String, depth: Int): List<String> {
        if (key.startsWith("#")) return listOf(key)
        val value = colors[key] ?: return emptyList()
        if (depth > 8) return emptyList()
        val parts = if (value is List<*>) value.map { it.toString() } else listOf(value.toString())
        return parts.flatMap { values(it, depth + 1) }
    }
}
