/*
 * Request body that names the chosen payment method under "mopid", with optional card data under
 * "mopdata".
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentRequestData(
    @field:Json(name = "mopid")
    var identifier: String,

    @field:Json(name = "mopdata")
    var mopData: CreditCardPaymentMethodData? = null
) {

    /**
     * Declared in the class body, so it is outside the data class constructor, equals, hashCode
     * and copy, and only the secondary constructor sets it.
     */
    @field:Json(name = "sdk")
    var scheme: AppScheme? = null

    constructor(
        identifier: String,
        data: CreditCardPaymentMethodData? = null,
        callbackScheme: String
    ) : this(identifier, data) {
        scheme = AppScheme(callbackScheme)
    }
}
