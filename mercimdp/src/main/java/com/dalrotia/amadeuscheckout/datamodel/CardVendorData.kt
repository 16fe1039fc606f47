/*
 * Card vendor record parsed from JSON by Moshi and passed between Android components as a
 * Parcelable. The display name defaults to the id, and the luhn flag is kept as a string.
 */
package com.dalrotia.amadeuscheckout.datamodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CardVendorData(
    val id: String,

    @field:Json(name = "name")
    val displayName: String = id,

    @field:Json(name = "luhn")
    private val hasLuhn: String = "true"
) : Parcelable {

    /**
     * Only the exact string "false" turns the check off; any other value, such as "FALSE", counts
     * as true.
     */
    fun hasLuhn(): Boolean {
        return hasLuhn != "false"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id);
        parcel.writeString(displayName)
        parcel.writeString(hasLuhn)
    }

    companion object CREATOR : Parcelable.Creator<CardVendorData> {
        override fun createFromParcel(parcel: Parcel): CardVendorData {
            // Reads the three strings in the order writeToParcel wrote them; a null read throws
            // because of !!.
            return CardVendorData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardVendorData?> {
            return arrayOfNulls(size)
        }
    }
}
