/*
 * Carries the card vendor list and a billing-address flag, and packs them into a Parcel so they
 * can pass between Android components. writeToParcel and createFromParcel must stay in the same
 * order: a presence int, then the count and each vendor, then the flag string.
 */
package com.dalrotia.amadeuscheckout.datamodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentMethodConfig(
    val cardVendors: List<CardVendorData>?,
    @field:Json(name = "billingAddress")
    val billingAddressActive: String? = "false"
) : Parcelable {

    /**
     * Only the exact string "true" counts, so null, "false" and "TRUE" all give false.
     */
    fun hasBillingAddress() = billingAddressActive == "true"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cardVendors != null) {
            // A leading 1 or 0 lets the reader restore null separately from an empty list.
            parcel.writeInt(1)
            parcel.writeInt(cardVendors.size)
            for (data in cardVendors) {
                data.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(billingAddressActive)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodConfig> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodConfig {
            val data =
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    var loop = size
                    val list = ArrayList<CardVendorData>(size)
                    // Counts down from size, so a size of 3 reads exactly three vendors.
                    while (loop != 0) {
                        val c = CardVendorData.CREATOR.createFromParcel(parcel)
                        list.add(c)
                        loop -= 1
                    }
                    list
                } else {
                    null
                }

            // The flag is read last because writeToParcel writes it after the vendors.
            return PaymentMethodConfig(data, parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentMethodConfig?> {
            return arrayOfNulls(size)
        }
    }
}
