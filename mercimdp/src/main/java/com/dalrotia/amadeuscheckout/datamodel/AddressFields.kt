/*
 * Groups the optional settings for the five address inputs, any of which may be null.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
data class AddressFields(
    val billAddressLine1: DataField?,
    val billAddressLine2: DataField?,
    val zipCode: DataField?,
    val city: DataField?,
    val country: DataField?
)
