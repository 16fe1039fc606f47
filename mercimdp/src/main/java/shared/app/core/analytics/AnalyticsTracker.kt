package shared.app.core.analytics

import android.os.Bundle
import com.app.common.utils.context.AppContextProvider
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The app's analytics, over Firebase Analytics. Nothing is sent when the user declined analytics
 * cookies (preference "COOKIE_ANALYTICS", on by default). Tracked properties wait until flush.
 */
object AnalyticsTracker {

    private val pending = ConcurrentLinkedQueue<Map<String, String>>()

    private fun analytics() = FirebaseAnalytics.getInstance(AppContextProvider.context)

    @JvmStatic
    fun isOptedOut(): Boolean = !PreferencesHolder.getPreferences().getBoolean("COOKIE_ANALYTICS", true)

    @JvmStatic
    fun logEvent(name: String, params: Bundle) {
        if (!isOptedOut()) analytics().logEvent(name, params)
    }

    /** A page view: an event named after the page with the page's properties. */
    @JvmStatic
    fun trackPage(name: String, properties: Map<String, String>) {
        val params = Bundle()
        properties.forEach { (key, value) -> params.putString(key, value) }
        logEvent(name, params)
    }

    /** An event with its properties. */
    @JvmStatic
    fun trackEvent(name: String, properties: Map<String, String>) = trackPage(name, properties)

    /** Queues user properties; the callback runs once they are queued. */
    @JvmStatic
    fun track(properties: Map<String, String>, callback: () -> Unit) {
        pending.add(properties)
        callback()
    }

    /** Sends the queued user properties. */
    @JvmStatic
    fun flush() {
        while (true) {
            val properties = pending.poll() ?: break
            if (isOptedOut()) continue
            properties.forEach { (name, value) -> analytics().setUserProperty(name, value) }
        }
    }
}
