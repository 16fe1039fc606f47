package shared.app.modules.common.style.model

/** One text style of fonts.json: font (a name of its "fonts" table), size in sp, colour key. */
data class TextStyle(val fontName: String?, val size: Float, val color: String?)
