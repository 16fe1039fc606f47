package com.dalrotia.mercimdp.helpers.messaging

import android.content.Context
import android.content.Intent

/**
 * Hands app data (the trip list, the language) to the app's companions (widget, watch app) as a
 * broadcast inside the app's package: action PACKAGE.MESSAGE_BRIDGE, extras "type" and "payload".
 */
object MessageBridge {

    fun send(context: Context, payload: String, type: String) {
        val intent = Intent(context.packageName + ".MESSAGE_BRIDGE")
            .setPackage(context.packageName)
            .putExtra("type", type)
            .putExtra("payload", payload)
        context.sendBroadcast(intent)
    }
}
