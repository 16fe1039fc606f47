package shared.app.core.bus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/** The app's event bus: events posted anywhere reach the registered listeners on the main thread. */
class EventBus {
    private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    fun register(listener: (Any) -> Unit) {
        listeners.add(listener)
    }

    fun unregister(listener: (Any) -> Unit) {
        listeners.remove(listener)
    }

    fun send(event: Any) = post(event)

    fun post(event: Any) {
        main.post { listeners.forEach { it(event) } }
    }
}

object EventBusHolder {
    private val bus = EventBus()

    @JvmStatic
    fun bus(): EventBus = bus

    @JvmStatic
    fun instance(): EventBus = bus
}
