@file:JvmName("Navigator")

package shared.common.core.navigation

import android.app.Activity
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import java.lang.ref.WeakReference

/** The screen to go to: a route name of the routing (routing.StoreSubscriber), the home screen by default. */
class Destination(val route: String)

@JvmOverloads
fun createDestination(route: String = "MainActivity"): Destination = Destination(route)

/** Opens the destination's screen through the routing and closes the activity that leaves. */
fun navigateTo(destination: Destination, activity: Activity) {
    NavigationStack.push(arrayListOf(destination.route), RouteRequest(WeakReference(activity)))
    activity.finish()
}

/** The home screen. */
fun homeDestination(): Destination = createDestination()

/** Opens the destination's screen over the screen that asks (the request's origin), with the request's params. */
fun navigate(destination: Destination, request: RouteRequest) {
    val from = request.origin.get()?.let { it.intent?.getStringExtra(shared.app.core.navigation.Navigator.ROUTE_EXTRA) ?: it.javaClass.simpleName } ?: "MainActivity"
    NavigationStack.push(arrayListOf(from, destination.route), request)
}

/** Opens the destination's screen from the activity and closes the activity. */
fun navigateWithContext(destination: Destination, activity: Activity) = navigateTo(destination, activity)
