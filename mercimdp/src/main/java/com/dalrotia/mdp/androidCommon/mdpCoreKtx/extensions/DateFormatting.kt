package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A date as text; the default pattern is the one requests carry (yyyy-MM-dd). */
@JvmOverloads
fun formatDate(date: Date, pattern: String = "yyyy-MM-dd", locale: Locale = Locale.US): String =
    SimpleDateFormat(pattern, locale).format(date)
