/*
 * Maps the JSON keys fieldName and selectContent to a name and its list of string maps.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class JsonConfig(
    @field:Json(name = "fieldName")
    val field: String,
    @field:Json(name = "selectContent")
    val content: List<Map<String, String>>
)
