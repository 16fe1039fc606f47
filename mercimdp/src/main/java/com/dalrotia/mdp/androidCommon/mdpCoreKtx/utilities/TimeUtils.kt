package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.normalize
import java.util.Calendar

/** The given time (milliseconds) moved to midnight of its day, so two times of one day compare equal. */
fun normalizeTime(time: Long): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    return normalize(calendar).timeInMillis
}
