package platform.mdp.core.requests.app

import android.app.Activity
import java.lang.ref.WeakReference

/** The screen that starts the profile registry; profile work reports to it while it lives. */
class AppInitRequest(activity: Activity) {
    val activity: WeakReference<Activity> = WeakReference(activity)
}
