package com.dalrotia.amadeuscheckout.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object AmountFormatter {
    /**
     * The currency code, then the amount with the currency's decimals and the locale's separators:
     * 1234.5 in MYR for Locale.UK gives "MYR 1,234.50".
     */
    @JvmStatic
    fun format(amount: BigDecimal, currency: String?, locale: Locale?): String {
        val digits = try {
            Currency.getInstance(currency).defaultFractionDigits.coerceAtLeast(0)
        } catch (e: Exception) {
            2
        }
        val numberFormat = NumberFormat.getNumberInstance(locale ?: Locale.getDefault())
        numberFormat.minimumFractionDigits = digits
        numberFormat.maximumFractionDigits = digits
        val number = numberFormat.format(amount.setScale(digits, RoundingMode.HALF_UP))
        return if (currency.isNullOrEmpty()) number else "$currency $number"
    }
}
