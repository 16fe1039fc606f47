package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Turns a view by the given degrees from where it stands, then runs onEnd. */
fun rotate(view: View, degrees: Float, duration: Long, onEnd: () -> Unit) {
    view.animate().rotationBy(degrees).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.animate().setListener(null)
            onEnd()
        }
    }).start()
}

/** Moves each of two views to where the other stands (they stay there), then runs onEnd. */
fun swapViews(first: View, second: View, duration: Long, onEnd: () -> Unit) {
    val firstX = first.x
    val firstY = first.y
    second.animate().x(firstX).y(firstY).setDuration(duration).start()
    first.animate().x(second.x).y(second.y).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            first.animate().setListener(null)
            onEnd()
        }
    }).start()
}
