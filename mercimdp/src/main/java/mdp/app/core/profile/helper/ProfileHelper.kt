package mdp.app.core.profile.helper

import android.content.Context
import com.dalrotia.mdp.network.config.PushTokenManager
import java.util.Locale

/**
 * Sets the profile's formats (dates with month names) to the app's language for the screen that
 * is opening (the context's locale when the app has none set).
 */
class ProfileHelper(context: Context) {
    init {
        val code = PushTokenManager.languageCode()
        locale = if (code.isNullOrEmpty()) context.resources.configuration.locales[0] else Locale(code)
    }

    companion object {
        /** The locale of the profile's formats. */
        @JvmStatic
        var locale: Locale = Locale.US
            private set
    }
}
