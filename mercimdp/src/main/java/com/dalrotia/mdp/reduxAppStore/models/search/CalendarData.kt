/*
 * Holds a search's departure and arrival dates as separate date, month, year and day strings, plus
 * Long times, a trip type, an active time range and two (time, zone id) pairs, and makes them
 * Parcelable. Because every field is a mutable var, deepCopy gives callers a separate instance to
 * change. equals and hashCode cover the same eleven fields, while parceling carries all fifteen.
 * The creator must read the values in the same order that writeToParcel writes them.
 */
package com.dalrotia.mdp.reduxAppStore.models.search

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone

/**
 * Each pair's default zone id comes from TimeZone.getDefault() when the instance is built, so a
 * default instance made after the default zone changes carries the new id.
 */
data class CalendarData(
    var depDate: String = "",
    var depMonth: String = "",
    var depYear: String = "",
    var depDay: String = "",
    var arrDate: String = "",
    var arrMonth: String = "",
    var arrYear: String = "",
    var arrDay: String = "",
    var depTime: Long = 0L,
    var arrTime: Long = 0L,
    var tripType: String = "",
    var minActiveTime: Long = 0L,
    var maxActiveTime: Long = 0L,
    var depTimePair: Pair<Long, String> = Pair(0L, TimeZone.getDefault().id),
    var arrTimePair: Pair<Long, String> = Pair(0L, TimeZone.getDefault().id)
) : Parcelable
{
    // Returns a new instance that also holds its own copies of the time pairs
    fun deepCopy(): CalendarData {
        val depPair = depTimePair.copy()
        val arrPair = arrTimePair.copy()
        // Arguments are positional and must follow the constructor order; swapping two neighbours
        // of the same type, such as depDate and arrDate, still compiles but silently mixes the
        // fields.
        return CalendarData(
            depDate, depMonth, depYear, depDay, arrDate, arrMonth, arrYear, arrDay,
            depTime, arrTime, tripType, minActiveTime, maxActiveTime, depPair, arrPair
        )
    }

    // Equality ignores minActiveTime, maxActiveTime and the time pairs
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CalendarData

        if (depDate != other.depDate) return false
        if (depMonth != other.depMonth) return false
        if (depYear != other.depYear) return false
        if (depDay != other.depDay) return false
        if (arrDate != other.arrDate) return false
        if (arrMonth != other.arrMonth) return false
        if (arrYear != other.arrYear) return false
        if (arrDay != other.arrDay) return false
        if (depTime != other.depTime) return false
        if (arrTime != other.arrTime) return false
        if (tripType != other.tripType) return false

        return true
    }

    // Hashes exactly the fields that equals checks, so two instances that differ only in
    // arrTimePair compare and hash equal, and a HashSet keeps just one of them; change both lists
    // together.
    override fun hashCode(): Int {
        var result = depDate.hashCode()
        result = 31 * result + depMonth.hashCode()
        result = 31 * result + depYear.hashCode()
        result = 31 * result + depDay.hashCode()
        result = 31 * result + arrDate.hashCode()
        result = 31 * result + arrMonth.hashCode()
        result = 31 * result + arrYear.hashCode()
        result = 31 * result + arrDay.hashCode()
        result = 31 * result + depTime.hashCode()
        result = 31 * result + arrTime.hashCode()
        result = 31 * result + tripType.hashCode()
        return result
    }

    // This sequence is the parcel layout: eight strings, two Longs, the trip type, two more Longs,
    // then the two pairs; createFromParcel reads them back in the same order.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(depDate)
        out.writeString(depMonth)
        out.writeString(depYear)
        out.writeString(depDay)
        out.writeString(arrDate)
        out.writeString(arrMonth)
        out.writeString(arrYear)
        out.writeString(arrDay)
        out.writeLong(depTime)
        out.writeLong(arrTime)
        out.writeString(tripType)
        out.writeLong(minActiveTime)
        out.writeLong(maxActiveTime)
        // kotlin.Pair implements java.io.Serializable, so each pair is written with Java
        // serialization, including its Long and its zone id String.
        out.writeSerializable(depTimePair)
        out.writeSerializable(arrTimePair)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarData> {

            // readSerializable returns a plain Serializable, and erasure stops the cast from
            // checking the Long and String type arguments, so a mismatched payload fails only when
            // a component is used.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CalendarData {

                // Named arguments set the targets, but the parcel reads still happen top to bottom
                // and must match the write order in writeToParcel.
                return CalendarData(
                    depDate = parcel.readString()!!,
                    depMonth = parcel.readString()!!,
                    depYear = parcel.readString()!!,
                    depDay = parcel.readString()!!,
                    arrDate = parcel.readString()!!,
                    arrMonth = parcel.readString()!!,
                    arrYear = parcel.readString()!!,
                    arrDay = parcel.readString()!!,
                    depTime = parcel.readLong(),
                    arrTime = parcel.readLong(),
                    tripType = parcel.readString()!!,
                    minActiveTime = parcel.readLong(),
                    maxActiveTime = parcel.readLong(),
                    depTimePair = parcel.readSerializable() as Pair<Long, String>,
                    arrTimePair = parcel.readSerializable() as Pair<Long, String>
                )

            }

            override fun newArray(size: Int): Array<CalendarData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
