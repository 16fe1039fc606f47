/*
 * Listens for connectivity-change broadcasts and runs an assigned callback when the active network
 * is connected or connecting.
 */
package com.dalrotia.mercimdp.services.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import logging.core.Logger

class ConnectivityBroadcastReceiver : BroadcastReceiver() {

    companion object IsHandling {
        private var isHandling = false
    }

    /**
     * If this has not been assigned when a broadcast arrives, the call throws, and the exception
     * is only logged.
     */
    lateinit var connectivityCallback: () -> Unit

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action!!
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION, true)) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // With no active network, networkInfo is null and the comparison with true fails, so
            // the callback is skipped.
            if (networkInfo?.isConnectedOrConnecting == true && !isHandling) {
                try { connectivityCallback() } catch (e: UninitializedPropertyAccessException) { Logger.error(e.localizedMessage) }
            }
        }
    }
}
