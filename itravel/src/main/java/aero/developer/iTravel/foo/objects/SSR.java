package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A special service request of a reservation ("airReservation.SSRs"), e.g. ssrcode "FQTV" with
 * the loyalty number in request. travlerRefNbr and flightRefNbr point to the passenger and the
 * flight it belongs to.
 */
public class SSR implements Serializable {
	private static final long serialVersionUID = -7910034102747844504L;
	String travlerRefNbr = null;
	String airlineCode = null;
	String serviceQuantity = null;
	String status = null;
	String request = null;
	String flightRefNbr = null;
	String ssrcode = null;

	public SSR() {
	}

	public String getTravlerRefNbr() {
		return travlerRefNbr;
	}
	public void setTravlerRefNbr(String travlerRefNbr) {
		this.travlerRefNbr = travlerRefNbr;
	}
	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}
	public void setServiceQuantity(String serviceQuantity) {
		this.serviceQuantity = serviceQuantity;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRequest() {
		return request;
	}
	public void setRequest(String request) {
		this.request = request;
	}
	public String getFlightRefNbr() {
		return flightRefNbr;
	}
	public void setFlightRefNbr(String flightRefNbr) {
		this.flightRefNbr = flightRefNbr;
	}
	public String getSsrcode() {
		return ssrcode;
	}
	public void setSsrcode(String ssrcode) {
		this.ssrcode = ssrcode;
	}
}
