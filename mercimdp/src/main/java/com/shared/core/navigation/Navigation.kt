package com.shared.core.navigation

import android.app.Activity
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import java.lang.ref.WeakReference

/** Opening routes from a feature screen, through the app's navigation stack. */
object Navigation {

    /** The home screen's route. */
    @JvmStatic
    fun defaultRoute(): ArrayList<String> = arrayListOf("MainActivity")

    /** Opens the screen of the route's last name from the activity. */
    @JvmStatic
    fun openRoute(route: ArrayList<String>, activity: Activity) {
        NavigationStack.push(route, RouteRequest(WeakReference(activity)))
    }
}
