/*
 * Serializable holder of one flight's seat map. Its six identifying strings have setters only, and
 * the cabin list is the only value this class returns.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

/**
 * The seat map of one flight ("seatMaps" entry): flight identification and its cabins.
 */
public class SeatMap implements Serializable {
	private static final long serialVersionUID = -388303802925016473L;
	String departureDateTime = null;
	String flightNumber = null;
	String departureAirport = null;
	String arrivalAirport = null;
	String equipmentCode = null;
	String operatingAirline = null;
	/**
	 * Starts null, not empty, and setCabins stores the caller's list by reference, so getCabins
	 * can return null and callers need a null check before iterating.
	 */
	List<Cabin> cabins = null;

	public SeatMap() {
	}

	public void setDepartureDateTime(String departureDateTime) {
		this.departureDateTime = departureDateTime;
	}
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	public void setDepartureAirport(String departureAirport) {
		this.departureAirport = departureAirport;
	}
	public void setArrivalAirport(String arrivalAirport) {
		this.arrivalAirport = arrivalAirport;
	}
	public void setEquipmentCode(String equipmentCode) {
		this.equipmentCode = equipmentCode;
	}
	public void setOperatingAirline(String operatingAirline) {
		this.operatingAirline = operatingAirline;
	}
	public List<Cabin> getCabins() {
		return cabins;
	}
	public void setCabins(List<Cabin> cabins) {
		this.cabins = cabins;
	}
}
