package com.dalrotia.amadeuscheckout

/** Outcome of the checkout (or of one of its web redirects); resultCode is the activity result code. */
class CheckoutResult @JvmOverloads constructor(
    val status: ResultStatus,
    val error: ErrorType? = null
) {
    val resultCode: Int
        get() = status.resultCode
}
