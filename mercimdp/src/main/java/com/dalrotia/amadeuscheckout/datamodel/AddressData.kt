/*
 * Mutable address whose line and zip code properties map to snake_case JSON keys through Moshi;
 * every value defaults to an empty string.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AddressData(
    @field:Json(name = "address_line1")
    var line1: String = "",

    @field:Json(name = "address_line2")
    var line2: String = "",

    var city: String = "",

    var country: String = "",

    @field:Json(name = "zipcode")
    var zipCode: String = ""
) {
    @Transient
    var displayCountry: String = ""
}
