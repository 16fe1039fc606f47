/*
 * Serializable record of one seat request: route, flight, passenger reference and seat, all kept
 * as text and null until set. Only the flight number, seat number and seat row can be read back.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A seat requested in a reservation ("airReservation.seatRequests") for passenger paxRef on one
 * flight.
 */
public class SeatRequest implements Serializable {
	private static final long serialVersionUID = -525437758004139572L;
	String arrivalAirport = null;
	String departureAirport = null;
	String flightNumber = null;
	String paxRef = null;
	/**
	 * seatRow and seatNumber are kept apart and are never combined or checked here; any code that
	 * shows a seat must join them itself.
	 */
	String seatNumber = null;
	String seatRow = null;

	public SeatRequest() {
	}

	public void setArrivalAirport(String arrivalAirport) {
		this.arrivalAirport = arrivalAirport;
	}
	public void setDepartureAirport(String departureAirport) {
		this.departureAirport = departureAirport;
	}
	public String getFlightNumber() {
		return flightNumber;
	}
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	public void setPaxRef(String paxRef) {
		this.paxRef = paxRef;
	}
	public String getSeatNumber() {
		return seatNumber;
	}
	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}
	public String getSeatRow() {
		return seatRow;
	}
	public void setSeatRow(String seatRow) {
		this.seatRow = seatRow;
	}
}
