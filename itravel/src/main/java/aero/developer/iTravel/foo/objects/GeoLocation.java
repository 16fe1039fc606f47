package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Position of a sales office, as the config gives it: latitude and longitude in degrees, kept as
 * text ("0.0" when unknown).
 */
public class GeoLocation implements Serializable {
	private static final long serialVersionUID = 3899643793080972731L;
	String accuracy = null;
	String latitude = null;
	String longitude = null;

	public GeoLocation() {
	}

	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
