package shared.app.core.navigation

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Leaving a screen that was opened as a route: its entry leaves the navigation stack and the screen
 * closes; when no route is left beneath it (a screen opened on its own), the main screen (the
 * default route) opens.
 */
object Navigator {

    /** The default route: back to the main screen. */
    @JvmStatic
    fun navigateHome(activity: Activity) {
        val stack = NavigationStack.stack
        if (stack.isNotEmpty() && stack.last().lastOrNull() == activity.javaClass.simpleName) NavigationStack.pop(stack.last(), activity)
        if (NavigationStack.stack.isEmpty()) NavigationStack.push(arrayListOf("MainActivity"), RouteRequest(WeakReference(activity)))
        activity.finish()
    }

    /** The back route: the screen beneath. */
    @JvmStatic
    fun navigateBack(activity: Activity) = navigateHome(activity)
}
