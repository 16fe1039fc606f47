package shared.app.core.navigation

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Routes opened by name from a screen, and leaving a screen that was opened as a route: its entry
 * leaves the navigation stack and the screen closes; when no route is left beneath it (a screen
 * opened on its own), the main screen (the default route) opens.
 */
object Navigator {

    /** The extra that tells a screen the route it was opened as (set by routing.StoreSubscriber). */
    const val ROUTE_EXTRA = "navigation_route"
    private const val BACK = "back"

    /** The default route: back to the main screen. */
    @JvmStatic
    fun navigateHome(activity: Activity) {
        val stack = NavigationStack.stack
        val route = activity.intent?.getStringExtra(ROUTE_EXTRA) ?: activity.javaClass.simpleName
        if (stack.isNotEmpty() && stack.last().lastOrNull() == route) NavigationStack.pop(stack.last(), activity)
        if (NavigationStack.stack.isEmpty()) NavigationStack.push(arrayListOf("MainActivity"), RouteRequest(WeakReference(activity)))
        activity.finish()
    }

    /** The back route: the screen beneath. */
    @JvmStatic
    fun navigateBack(activity: Activity) = navigateHome(activity)

    /** A route by its name. */
    @JvmStatic
    fun buildRoute(name: String): String = name

    /** Opens a route from the screen that asks (the request's origin). */
    @JvmStatic
    fun navigate(route: String, request: RouteRequest) {
        val from = request.origin.get()?.let { it.intent?.getStringExtra(ROUTE_EXTRA) ?: it.javaClass.simpleName } ?: "MainActivity"
        NavigationStack.push(arrayListOf(from, route), request)
    }

    @JvmStatic
    fun getBackRoute(): String = BACK

    @JvmStatic
    fun navigateTo(route: String, activity: Activity) {
        if (route == BACK) navigateBack(activity) else navigate(route, RouteRequest(WeakReference(activity)))
    }
}
