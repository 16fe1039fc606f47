/*
 * Payment method data carrying only an identifier, which @Transient keeps out of serialization.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
data class AmopData(
    @Transient
    override var identifier: String = "",
) : PaymentMethodData
