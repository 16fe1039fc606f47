/*
 * Aggregates one air reservation: booking reference, itinerary options, passengers, ticketing,
 * special service requests, remarks, other service information strings and seat requests. The
 * no-argument constructor starts every list empty and ticketing as a new Ticketing, so a fresh
 * instance can be filled with add calls. The full constructor instead keeps whatever references it
 * receives, nulls included. Getters hand back the stored lists themselves, so changes made through
 * them alter this reservation.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AirReservation implements Serializable{	
	private static final long serialVersionUID = 6529609781329590473L;
	String bookingReferenceID=null;
	/**
	 * Empty defaults let code that iterates or adds skip null checks, but only on objects made
	 * with the no-argument constructor.
	 */
	List<OriginDestinationOption> originDestinationOptions=new ArrayList<OriginDestinationOption>();
	List<ExtendedPassenger> passengers=new ArrayList<ExtendedPassenger>();
	Ticketing ticketing=new Ticketing();
	List<SSR> SSRs=new ArrayList<SSR>();
	List<Remark> remarks=new ArrayList<Remark>();
	List<String> OSIs=new ArrayList<String>();
	List<SeatRequest> seatRequest=new ArrayList<SeatRequest>();

	public AirReservation() {}

	/**
	 * Arguments are stored as given, with no copying or null replacement; a caller passing null
	 * for a list gets null back from the matching getter.
	 */
	public AirReservation(String bookingReferenceID,
			List<OriginDestinationOption> originDestinationOptions,
			List<ExtendedPassenger> passengers, Ticketing ticketing,
			List<SSR> sSRs, List<Remark> remarks, List<String> oSIs,
			List<SeatRequest> seatRequest) {		
		this.bookingReferenceID = bookingReferenceID;
		this.originDestinationOptions = originDestinationOptions;
		this.passengers = passengers;
		this.ticketing = ticketing;
		this.SSRs = sSRs;
		this.remarks = remarks;
		this.OSIs = oSIs;
		this.seatRequest = seatRequest;
	}

	@Override
	public String toString() {
		// Joins each field's own toString into one line; seatRequest is left out of this text.
		return "bookingReferenceID: "+this.bookingReferenceID+
				", originDestinationOptions: "+this.originDestinationOptions+
				", passengers: "+this.passengers+
				", ticketing: "+this.ticketing+
				", SSRs: "+this.SSRs+
				", remarks: "+this.remarks+
				", OSIs: "+this.OSIs;
				
	}

	public String getBookingReferenceID() {
		return bookingReferenceID;
	}

	public void setBookingReferenceID(String bookingReferenceID) {
		this.bookingReferenceID = bookingReferenceID;
	}

	public List<OriginDestinationOption> getOriginDestinationOptions() {
		return originDestinationOptions;
	}

	public void setOriginDestinationOptions(
			List<OriginDestinationOption> originDestinationOptions) {
		this.originDestinationOptions = originDestinationOptions;
	}

	public List<ExtendedPassenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<ExtendedPassenger> passengers) {
		this.passengers = passengers;
	}

	public Ticketing getTicketing() {
		return ticketing;
	}

	public void setTicketing(Ticketing ticketing) {
		this.ticketing = ticketing;
	}

	public List<SSR> getSSRs() {
		return SSRs;
	}

	public void setSSRs(List<SSR> sSRs) {
		SSRs = sSRs;
	}

	public List<Remark> getRemarks() {
		return remarks;
	}

	public void setRemarks(List<Remark> remarks) {
		this.remarks = remarks;
	}

	public List<String> getOSIs() {
		return OSIs;
	}

	public void setOSIs(List<String> oSIs) {
		OSIs = oSIs;
	}

	public List<SeatRequest> getSeatRequest() {
		return seatRequest;
	}

	public void setSeatRequest(List<SeatRequest> seatRequest) {
		this.seatRequest = seatRequest;
	}	
	
	
}
