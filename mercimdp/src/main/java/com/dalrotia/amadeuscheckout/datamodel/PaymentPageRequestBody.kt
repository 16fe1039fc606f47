/*
 * Request body with an action, an optional id sent as PPID, and mutable data.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentPageRequestBody(
    val action: String,
    @field:Json(name = "PPID")
    val ppid: String?,
    var data: PaymentRequestData?
)
