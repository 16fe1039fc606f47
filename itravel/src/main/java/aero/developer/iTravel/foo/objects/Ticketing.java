/*
 * Holds four text values about a ticket: type, status, traveler reference number and time limit.
 * It is a serializable bean with no validation. Every field starts null until it is set through
 * the four-argument constructor or a setter.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class Ticketing implements Serializable{
	/**
	 * Fixed version id checked when instances are deserialized; changing it makes previously
	 * serialized Ticketing data fail to load.
	 */
	private static final long serialVersionUID = 5801325614278186244L;
	
	String ticketType=null;
	String ticketingStatus=null;
	String travelerRefNumber=null;
	String ticketTimeLimit=null;
	
	public Ticketing(){}

	
	public Ticketing(String ticketType, String ticketingStatus, String travelerRefNumber, String ticketTimeLimit) {
		super();
		this.ticketType=ticketType;
		this.ticketingStatus=ticketingStatus;
		this.travelerRefNumber=travelerRefNumber;
		this.ticketTimeLimit=ticketTimeLimit;
	}

	/**
	 * Output looks like 'Ticketing [ticketType=X, ticketingStatus=null, ...]', with unset fields
	 * printed as null.
	 */
	@Override
	public String toString() {
		return "Ticketing [ticketType=" + ticketType + ", ticketingStatus=" + ticketingStatus + ", travelerRefNumber="
				+ travelerRefNumber + ", ticketTimeLimit=" + ticketTimeLimit + "]";
	}


	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public String getTicketingStatus() {
		return ticketingStatus;
	}

	public void setTicketingStatus(String ticketingStatus) {
		this.ticketingStatus = ticketingStatus;
	}

	public String getTravelerRefNumber() {
		return travelerRefNumber;
	}

	public void setTravelerRefNumber(String travelerRefNumber) {
		this.travelerRefNumber = travelerRefNumber;
	}

	public String getTicketTimeLimit() {
		return ticketTimeLimit;
	}

	public void setTicketTimeLimit(String ticketTimeLimit) {
		this.ticketTimeLimit = ticketTimeLimit;
	}
}
