/*
 * Logs a Firebase screen_view event carrying the given screen name and the activity's simple class
 * name. It goes through AnalyticsTracker, so users who opted out send nothing.
 */
package shared.app.core.analytics

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports the screens the user sees. */
object ScreenTracker {

    @JvmStatic
    fun trackScreen(name: String, activity: Activity) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        AnalyticsTracker.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
