/*
 * Country option whose label comes from the JSON key label_code, paired with its value.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Country(
    @field:Json(name = "label_code")
    val label: String,
    val value: String
)
