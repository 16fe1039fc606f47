/*
 * Backend message with optional type and text; isError is true only when type is exactly "error".
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
data class BEMessage(
    val type: String?,
    val text: String?
) {
    fun isError(): Boolean {
        return type == "error"
    }
}
