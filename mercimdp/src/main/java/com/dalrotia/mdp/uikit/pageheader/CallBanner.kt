package com.dalrotia.mdp.uikit.pageheader

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The "tap to return to your call" banner of a click-to-call in progress: whether a call is on,
 * the screens that show the banner (told when it starts or ends), and the call screen a tap opens.
 */
object CallBanner {

    private var callScreen: (() -> DialogFragment)? = null
    private val listeners = ArrayList<(Boolean) -> Unit>()

    @JvmStatic
    fun isActive(): Boolean = callScreen != null

    /** A call started (with the screen that shows it) or ended (null). */
    @JvmStatic
    fun setCall(screen: (() -> DialogFragment)?) {
        callScreen = screen
        listeners.toList().forEach { it(screen != null) }
    }

    @JvmStatic
    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun openCall(fragmentManager: FragmentManager) {
        callScreen?.invoke()?.show(fragmentManager, "call_banner")
    }
}
