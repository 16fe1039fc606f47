package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * One seat on a seat chart. seatNumber (e.g. 01A) is stored separately from seatLetter and
 * rowNumber. No setter updates the others, so callers must keep them consistent.
 */
public class Seat implements Serializable {
	
	private static final long serialVersionUID = 1562037891504898546L;
	
	/**
	 * Seat coverage letter on a seat chart e.g. A, B, C, D...
	 */
	String seatLetter = null;
	
	/**
	 * Seat is in whats row number ? -1 if unknown
	 */
	int rowNumber = -1;
	
	/**
	 * Seat is a window seat ? By default - yes.
	 */
	boolean windowSeat = true;
	
	/**
	 * Seat has aisle to the left. By default -no
	 */
	boolean aisleToTheLeft = false;
	
	/**
	 * Seat has aisle to the right. By default - no
	 */
	boolean aisleToTheRight = false;
	
	/**
	 * Seat is valid. By default - yes
	 */
	boolean validSeat = true;
	
	/**
	 * Seat is available for sale. By default - yes.
	 */
	boolean available = true;
	
	/**
	 * Seat is in the exit row. By default - no
	 */
	boolean exitRow = false;
	
	/**
	 * A bassinet can be placed in front of this seat. By default - yes
	 */
	boolean bassinet = true;
	
	/**
	 * An adult travelling with an infant can be allocated. By default - no
	 */
	boolean suitableForAdultWithInfant = false;
	
	/**
	 * This seat is in a rear-facing seat row. By default - no
	 */
	boolean rearFacingSeat = false;
	
	/**
	 * String code of the seat number (e.g. 01A) - full written seat number
	 */
	String seatNumber = null;
	
	/**
	 * Leaves the field defaults in place. A seat built this way reads as a valid, available window
	 * seat with bassinet space until its flags are set explicitly.
	 */
	public Seat(){
		
	}

	/**
	 * Eleven positional arguments, nine of them booleans. Swapping two flags still compiles, so
	 * arguments must follow the field order exactly.
	 */
	public Seat(String seatLetter, int rowNumber, boolean windowSeat, boolean aisleToTheLeft,
			boolean aisleToTheRight, boolean validSeat, boolean available, boolean exitRow, boolean bassinet,
			boolean suitableForAdultWithInfant, boolean rearFacingSeat, String seatNumber) {
		super();
		this.seatLetter = seatLetter;
		this.rowNumber = rowNumber;
		this.windowSeat = windowSeat;
		this.aisleToTheLeft = aisleToTheLeft;
		this.aisleToTheRight = aisleToTheRight;
		this.validSeat = validSeat;
		this.available = available;
		this.exitRow = exitRow;
		this.bassinet = bassinet;
		this.suitableForAdultWithInfant = suitableForAdultWithInfant;
		this.rearFacingSeat = rearFacingSeat;
		this.seatNumber = seatNumber;
	}

	public String getSeatLetter() {
		return seatLetter;
	}

	public void setSeatLetter(String seatLetter) {
		this.seatLetter = seatLetter;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	/**
	 * No range check is made. -1 keeps its meaning of an unknown row.
	 */
	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public boolean isWindowSeat() {
		return windowSeat;
	}

	public void setWindowSeat(boolean windowSeat) {
		this.windowSeat = windowSeat;
	}

	public boolean isAisleToTheLeft() {
		return aisleToTheLeft;
	}

	public void setAisleToTheLeft(boolean aisleToTheLeft) {
		this.aisleToTheLeft = aisleToTheLeft;
	}

	public boolean isAisleToTheRight() {
		return aisleToTheRight;
	}

	public void setAisleToTheRight(boolean aisleToTheRight) {
		this.aisleToTheRight = aisleToTheRight;
	}

	public boolean isValidSeat() {
		return validSeat;
	}

	public void setValidSeat(boolean validSeat) {
		this.validSeat = validSeat;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean isExitRow() {
		return exitRow;
	}

	public void setExitRow(boolean exitRow) {
		this.exitRow = exitRow;
	}

	public boolean isBassinet() {
		return bassinet;
	}

	public void setBassinet(boolean bassinet) {
		this.bassinet = bassinet;
	}

	public boolean isSuitableForAdultWithInfant() {
		return suitableForAdultWithInfant;
	}

	public void setSuitableForAdultWithInfant(boolean suitableForAdultWithInfant) {
		this.suitableForAdultWithInfant = suitableForAdultWithInfant;
	}

	public boolean isRearFacingSeat() {
		return rearFacingSeat;
	}

	public void setRearFacingSeat(boolean rearFacingSeat) {
		this.rearFacingSeat = rearFacingSeat;
	}

	public String getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

	@Override
	public String toString() {
		return "Seat [seatLetter=" + seatLetter + ", rowNumber=" + rowNumber + ", windowSeat=" + windowSeat
				+ ", aisleToTheLeft=" + aisleToTheLeft + ", aisleToTheRight=" + aisleToTheRight + ", validSeat="
				+ validSeat + ", available=" + available + ", exitRow=" + exitRow + ", bassinet=" + bassinet
				+ ", suitableForAdultWithInfant=" + suitableForAdultWithInfant + ", rearFacingSeat=" + rearFacingSeat
				+ ", seatNumber=" + seatNumber + "]";
	}

	
}
