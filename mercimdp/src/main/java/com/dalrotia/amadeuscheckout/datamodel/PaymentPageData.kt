/*
 * Payment page content; ob fee calculation defaults to false, and frontend type and expiry may be
 * null.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
data class PaymentPageData(
    val amount: String,
    val available_mops: List<PaymentMethod>,
    val currency: String,
    val calculate_ob_fee: Boolean = false,
    val frontend_type: String?,
    val expires_in: Int?
)
