package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

/**
 * A sales office from the config ("airlineOffices"). distance is the great-circle distance in
 * kilometres from the point last given to setDistance; it is Double.MAX_VALUE when the office has
 * no usable position, so such offices sort last.
 */
public class AirlineOffice implements Serializable {
	private static final long serialVersionUID = 5305341178731220578L;
	private static final double EARTH_RADIUS_KM = 6371.0;
	String officeID = null;
	String countryName = null;
	String countryCode = null;
	String cityName = null;
	Address address = null;
	List<Telephone> listTelephones = null;
	GeoLocation geoLocation = null;
	double distance = 0;

	public AirlineOffice() {
	}

	public void setOfficeID(String officeID) {
		this.officeID = officeID;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public Address getAddress() {
		return address;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public List<Telephone> getListTelephones() {
		return listTelephones;
	}
	public void setListTelephones(List<Telephone> listTelephones) {
		this.listTelephones = listTelephones;
	}
	public GeoLocation getGeoLocation() {
		return geoLocation;
	}
	public void setGeoLocation(GeoLocation geoLocation) {
		this.geoLocation = geoLocation;
	}
	public double getDistance() {
		return distance;
	}

	/**
	 * Computes the distance (haversine, km) from the point lat/lng to this office.
	 */
	public void setDistance(double lat, double lng) {
		distance = Double.MAX_VALUE;
		if (geoLocation == null || geoLocation.getLatitude() == null || geoLocation.getLongitude() == null)
			return;
		double officeLat, officeLng;
		try {
			officeLat = Double.parseDouble(geoLocation.getLatitude());
			officeLng = Double.parseDouble(geoLocation.getLongitude());
		} catch (NumberFormatException e) {
			return;
		}
		double dLat = Math.toRadians(officeLat - lat);
		double dLng = Math.toRadians(officeLng - lng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(officeLat))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		distance = EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
