package com.dalrotia.amadeuscheckout

/** Why a checkout did not succeed. */
enum class ErrorType {
    UNEXPECTED,
    NETWORK,
    SESSION_TIMEOUT
}
