package com.dalrotia.amadeuscheckout.datamodel

/** The booking being paid, as the app that starts the checkout hands it over. */
class BookingDetails(
    val flights: List<FlightDetails>?,
    val passengers: List<PassengerDetails>?
)

class FlightDetails(
    val flightNumber: String,
    val origin: String,
    val destination: String,
    val departure: String
)

class PassengerDetails(
    val name: String,
    val type: String
)
