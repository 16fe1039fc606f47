/*
 * Describes one aircraft cabin: its class name, the width of its widest seat row, its cabin
 * classes and its list of seat rows. A default instance starts with an empty CabinClass and an
 * empty row list, while the four-argument constructor stores the caller's objects as given.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cabin implements Serializable {
	private static final long serialVersionUID = 1L;
	String className=null;
	/**
	 * -1 marks that no width has been set; the four-argument constructor and the setter overwrite
	 * it.
	 */
	int numOfSeatsInWidestRow=-1;
	CabinClass cabinClasses=new CabinClass();
	List<SeatRow> seatRows=new ArrayList<SeatRow>();
	public Cabin() {
		
	}
	public Cabin(CabinClass cabinClasses, List<SeatRow> seatRows, String className, int numOfSeatsInWidestRow) {
		this.cabinClasses = cabinClasses;
		this.seatRows = seatRows;
		this.className = className;
		this.numOfSeatsInWidestRow = numOfSeatsInWidestRow;
	}

	@Override
	public String toString() {
		return "Cabin [className=" + className + ", numOfSeatsInWidestRow="
				+ numOfSeatsInWidestRow + ", cabinClasses=" + cabinClasses
				+ ", seatRows=" + seatRows + "]";
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public int getNumOfSeatsInWidestRow() {
		return numOfSeatsInWidestRow;
	}
	public void setNumOfSeatsInWidestRow(int numOfSeatsInWidestRow) {
		this.numOfSeatsInWidestRow = numOfSeatsInWidestRow;
	}
	public CabinClass getCabinClasses() {
		return cabinClasses;
	}
	public void setCabinClasses(CabinClass cabinClasses) {
		this.cabinClasses = cabinClasses;
	}
	public List<SeatRow> getSeatRows() {
		return seatRows;
	}
	public void setSeatRows(List<SeatRow> seatRows) {
		this.seatRows = seatRows;
	}
}
