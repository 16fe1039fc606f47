package com.dalrotia.amadeuscheckout.utils

import com.dalrotia.amadeuscheckout.PaymentMethodType

object PaymentMethodResolver {
    /**
     * The type of a method of the payment page: its id as a type name ("AMOP_PAYPAL"), else its name
     * as a type's display name ("PayPal"); any other method is a plain alternative method (AMOP).
     */
    @JvmStatic
    fun resolveType(name: String, id: String): PaymentMethodType {
        return PaymentMethodType.values().firstOrNull { it.name.equals(id, ignoreCase = true) }
            ?: PaymentMethodType.values().firstOrNull { it.methodName.isNotEmpty() && it.methodName.equals(name, ignoreCase = true) }
            ?: PaymentMethodType.AMOP
    }
}
