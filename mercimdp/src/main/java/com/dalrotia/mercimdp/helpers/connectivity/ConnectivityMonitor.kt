package com.dalrotia.mercimdp.helpers.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.lang.ref.WeakReference

/**
 * Follows the default network while active: the callback gets true when one comes up, false when
 * it is lost. No host address is known here, so the second value is null.
 */
object ConnectivityMonitor {

    private var manager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @Synchronized
    fun register(context: WeakReference<Context>, callback: (Boolean, String?) -> Unit) {
        val ctx = context.get() ?: return
        setActive(false)
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nc = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                callback(true, null)
            }

            override fun onLost(network: Network) {
                callback(false, null)
            }
        }
        cm.registerDefaultNetworkCallback(nc)
        manager = cm
        networkCallback = nc
    }

    @Synchronized
    fun setActive(active: Boolean) {
        if (!active) {
            networkCallback?.let { manager?.unregisterNetworkCallback(it) }
            networkCallback = null
            manager = null
        }
    }
}
