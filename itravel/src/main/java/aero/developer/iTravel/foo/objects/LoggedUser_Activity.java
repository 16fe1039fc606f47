package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * One entry of "expriringActivities" in the loyalty response, filled by Gson, so the field names
 * are the JSON keys. fullDate is "yyyy-MM-dd"; when it is missing only the year is shown.
 */
public class LoggedUser_Activity implements Serializable {
	private static final long serialVersionUID = 3876551122610507889L;
	String fullDate = null;
	String year = null;
	double points = 0;

	public String getFullDate() {
		return fullDate;
	}
	public String getYear() {
		return year;
	}
	public double getPoints() {
		return points;
	}
}
