/*
 * Holds card details for a payment; Moshi writes the annotated fields under their JSON keys, such
 * as pan and CVV, and skips the transient fields.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreditCardPaymentMethodData(
    @field:Json(name = "pan")
    var creditCardNumber: String = "",
    @field:Json(name = "CVV")
    var cvv: String = "",
    @field:Json(name = "expyear")
    var expiryYear: String = "",
    @field:Json(name = "expmonth")
    var expiryMonth: String = "",
    @field:Json(name = "holdername")
    var cardHolderName: String = "",
    var address: AddressData? = null,
    var vendor: String? = "",
    @Transient
    override var identifier: String = ""
) : PaymentMethodData {
    @Transient
    var expiryDate: String = ""

    /**
     * Copied once from vendor at construction, with null becoming empty; later changes to vendor
     * don't update it.
     */
    @Transient
    var displayVendor: String = vendor ?: ""
}
