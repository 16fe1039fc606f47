package com.dalrotia.mdp.uikit.pageheader

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.telecom.TelecomManager
import androidx.fragment.app.FragmentManager
import com.app.common.utils.context.AppContextProvider
import logging.core.Logger

/** Told when a call starts or ends, so a page header shows or hides its "return to call" bar. */
interface TopBarIconStateListener {
    fun onStateChanged(showTopIndicator: Boolean)
}

/**
 * Whether a voice call is going on (the device's audio is in a call or a voice-over-IP
 * conversation), for the page headers' "return to call" bar.
 */
object ViewCoVChecker {

    private fun audio() = AppContextProvider.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun isCallActive(): Boolean = audio().mode.let { it == AudioManager.MODE_IN_CALL || it == AudioManager.MODE_IN_COMMUNICATION }

    /** The listener hears of the call state's changes (Android 12 and later report them). */
    fun setTopBarIconStateListener(listener: TopBarIconStateListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audio().addOnModeChangedListener(AppContextProvider.context.mainExecutor) { listener.onStateChanged(isCallActive()) }
        }
    }

    /** Shows the call going on (its screen). */
    fun show(fragmentManager: FragmentManager) = openCall(fragmentManager)

    /** Back to the call's screen. */
    fun openCall(fragmentManager: FragmentManager) {
        val telecom = AppContextProvider.context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        try {
            telecom.showInCallScreen(false)
        } catch (e: SecurityException) {
            Logger.error("in-call screen: $e")
        }
    }
}
