package platform.mdp.core.lifecycle

import android.app.Activity
import com.adobe.marketing.mobile.MobileCore

/**
 * Reports the app's sessions to the marketing SDK's lifecycle: a session runs while one of the
 * app's screens is resumed.
 */
object LifecycleTracker {

    fun start(activity: Activity) {
        MobileCore.setApplication(activity.application)
    }

    fun resume(activity: Activity) {
        MobileCore.lifecycleStart(null)
    }

    fun pause(activity: Activity) {
        MobileCore.lifecyclePause()
    }
}
