package platform.mdp.core.links

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Work waiting for the app's links to be resolved, by package. The registry holds the blocks
 * weakly: a block whose owner is gone is dropped.
 */
object CallbackRegistry {

    private val pending = ConcurrentHashMap<String, MutableList<WeakReference<() -> Unit>>>()

    fun register(key: String, callback: WeakReference<() -> Unit>) {
        pending.getOrPut(key) { mutableListOf() }.add(callback)
    }

    /** Takes the blocks waiting under key. */
    fun take(key: String): List<() -> Unit> = pending.remove(key)?.mapNotNull { it.get() } ?: emptyList()
}
