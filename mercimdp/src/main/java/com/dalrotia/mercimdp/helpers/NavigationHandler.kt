package com.dalrotia.mercimdp.helpers

import android.os.Handler
import android.os.Looper

/**
 * Made by AppController once remote config is set up; from then on navigation may start. Blocks
 * given to onReady run on the main thread.
 */
class NavigationHandler {
    private val main = Handler(Looper.getMainLooper())

    fun onReady(block: () -> Unit) {
        main.post(block)
    }
}
