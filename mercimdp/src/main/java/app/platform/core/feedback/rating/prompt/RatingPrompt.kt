package app.platform.core.feedback.rating.prompt

import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import shared.app.core.data.config.LocalizedStrings

/**
 * When to ask for an app rating: never again once rated, otherwise when the last ask is older than
 * the site's "ratingPromptDays" (30 days when the site sets none).
 */
class RatingPrompt {

    companion object COMPANION {
        const val KEY_RATED = "RATING_GIVEN"
        const val KEY_LAST_ASKED = "RATING_LAST_ASKED"

        @JvmStatic
        fun shouldShow(): Boolean {
            val prefs = PreferencesHolder.getPreferences()
            if (prefs.getBoolean(KEY_RATED, false)) return false
            val days = LocalizedStrings.get("ratingPromptDays").toLongOrNull() ?: 30L
            return System.currentTimeMillis() - prefs.getLong(KEY_LAST_ASKED, 0L) >= days * 86_400_000L
        }

        @JvmStatic
        fun asked() {
            PreferencesHolder.getPreferences().edit().putLong(KEY_LAST_ASKED, System.currentTimeMillis()).apply()
        }

        @JvmStatic
        fun rated() {
            PreferencesHolder.getPreferences().edit().putBoolean(KEY_RATED, true).apply()
        }
    }
}
