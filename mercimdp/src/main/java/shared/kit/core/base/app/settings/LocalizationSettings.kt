package shared.kit.core.base.app.settings

import java.util.Locale

/** The language (ISO code) texts, dates and numbers are shown in. */
object LocalizationSettings {

    fun setLanguage(code: String) {
        if (code.isNotEmpty()) Locale.setDefault(Locale(code))
    }
}
