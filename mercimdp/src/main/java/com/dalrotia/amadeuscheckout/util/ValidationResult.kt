package com.dalrotia.amadeuscheckout.util

import androidx.annotation.StringRes

/** Result of a field check: an invalid one carries a message (string resource and its arguments). */
class ValidationResult(
    private val valid: Boolean,
    @StringRes val messageResId: Int = 0,
    vararg val messageArgs: Any
) {
    fun isValid(): Boolean = valid

    fun isMessageEmpty(): Boolean = messageResId == 0
}
