package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.app.Activity
import java.lang.ref.WeakReference

/** A screen's back press: runs the screen's back action while the screen is still there. */
class BackHandler(activity: Activity) {

    private val screen = WeakReference(activity)

    fun setCallback(callback: () -> Unit) {
        val activity = screen.get() ?: return
        if (!activity.isFinishing) callback()
    }
}
