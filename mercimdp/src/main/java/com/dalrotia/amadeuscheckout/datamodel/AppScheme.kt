/*
 * Wraps the app callback scheme, read from the JSON key app_callback_scheme.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AppScheme(
    @field:Json(name = "app_callback_scheme")
    var callbackScheme: String
)
