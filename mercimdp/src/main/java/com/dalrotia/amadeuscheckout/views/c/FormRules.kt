/*
 * Holds the converters that regroup typed card digits and the validators that FormSection runs on
 * each field. Each validator reports its verdict to the observer it is given, as a
 * ValidationResult that carries an error message id when invalid.
 */
package com.dalrotia.amadeuscheckout.views.c

import com.dalrotia.amadeuscheckout.R
import com.dalrotia.amadeuscheckout.datamodel.CardVendorData
import com.dalrotia.amadeuscheckout.util.FieldValidator
import com.dalrotia.amadeuscheckout.util.ValidationResult
import com.dalrotia.amadeuscheckout.util.ValueConverter
import java.util.Calendar

/** Formats and checks of the card and address fields. */
internal object FormRules {
    /** Digits in groups of four: "4111111111111111" gives "4111 1111 1111 1111". */
    val cardNumberFormat = ValueConverter<String, String> { value ->
        value.filter { it.isDigit() }.take(19).chunked(4).joinToString(" ")
    }

    /** "MM/YY": the slash comes after the month's two digits ("0727" gives "07/27"). */
    val expiryFormat = ValueConverter<String, String> { value ->
        val digits = value.filter { it.isDigit() }.take(4)
        // Up to two digits stay without a slash: "07" stays "07", while "072" gives "07/2".
        if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
    }

    fun digits(value: String): String = value.filter { it.isDigit() }

    /** 12 to 19 digits that pass the Luhn check, unless the card's vendor has none. */
    fun cardNumber(vendor: () -> CardVendorData?) = FieldValidator { value, _, observer ->
        val number = digits(value)
        // An unknown vendor (null) still needs the Luhn check; only a vendor whose hasLuhn is
        // false skips it. The length rule holds for every number.
        val valid = number.length in 12..19 && (vendor()?.hasLuhn() == false || luhn(number))
        observer.onChanged(result(valid, R.string.am_error_card_number))
    }

    /** "MM/YY" of this month or later. */
    val expiry = FieldValidator { value, _, observer ->
        val match = Regex("(0[1-9]|1[0-2])/(\\d{2})").matchEntire(value)
        val valid = match != null && run {
            val now = Calendar.getInstance()
            val year = 2000 + match.groupValues[2].toInt()
            val month = match.groupValues[1].toInt()
            // Both sides are counted in months; Calendar.MONTH counts from 0, hence the +1.
            // "07/27" gives 2027*12+7 = 24331. This passes while the current month's count is no
            // higher, so the card's own month still counts as valid.
            year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        }
        observer.onChanged(result(valid, R.string.am_error_card_expiry))
    }

    val cvv = FieldValidator { value, _, observer ->
        observer.onChanged(result(value.matches(Regex("\\d{3,4}")), R.string.am_error_card_cvv))
    }

    /**
     * Uses isNotBlank, so text of spaces only fails.
     */
    val required = FieldValidator { value, _, observer ->
        observer.onChanged(result(value.isNotBlank(), R.string.am_error_required))
    }

    val optional = FieldValidator { _, _, observer ->
        observer.onChanged(ValidationResult(true))
    }

    fun luhn(number: String): Boolean {
        var sum = 0
        number.reversed().forEachIndexed { i, c ->
            val d = c - '0'
            // Every second digit from the right is doubled, with 9 taken off when the result is
            // above 9. "59" reversed gives 9 + (10 - 9) = 10, so it passes.
            sum += if (i % 2 == 1) (if (d * 2 > 9) d * 2 - 9 else d * 2) else d
        }
        return sum % 10 == 0
    }

    private fun result(valid: Boolean, message: Int): ValidationResult {
        return if (valid) ValidationResult(true) else ValidationResult(false, message)
    }
}
