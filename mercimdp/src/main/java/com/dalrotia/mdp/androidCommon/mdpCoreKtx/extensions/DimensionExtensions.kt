package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import android.content.res.Resources

/** dp to pixels on the current screen. */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

val Int.dp: Float
    get() = dpToPx()

val Int.dimension: Float
    get() = dpToPx()

/** dp to pixels (called as a plain function). */
fun toPixels(value: Int): Float = value.dpToPx()
