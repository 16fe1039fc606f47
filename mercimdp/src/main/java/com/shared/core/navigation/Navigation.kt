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

    /** The route of a screen opened over the home screen. */
    @JvmStatic
    fun route(name: String): ArrayList<String> = arrayListOf("MainActivity", name)

    /** Opens the screen of the route's last name from the activity. */
    @JvmStatic
    fun openRoute(route: ArrayList<String>, activity: Activity) {
        NavigationStack.push(route, RouteRequest(WeakReference(activity)))
    }

    /** Opens the screen of the route with the params' arguments (the routing gives it their "bundle" as extras). */
    @JvmStatic
    fun navigate(route: ArrayList<String>, params: RouteParams) {
        val origin = params.origin.get() ?: return
        val request = RouteRequest(WeakReference(origin))
        request.params.putAll(params.arguments)
        NavigationStack.push(route, request)
    }
}
