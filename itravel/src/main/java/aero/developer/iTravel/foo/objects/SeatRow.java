package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a seat map. Its rowNumber is independent of the rowNumber held by each Seat in the
 * list, and nothing aligns them.
 */
public class SeatRow implements Serializable {
	
	private static final long serialVersionUID = 6293471414463982166L;

	/**
	 * Maximum number of seats in this row. -1 if unknown
	 */
	int maxNumOfSeats = -1;
	
	/**
	 * Number of this row (e.g. 35). -1 if unknown 
	 */
	int rowNumber = -1;
	
	/**
	 * This row is an exit row with extra space for passengers. false by default
	 */
	boolean exitRow = false;
	
	/**
	 * This row is over wing row. false by default
	 */
	boolean overWingRow = false;
	
	/**
	 * Booking designator code of this row. null by default
	 */
	String airBookDesigCode = null;
	
	/**
	 * This row is on upper deck. false by default
	 */
	boolean upperDeck = false;
	
	/**
	 * Row configuration string e.g. 3-3 or 3-3x3 or 2x2x2-2x2x2
	 */
	String seatConfiguration = null;
	
	/**
	 * A list of seat coverage letters (e.g. a,b,c, d,e,f). Represents the letters used in a seat configuration
	 */
	String seatConfigurationLetters = null;
	
	/**
	 * List of seats in this row
	 */
	List<Seat> seats = new ArrayList<Seat>();

	public SeatRow(){
		
	}
	
	/**
	 * The seats list is stored as given, so null replaces the empty default. maxNumOfSeats is not
	 * checked against the number of seats supplied. seatConfiguration and seatConfigurationLetters
	 * are not validated against each other.
	 */
	public SeatRow(int maxNumOfSeats, int rowNumber, boolean exitRow, boolean overWingRow, String airBookDesigCode,
			boolean upperDeck, String seatConfiguration, String seatConfigurationLetters, List<Seat> seats) {
		super();
		this.maxNumOfSeats = maxNumOfSeats;
		this.rowNumber = rowNumber;
		this.exitRow = exitRow;
		this.overWingRow = overWingRow;
		this.airBookDesigCode = airBookDesigCode;
		this.upperDeck = upperDeck;
		this.seatConfiguration = seatConfiguration;
		this.seatConfigurationLetters = seatConfigurationLetters;
		this.seats = seats;
	}


	public int getMaxNumOfSeats() {
		return maxNumOfSeats;
	}

	public void setMaxNumOfSeats(int maxNumOfSeats) {
		this.maxNumOfSeats = maxNumOfSeats;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public boolean isExitRow() {
		return exitRow;
	}

	public void setExitRow(boolean exitRow) {
		this.exitRow = exitRow;
	}

	public boolean isOverWingRow() {
		return overWingRow;
	}

	public void setOverWingRow(boolean overWingRow) {
		this.overWingRow = overWingRow;
	}

	public String getAirBookDesigCode() {
		return airBookDesigCode;
	}

	public void setAirBookDesigCode(String airBookDesigCode) {
		this.airBookDesigCode = airBookDesigCode;
	}

	public boolean isUpperDeck() {
		return upperDeck;
	}

	public void setUpperDeck(boolean upperDeck) {
		this.upperDeck = upperDeck;
	}

	public String getSeatConfiguration() {
		return seatConfiguration;
	}

	public void setSeatConfiguration(String seatConfiguration) {
		this.seatConfiguration = seatConfiguration;
	}

	public String getSeatConfigurationLetters() {
		return seatConfigurationLetters;
	}

	public void setSeatConfigurationLetters(String seatConfigurationLetters) {
		this.seatConfigurationLetters = seatConfigurationLetters;
	}

	/**
	 * Returns the live list, so changes made through it alter this row.
	 */
	public List<Seat> getSeats() {
		return seats;
	}

	public void setSeats(List<Seat> seats) {
		this.seats = seats;
	}

	@Override
	public String toString() {
		return "SeatRow [maxNumOfSeats=" + maxNumOfSeats + ", rowNumber=" + rowNumber + ", exitRow=" + exitRow
				+ ", overWingRow=" + overWingRow + ", airBookDesigCode=" + airBookDesigCode + ", upperDeck=" + upperDeck
				+ ", seatConfiguration=" + seatConfiguration + ", seatConfigurationLetters=" + seatConfigurationLetters
				+ ", seats=" + seats + "]";
	}
}
