/*
 * Maps the JSON keys airlineorderid, PaReq, TermUrl and MD to nullable properties, so any of them
 * may be absent.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TDSParameters(
    @field:Json(name = "airlineorderid")
    val airlineOrderId: String?,

    @field:Json(name = "PaReq")
    val pareq: String?,

    @field:Json(name = "TermUrl")
    val termUrl: String?,

    @field:Json(name = "MD")
    val md: String?,
)
