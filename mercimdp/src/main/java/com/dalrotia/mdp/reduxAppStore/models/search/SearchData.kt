package com.dalrotia.mdp.reduxAppStore.models.search

import android.os.Parcel
import android.os.Parcelable
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder

/**
 * A search as the search form made it: trip type ("R" return, "O" one way, "M" multi-city), the
 * airports, the days (milliseconds), the multi-city flights, passengers and cabin. Kept as JSON in
 * the recent and abandoned searches and handed on in bundles (its parcel is that JSON).
 */
data class SearchData(
    var tripType: String = "R",
    var airportData: SearchAirportData = SearchAirportData(),
    var departureTime: Long = 0L,
    var returnTime: Long = 0L,
    var multiCityList: ArrayList<MultiCityData> = ArrayList(),
    var adults: Int = 1,
    var children: Int = 0,
    var infants: Int = 0,
    var cabinData: CabinData = CabinData(),
    var showReturn: Boolean = true
) : Parcelable {

    /** The search as a recent search: its bounds (a return adds the way back), passengers and cabin. */
    fun toRecentSearch(): RecentSearchData {
        val bounds = ArrayList<BoundData>()
        if (tripType == "M") {
            // a multi-city flight's day is its date text (yyyy-MM-dd)
            multiCityList.forEach { bounds.add(BoundData(it.departureCode, it.arrivalCode, dayOf(it.dateParamString), it.departureSubTitle, it.arrivalSubTitle)) }
        } else {
            bounds.add(BoundData(airportData.departureCodes, airportData.arrivalCodes, departureTime, airportData.departureTitle, airportData.arrivalTitle))
            if (tripType == "R") {
                bounds.add(BoundData(airportData.arrivalCodes, airportData.departureCodes, returnTime, airportData.arrivalTitle, airportData.departureTitle))
            }
        }
        val pax = ArrayList<PaxObject>()
        pax.add(PaxObject("ADT", "", "", adults, true, false, "", false, false, false))
        pax.add(PaxObject("CHD", "", "", children, false, false, "", false, false, false))
        pax.add(PaxObject("INF", "", "", infants, false, false, "", false, false, false))
        return RecentSearchData(tripType, bounds, PaxData("", pax, ArrayList()), cabinData.selectedCabin, false)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GsonHolder.defaultGson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        private fun dayOf(date: String): Long = try {
            java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(date)?.time ?: 0L
        } catch (e: java.text.ParseException) {
            0L
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchData> {
            override fun createFromParcel(parcel: Parcel): SearchData =
                GsonHolder.defaultGson().fromJson(parcel.readString(), SearchData::class.java)

            override fun newArray(size: Int): Array<SearchData?> = arrayOfNulls(size)
        }
    }
}

/** The airports of a search: codes (a city's airports joined by ";") and the names shown. */
data class SearchAirportData(
    var departureCodes: String = "",
    var departureTitle: String = "",
    var arrivalCodes: String = "",
    var arrivalTitle: String = ""
)
