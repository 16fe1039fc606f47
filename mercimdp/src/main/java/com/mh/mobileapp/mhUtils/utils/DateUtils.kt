package com.mh.mobileapp.mhUtils.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date texts in a pattern, in the device's locale and time zone. */
object DateUtils {

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** The date text given in one pattern written in another; the text itself when it doesn't parse. */
    @JvmStatic
    fun convertFormat(date: String, inputPattern: String, outputPattern: String): String = try {
        val parsed = SimpleDateFormat(inputPattern, Locale.US).parse(date)
        if (parsed == null) date else formatDate(parsed, outputPattern)
    } catch (e: ParseException) {
        date
    }
}
