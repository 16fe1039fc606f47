package platform.mdp.core.links

import android.os.Handler
import android.os.Looper

/** Resolves the app's pending links for a package: the blocks waiting on it run, then the callback. */
object AppLinkResolver {

    private val main = Handler(Looper.getMainLooper())

    fun resolve(packageName: String, callback: () -> Unit) {
        main.post {
            CallbackRegistry.take(packageName).forEach { it() }
            callback()
        }
    }
}
