package com.mh.mobileapp.flightStatus

/**
 * The airports the flight status search has selected: the route search of the results screen asks
 * for the flights between them.
 */
object FlightSearchInfo {

    /** A selected airport: its code, and the code of the airline the search is for ("" when none is selected). */
    class AirportInfo(val airportCode: String, val carrierCode: String)

    @JvmStatic
    var fromInfo: AirportInfo = AirportInfo("", "")

    @JvmStatic
    var toInfo: AirportInfo = AirportInfo("", "")
}
