package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

/** A site setting as a flag: "true" (any case) is on, anything else off. */
fun String?.toBooleanFlag(): Boolean = this.equals("true", ignoreCase = true)

/** The text with its placeholders {0}, {1}, ... filled from the list in order. */
fun String.formatWith(args: List<String?>): String {
    var text = this
    args.forEachIndexed { i, arg -> text = text.replace("{$i}", arg ?: "") }
    return text
}
