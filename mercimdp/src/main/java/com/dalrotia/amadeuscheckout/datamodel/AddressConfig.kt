/*
 * Pairs optional address field settings with an optional country list. Equality and hashing are
 * overridden so that two configs match when their fields are equal and their country arrays hold
 * equal elements in the same order.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
data class AddressConfig(
    val fields: AddressFields?,
    val countries: Array<Country>?
) {
    // Countries are compared by content, not by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddressConfig

        if (fields != other.fields) return false
        if (countries != null) {
            if (other.countries == null) return false
            if (!countries.contentEquals(other.countries)) return false
        } else if (other.countries != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = fields?.hashCode() ?: 0
        // Mixes the fields hash with the array's content hash, so configs that are equal by
        // content also hash alike; a null part counts as 0.
        result = 31 * result + (countries?.contentHashCode() ?: 0)
        return result
    }
}
