/*
 * Carries one boarding pass: route, seat and cabin, passenger names, booking and ticket
 * references, several URLs, boarding and schedule times, frequent-flyer fields, a cached image and
 * a wallet flag. The 26-argument constructor fills the server-supplied fields in one step.
 * apiTicketId, addedToWallet and cachedBoardingPassImage can only be set through their setters.
 * Each accessor reads or writes one field directly, with no validation.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class BoardingPass implements Serializable{
	
	/**
	 * Fixes the serialization stream version. Changing it breaks deserialization of instances
	 * stored earlier.
	 */
	private static final long serialVersionUID = 6229653296523901453L;
	
	/**
	 * Left out of the full constructor, so these three fields stay null, false and null until
	 * their setters run.
	 */
	String apiTicketId;
	boolean addedToWallet = false;
	/**
	 * The raw image bytes are serialized with the rest of the object, so each serialized copy
	 * grows by the size of the image.
	 */
	byte[] cachedBoardingPassImage = null;
	
	/**
	 * The int and boolean fields default to 0 and false when the no-arg constructor is used.
	 */
	int bpId;
	String depAirport;
	String arrivalAirport;
	String seat;
	String cabinClassName;
	String sequence;
	int depScheduled;
	boolean bpInhibit;
	String passbookUrl;
	String webPageUrl;
	String pngImageUrl;
	String firstName;
	String lastName;
	String flightNumber;
	String bookingRef;
	String eTicket;
	boolean mobileCheckIn;
	String operatingAirline;
	String boardingHHmm;
	/**
	 * This is the only date held as a Date. The other boarding and flight dates are strings kept
	 * in whatever format the caller supplies.
	 */
	Date boardingDateReserve;
	String boardingDate;
	String departureDate;
	String arrivalDate;
	
	String fqtv;
	String ffnLevel;

	String samsungTicketId;
	
	
	public BoardingPass(){
		
	}


	/**
	 * Assigns each argument to the matching field in declaration order. Many neighbouring
	 * parameters are Strings, so swapping two of them still compiles and stores the values in the
	 * wrong fields.
	 */
	public BoardingPass(int bpId,
			String depAirport,
			String arrivalAirport,
			String seat,
			String cabinClassName,
			String sequence,
			int depScheduled,
			boolean bpInhibit,
			String passbookUrl,
			String webPageUrl,
			String pngImageUrl,
			String firstName,
			String lastName,
			String flightNumber,
			String bookingRef,
			String eTicket,
			boolean mobileCheckIn,
			String operatingAirline,
			String boardingHHmm,
			Date boardingDateReserve,
			String boardingDate,
			String departureDate,
			String arrivalDate,
			String fqtv, 
			String ffnLevel,
			String samsungTicketId
	){
		this.bpId = bpId;
		this.depAirport = depAirport;
		this.arrivalAirport = arrivalAirport;
		this.seat = seat;
		this.cabinClassName = cabinClassName;
		this.sequence = sequence;
		this.depScheduled = depScheduled;
		this.bpInhibit = bpInhibit;
		this.passbookUrl = passbookUrl;
		this.webPageUrl = webPageUrl;
		this.pngImageUrl = pngImageUrl;
		this.firstName = firstName;
		this.lastName = lastName;
		this.flightNumber = flightNumber;
		this.bookingRef = bookingRef;
		this.eTicket = eTicket;
		this.mobileCheckIn = mobileCheckIn;
		this.operatingAirline = operatingAirline;
		this.boardingHHmm = boardingHHmm;
		this.boardingDateReserve = boardingDateReserve;
		this.boardingDate = boardingDate;
		this.departureDate = departureDate;
		this.arrivalDate = arrivalDate;
		this.fqtv = fqtv;
		this.ffnLevel = ffnLevel;
		this.samsungTicketId = samsungTicketId;
	}


	public int getBpId() {
		return bpId;
	}


	public void setBpId(int bpId) {
		this.bpId = bpId;
	}


	public String getDepAirport() {
		return depAirport;
	}


	public void setDepAirport(String depAirport) {
		this.depAirport = depAirport;
	}


	public String getArrivalAirport() {
		return arrivalAirport;
	}


	public void setArrivalAirport(String arrivalAirport) {
		this.arrivalAirport = arrivalAirport;
	}


	public String getSeat() {
		return seat;
	}


	public void setSeat(String seat) {
		this.seat = seat;
	}


	public String getCabinClassName() {
		return cabinClassName;
	}


	public void setCabinClassName(String cabinClassName) {
		this.cabinClassName = cabinClassName;
	}


	public String getSequence() {
		return sequence;
	}


	public void setSequence(String sequence) {
		this.sequence = sequence;
	}


	public int getDepScheduled() {
		return depScheduled;
	}


	public void setDepScheduled(int depScheduled) {
		this.depScheduled = depScheduled;
	}


	public boolean isBpInhibit() {
		return bpInhibit;
	}


	public void setBpInhibit(boolean bpInhibit) {
		this.bpInhibit = bpInhibit;
	}


	public String getPassbookUrl() {
		return passbookUrl;
	}


	public void setPassbookUrl(String passbookUrl) {
		this.passbookUrl = passbookUrl;
	}


	public String getWebPageUrl() {
		return webPageUrl;
	}


	public void setWebPageUrl(String webPageUrl) {
		this.webPageUrl = webPageUrl;
	}


	public String getPngImageUrl() {
		return pngImageUrl;
	}


	public void setPngImageUrl(String pngImageUrl) {
		this.pngImageUrl = pngImageUrl;
	}


	public String getFirstName() {
		return firstName;
	}


	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	public String getLastName() {
		return lastName;
	}


	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	public String getFlightNumber() {
		return flightNumber;
	}


	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}


	public String getBookingRef() {
		return bookingRef;
	}


	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}


	/**
	 * The accessor names keep the field's lower-case e, giving geteTicket and seteTicket rather
	 * than getETicket.
	 */
	public String geteTicket() {
		return eTicket;
	}


	public void seteTicket(String eTicket) {
		this.eTicket = eTicket;
	}


	public boolean isMobileCheckIn() {
		return mobileCheckIn;
	}


	public void setMobileCheckIn(boolean mobileCheckIn) {
		this.mobileCheckIn = mobileCheckIn;
	}


	public String getOperatingAirline() {
		return operatingAirline;
	}


	public void setOperatingAirline(String operatingAirline) {
		this.operatingAirline = operatingAirline;
	}


	public String getBoardingHHmm() {
		return boardingHHmm;
	}


	public void setBoardingHHmm(String boardingHHmm) {
		this.boardingHHmm = boardingHHmm;
	}


	public String getBoardingDate() {
		return boardingDate;
	}


	public void setBoardingDate(String boardingDate) {
		this.boardingDate = boardingDate;
	}


	public String getDepartureDate() {
		return departureDate;
	}


	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}


	public String getArrivalDate() {
		return arrivalDate;
	}


	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}


	public Date getBoardingDateReserve() {
		return boardingDateReserve;
	}

	public void setBoardingDateReserve(Date boardingDateReserve) {
		this.boardingDateReserve = boardingDateReserve;
	}
	


	public String getFqtv() {
		return fqtv;
	}


	public void setFqtv(String fqtv) {
		this.fqtv = fqtv;
	}


	public String getFfnLevel() {
		return ffnLevel;
	}


	public void setFfnLevel(String ffnLevel) {
		this.ffnLevel = ffnLevel;
	}


	/**
	 * Returns the stored array itself, so changing its bytes changes this pass's cached image.
	 */
	public byte[] getCachedBoardingPassImage() {
		return cachedBoardingPassImage;
	}


	public void setCachedBoardingPassImage(byte[] cachedBoardingPassImage) {
		this.cachedBoardingPassImage = cachedBoardingPassImage;
	}


	public String getSamsungTicketId() {
		return samsungTicketId;
	}


	public void setSamsungTicketId(String samsungTicketId) {
		this.samsungTicketId = samsungTicketId;
	}


	public String getApiTicketId() {
		return apiTicketId;
	}


	public void setApiTicketId(String apiTicketId) {
		this.apiTicketId = apiTicketId;
	}


	public boolean isAddedToWallet() {
		return addedToWallet;
	}


	public void setAddedToWallet(boolean addedToWallet) {
		this.addedToWallet = addedToWallet;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each image byte as a signed decimal; for example, bytes 0x01 and
		// 0xFF appear as [1, -1]. The string therefore grows with the image. apiTicketId and
		// addedToWallet are not included.
		return "BoardingPass [bpId=" + bpId + ", depAirport=" + depAirport
				+ ", arrivalAirport=" + arrivalAirport + ", seat=" + seat
				+ ", cabinClassName=" + cabinClassName + ", sequence="
				+ sequence + ", depScheduled=" + depScheduled + ", bpInhibit="
				+ bpInhibit + ", passbookUrl=" + passbookUrl + ", webPageUrl="
				+ webPageUrl + ", pngImageUrl=" + pngImageUrl + ", firstName="
				+ firstName + ", lastName=" + lastName + ", flightNumber="
				+ flightNumber + ", bookingRef=" + bookingRef + ", eTicket="
				+ eTicket + ", mobileCheckIn=" + mobileCheckIn
				+ ", operatingAirline=" + operatingAirline + ", boardingHHmm="
				+ boardingHHmm + ", boardingDateReserve="
				+ boardingDateReserve + ", boardingDate=" + boardingDate
				+ ", departureDate=" + departureDate + ", arrivalDate="
				+ arrivalDate + ", fqtv=" + fqtv + ", ffnLevel=" + ffnLevel
				+ ", samsungTicketId=" + samsungTicketId
				+ ", cachedBoardingPassImage="
				+ Arrays.toString(cachedBoardingPassImage) + "]";
	}
	
}
