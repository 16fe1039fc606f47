package shared.app.core.navigation

import android.app.Activity
import com.dalrotia.mdp.appState.PopRoute
import com.dalrotia.mdp.appState.PushRoute
import com.dalrotia.mdp.store.StoreHolder

/**
 * Navigation through the store: a push of a route list with a request opens the screen of its last
 * name (routing.StoreSubscriber); a push without one only records where the app is.
 */
object NavigationStack {

    @JvmStatic
    val stack: List<List<String>>
        get() = StoreHolder.getStore().state.navigationState.stack

    @JvmStatic
    @JvmOverloads
    fun push(routes: ArrayList<String>, request: RouteRequest? = null) {
        StoreHolder.getStore().dispatch(PushRoute(routes, request))
    }

    /** The newest entry. */
    @JvmStatic
    fun entry(): List<String> = stack.last()

    /** Removes an entry; the activity is the screen that leaves. */
    @JvmStatic
    fun pop(entry: List<String>, activity: Activity) {
        StoreHolder.getStore().dispatch(PopRoute(entry))
    }
}
