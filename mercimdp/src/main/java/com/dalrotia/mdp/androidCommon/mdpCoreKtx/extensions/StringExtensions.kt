package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

/** Config values arrive as text: "true" in any case is on, anything else off. */
fun String?.isTrueString(): Boolean = this.equals("true", ignoreCase = true)

val String?.isTrue: Boolean
    get() = isTrueString()

/** null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

/** "true"/"false" in any case, otherwise the given default. */
fun String?.booleanOrDefault(default: Boolean): Boolean = when {
    this.equals("true", ignoreCase = true) -> true
    this.equals("false", ignoreCase = true) -> false
    else -> default
}

/**
 * The app stores its language as the code of its language choice ("GB", "CN", ...); the server
 * and the system locale take the ISO 639 language code.
 */
fun String.toLanguageCode(): String = when (uppercase()) {
    "GB", "EN", "US" -> "en"
    "MY", "MS" -> "ms"
    "CN", "TW", "ZH" -> "zh"
    "JP", "JA" -> "ja"
    "KR", "KO" -> "ko"
    "TH" -> "th"
    "ID" -> "id"
    "AR", "SA" -> "ar"
    else -> lowercase()
}

/** A version name as one number, e.g. "11.1.10" gives 111110 (0 when it has no digits). */
fun String.toVersionInt(): Int = filter { it.isDigit() }.toIntOrNull() ?: 0
