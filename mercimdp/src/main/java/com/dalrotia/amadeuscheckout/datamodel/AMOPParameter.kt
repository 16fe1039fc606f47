/*
 * Holds one key/value string pair, kept from code shrinking by @Keep.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
data class AMOPParameter(
    val key: String,
    val value: String
)
