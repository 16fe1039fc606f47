/*
 * Describes a stop on the way: the airport, plus the stop length held twice as text, once as given
 * and once as a display string.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class StopOver implements Serializable {
	@Override
	public String toString() {
		return "StopOver [airport=" + airport + ", duration=" + duration + ", durationAsString=" + durationAsString
				+ "]";
	}
	private static final long serialVersionUID = 5432197137549560003L;
	Airport airport;
	String duration;
	String durationAsString;
	/**
	 * Stores all three values as given; neither duration string is checked or derived from the
	 * other, so the two can disagree.
	 */
	public StopOver(Airport airport, String duration, String durationAsString) {
		this.airport = airport;
		this.duration = duration;
		this.durationAsString = durationAsString;
	}
	public StopOver() {
	}
	public Airport getAirport() {
		return airport;
	}
	public void setAirport(Airport airport) {
		this.airport = airport;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getDurationAsString() {
		return durationAsString;
	}
	public void setDurationAsString(String durationAsString) {
		this.durationAsString = durationAsString;
	}
}
