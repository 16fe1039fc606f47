package aero.developer.iTravel.foo.modules.calendar;

import java.io.Serializable;
import java.util.Locale;

/**
 * One cell of a month grid. status: -1 disabled (blank or past day), 0 selectable, 1 selected,
 * 2 today. selectedFor: 1 departure, 0 arrival, -1 neither. month is 0-based (Calendar.MONTH).
 * When no date text is given, the date is "yyyy-MM-dd" built from year, month and day.
 */
public class CalendarObject implements Serializable {
	private static final long serialVersionUID = -4785158663085474566L;
	int status;
	int cellIndex;
	String date;
	int day;
	int month;
	int year;
	int selectedFor = -1;

	public CalendarObject(int status, int cellIndex, String date, int day, int month, int year) {
		super();
		this.status = status;
		this.cellIndex = cellIndex;
		this.day = day;
		this.month = month;
		this.year = year;
		if (date == null)
			date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
		this.date = date;
	}

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getDate() {
		return date;
	}
	public int getDay() {
		return day;
	}
	public int getMonth() {
		return month;
	}
	public int getYear() {
		return year;
	}
	public int getSelectedFor() {
		return selectedFor;
	}
	public void setSelectedFor(int selectedFor) {
		this.selectedFor = selectedFor;
	}
}
