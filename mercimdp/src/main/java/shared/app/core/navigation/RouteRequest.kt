package shared.app.core.navigation

import android.app.Activity
import java.lang.ref.WeakReference

/** Who asks for a route, and what the route's screen gets ("intent", "dataUri", "function", ...). */
class RouteRequest(val origin: WeakReference<Activity>) {
    val params: HashMap<String, Any> = HashMap()
}
