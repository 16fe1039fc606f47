package com.mh.mobileapp.flightStatus

/**
 * The airports the flight status search has selected: the route search of the results screen asks
 * for the flights between them.
 */
object FlightSearchInfo {

    /** A selected airport: its code, and the code of the airline the search is for. */
    class AirportInfo(val airportCode: String?, val carrierCode: String?)

    @JvmStatic
    var fromInfo: AirportInfo = AirportInfo(null, null)

    @JvmStatic
    var toInfo: AirportInfo = AirportInfo(null, null)
}
