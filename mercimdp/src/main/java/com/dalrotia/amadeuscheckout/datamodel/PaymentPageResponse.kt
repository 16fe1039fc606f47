/*
 * Models a payment page reply from the backend, with action, status, optional data, fee amount,
 * vendor and backend messages. The error helpers read the messages array, and equals and hashCode
 * are written by hand so that the array is compared by content and vendor is left out.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentPageResponse(

    val action: String,

    val status: String,

    val data: ResponseData? = null,

    val obfees_amount: String? = "",

    @field:Json(name = "vendor_bin")
    var vendor: String? = null,

    val messages: Array<BEMessage>?,
) {
    fun getError(): String {
        // Returns "" when messages is null; otherwise first requires at least one error message,
        // so check hasErrors() first.
        return messages?.first { err -> err.isError() }?.text ?: ""
    }

    fun hasErrors(): Boolean {
        return messages?.any { it.isError() } ?: false
    }

    // vendor is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaymentPageResponse

        if (action != other.action) return false
        if (status != other.status) return false
        if (data != other.data) return false
        if (obfees_amount != other.obfees_amount) return false
        // Arrays are compared element by element, and a null array matches only another null
        // array.
        if (messages != null) {
            if (other.messages == null) return false
            if (!messages.contentEquals(other.messages)) return false
        } else if (other.messages != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (obfees_amount?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals test in equals, so equal responses always hash
        // alike.
        result = 31 * result + (messages?.contentHashCode() ?: 0)
        return result
    }
}
