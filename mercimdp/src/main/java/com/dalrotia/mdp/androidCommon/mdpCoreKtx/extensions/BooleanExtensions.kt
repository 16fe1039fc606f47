package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date the text gives in the pattern, or null when it doesn't parse. */
fun String.toDate(pattern: String, locale: Locale? = null): Date? = try {
    SimpleDateFormat(pattern, locale ?: Locale.US).parse(this)
} catch (e: ParseException) {
    null
}

/** False for null. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A setting's whole number; empty or not a number gives 0. */
@JvmName("toInt")
fun settingToInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

/** The template with "{0}", "{1}"... replaced by the arguments in order. */
fun formatArg(template: String, args: List<String>): String {
    var text = template
    args.forEachIndexed { i, arg -> text = text.replace("{$i}", arg) }
    return text
}

/** "true" (any case, spaces around) as true; anything else, or null, as false. */
fun String?.toBooleanOrFalse(): Boolean = this?.trim().equals("true", ignoreCase = true)
