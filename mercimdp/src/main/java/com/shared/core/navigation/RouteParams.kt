package com.shared.core.navigation

import android.app.Activity
import java.lang.ref.WeakReference

/** Who opens a route and what its screen gets: "bundle" (a Bundle of extras). */
class RouteParams(val origin: WeakReference<Activity>) {
    val arguments: HashMap<String, Any> = HashMap()
}
