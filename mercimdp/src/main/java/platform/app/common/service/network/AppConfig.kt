package platform.app.common.service.network

import android.content.Context
import com.app.common.firebase.FirebaseConfigManager
import shared.app.core.data.config.LocalizedStrings

/** The service URLs of the site data and the app's remote config flags. */
object AppConfig {

    private val urlKeys = listOf(
        "URL_FLIGHT_BAGGAGE_GATE_STATUS",
        "URL_FLIGHT_BAGGAGE_GATE_STATUS_DEV"
    )

    /** The URLs by key (site parameters "URL_..."). */
    @JvmStatic
    fun getUrlMap(): Map<String, String> = urlKeys.associateWith { LocalizedStrings.get(it) }.filterValues { it.isNotEmpty() }

    /** A remote config flag. */
    @JvmStatic
    fun getFlag(context: Context, key: String): Boolean? = FirebaseConfigManager.getBoolean(context, key)
}
