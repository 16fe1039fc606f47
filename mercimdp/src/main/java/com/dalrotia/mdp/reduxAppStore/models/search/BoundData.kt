/*
 * Describes one bound of a search as departure and arrival codes, a departure time, two
 * descriptions and a time-zone id, and lets it travel in an Android Parcel. Equality and hashing
 * both pass depTime through normalizeTime, so they agree with each other. The parcel creator
 * rebuilds an instance by reading fields in exactly the order writeToParcel writes them.
 */
package com.dalrotia.mdp.reduxAppStore.models.search

import android.os.Parcel
import android.os.Parcelable
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.normalizeTime

/**
 * depDesc and arrDesc are private, so outside code sees them only through equality and toString.
 */
class BoundData(
    val depCode:String = "",
    val arrCode:String = "",
    val depTime: Long = 0,
    private val depDesc:String = "",
    private val arrDesc:String = "",
    val timeZone: String = "UTC"
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoundData

        if (depCode != other.depCode) return false
        if (arrCode != other.arrCode) return false
        // departure times are compared in their normalized form, not as raw values
        if (normalizeTime(depTime) != normalizeTime(other.depTime)) return false
        if (depDesc != other.depDesc) return false
        if (arrDesc != other.arrDesc) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = depCode.hashCode()
        result = 31 * result + arrCode.hashCode()
        // Hashes the normalized departure time, as equals compares it, so two bounds that are
        // equal under normalizeTime also produce the same hash.
        result = 31 * result + normalizeTime(depTime).hashCode()
        result = 31 * result + depDesc.hashCode()
        result = 31 * result + arrDesc.hashCode()
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the raw depTime, so two bounds that compare equal can still print different
        // times.
        return "BoundData(depCode=$depCode, arrCode=$arrCode, depTime=$depTime, depDesc=$depDesc, arrDesc=$arrDesc, timeZone=$timeZone)"
    }

    /**
     * This write order is the parcel layout: moving only one line here would, for example, load
     * depCode into arrCode when the bound is read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(depCode)
        out.writeString(arrCode)
        out.writeLong(depTime)
        out.writeString(depDesc)
        out.writeString(arrDesc)
        out.writeString(timeZone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BoundData> {

            override fun createFromParcel(parcel: Parcel): BoundData {

                // The !! throws NullPointerException if a string slot held null; writeToParcel
                // writes only the non-null String properties.
                return BoundData(
                    depCode = parcel.readString()!!,
                    arrCode = parcel.readString()!!,
                    depTime = parcel.readLong(),
                    depDesc = parcel.readString()!!,
                    arrDesc = parcel.readString()!!,
                    timeZone = parcel.readString()!!
                )

            }

            override fun newArray(size: Int): Array<BoundData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
