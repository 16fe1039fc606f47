package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import java.util.Calendar

/** The same day at midnight. */
fun normalize(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
