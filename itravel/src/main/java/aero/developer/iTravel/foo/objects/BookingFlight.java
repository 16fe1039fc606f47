/*
 * Holds a booked flight segment: the inherited Flight data plus a stop quantity and a list of
 * booking-class availabilities. A caller can build one with the three-argument constructor, or
 * start empty, copy a plain Flight's values in with setNormalFight, and then attach stop and
 * availability data through the setters. The overridden stop and availability accessors read and
 * write this class's own fields.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookingFlight extends Flight implements Serializable{
	private static final long serialVersionUID = 3118336084600470404L;
	/**
	 * Null until set; the no-argument constructor leaves it null, and setNormalFight does not
	 * touch it.
	 */
	String stopQuantity = null;
	/**
	 * Starts as an empty list, so getBookingClassAvails returns a non-null list on a default
	 * instance; the three-argument constructor and the setter replace it with the caller's list as
	 * given, which may be null.
	 */
	List<BookingClassAvail> bookingClassAvails = new ArrayList<BookingClassAvail>();

	public BookingFlight() {
		
	}
	
	/**
	 * Assigns the inherited resBookDesigCode field directly; every other inherited value keeps its
	 * default.
	 */
	public BookingFlight(String stopQuantity, List<BookingClassAvail> bookingClassAvails, String resBookDesigCode) {
		this.stopQuantity = stopQuantity;
		this.bookingClassAvails = bookingClassAvails;
		this.resBookDesigCode = resBookDesigCode;
	}

	@Override
	public String toString() {
		// Values and labels are joined with no separator between them, and the flight part comes
		// from the inherited getStringResprestation.
		return "resBookDesigCode: " + resBookDesigCode 
				+ "stopQuantity: " + stopQuantity 
				+ "flight: " + getStringResprestation() 
				+ "bookingClassAvails: " + bookingClassAvails;
	}
	
	/**
	 * Copies the given Flight's values one field at a time through the inherited setters, leaving
	 * stopQuantity and bookingClassAvails as they were. flight must be non-null, since each of its
	 * getters is called, and any Flight field not listed here is not copied.
	 */
	public void setNormalFight(Flight flight){
		setCheckedInStatus(flight.getCheckedInStatus());
		setResBookDesigCode(flight.getResBookDesigCode());
		// Passes null to getFlightStatus; what that argument selects is decided in Flight.
		setFlightStatus(flight.getFlightStatus(null));
		setBoardingDateTime(flight.getBoardingDateTime());
		setDcsFlightStatus(flight.getDcsFlightStatus());
		setFrequentFlyerProgram(flight.getFrequentFlyerProgram());
		setFrequentFlyerLevel(flight.getFrequentFlyerLevel());
		setFrequentFlyerNbr(flight.getFrequentFlyerNbr());
		setCheckedInStatus(flight.getCheckedInStatus());
		setApiRequired(flight.isApiRequired());
		setFlightSequenceNumber(flight.getFlightSequenceNumber());
		setPassengerSequenceNumber(flight.getPassengerSequenceNumber());
		setClosed(flight.isClosed());
		setSeatNumber(flight.getSeatNumber());
		setCheckedIn(flight.isCheckedIn());
		setBoarded(flight.isBoarded());
		setComments(flight.getComments());
		setArrActual(flight.getArrActual());
		setArrEstimated(flight.getArrEstimated());
		setArrivalAirport(flight.getArrivalAirport());
		setArrScheduled(flight.getArrScheduled());
		setCabin(flight.getCabin());
		setDepActual(flight.getDepActual());
		setDepartureAirport(flight.getDepartureAirport());
		setDepEstimated(flight.getDepEstimated());
		setDepScheduled(flight.getDepScheduled());
		setEquipment(flight.getEquipment());
		setFareMarketingType(flight.getFareMarketingType());
		setFlightNumber(flight.getFlightNumber());
		setFlightRPH(flight.getFlightRPH());
		setMarketingAirline(flight.getMarketingAirline());
		setMinutesToScheduledFlightDeparture(flight.getMinutesToScheduledFlightDeparture());
		setOperatingAirline(flight.getOperatingAirline());
		setRbd(flight.getRbd());
	}
	
	@Override
	public String getStopQuantity() {
		return stopQuantity;
	}
	@Override
	public void setStopQuantity(String stopQuantity) {
		this.stopQuantity = stopQuantity;
	}
	@Override
	public List<BookingClassAvail> getBookingClassAvails() {
		return bookingClassAvails;
	}
	@Override
	public void setBookingClassAvails(List<BookingClassAvail> bookingClassAvails) {
		this.bookingClassAvails = bookingClassAvails;
	}
}
