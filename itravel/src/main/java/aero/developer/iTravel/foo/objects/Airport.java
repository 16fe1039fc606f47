/*
 * Describes an airport with its codes, place names, terminal, gate, timezone, booking and domestic
 * flags, preferred currency and a last computed distance. Latitude and longitude are kept twice,
 * as the given decimal-degree strings and as integer millionths of a degree. The constructor and
 * setLat/setLng keep both forms in step through setIlat/setIlng. CalculationByDistance reads the
 * integer form, computes a great-circle distance and caches it in distance for getDistance.
 * Airports sort by code.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Airport implements Serializable, Comparable<Airport> {
	private static final long serialVersionUID = -7895543068452873578L;
	String code=null;
	String name=null; 
	String city=null;
	String country=null;
	String lat=null; 
	String lng=null;
	String terminal=null;
	String gate=null;
	String timezone=null;
	/**
	 * Microdegree copies of lat and lng; they stay 0 until a non-empty coordinate string is set,
	 * so an airport without coordinates measures from 0,0.
	 */
	int ilat=0;	
	int ilng=0;
	boolean prefered=false;
	String PreferedText="";
    double distance=0.0d;
    boolean allowBooking=false;
    boolean domesticAirport=false;
    String preferredCurrency=null;
    
	public Airport(){}
	
	public Airport(String _code,String _name,String _city,String _country, String _lat, String _lng, String _terminal, String _gate, String _timezone) {
		code=_code;
		name=_name;		
		city=_city;				
		country=_country;		
		lat=_lat; 
		setIlat(lat);
		lng=_lng;
		setIlng(lng);
		terminal=_terminal;
		gate=_gate;
		timezone=_timezone;		
	}
	
	@Override
	public String toString() {
		return code+" "+name+" "+city+" "+country+" "+lat+" "+lng+" "+terminal+" "+gate+" "+timezone;
	}
	
	public String getReadableName()
	{
		
		// Returns "City (CODE) " with a trailing space, e.g. Paris and CDG give "Paris (CDG) "; a
		// null or empty city or code yields null.
		if(city!=null && code!=null && !city.equalsIgnoreCase("") && !code.equalsIgnoreCase("") )
				return city+" ("+code+") ";
		else 
			return null;
		
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
		setIlat(lat);				
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
		setIlng(lng);
	}
	public String getTerminal() {
		return terminal;
	}
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	public String getGate() {
		return gate;
	}
	public void setGate(String gate) {
		this.gate = gate;
	}
	public String getTimezone() {
		return timezone;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	
	public void setIlat(String dlat){
		// Scales degrees by one million and truncates toward zero, e.g. "-33.9461234" gives
		// -33946123; null or empty input leaves the earlier value, and non-numeric text throws
		// NumberFormatException.
		if (dlat!=null && dlat.length()>0){
		ilat=(int)(( Double.valueOf( (dlat) )*1E6  )); } 
	}
	
	public void setIlng(String dlng){
		if (dlng!=null && dlng.length()>0){
		ilng=(int)(( Double.valueOf( (dlng) )*1E6  ));}
	}
	
	
	public int getILng(){
		return ilng;
	}
	public int getILat(){
		return ilat;
	}

	public boolean isPrefered() {
		return prefered;
	}

	public void setPrefered(boolean prefered) {
		this.prefered = prefered;
	}

	public String getPreferedText() {
		return PreferedText;
	}

	public void setPreferedText(String preferedText) {
		PreferedText = preferedText;
	}
	
    /**
     * Haversine formula on a 6371 km sphere: pLat and pLong are in degrees, and the airport's own
     * position comes from the microdegree fields divided by 1E6. The result in kilometres is
     * stored in distance and returned. For two equator points one degree of longitude apart, a =
     * sin²(0.5°) ≈ 7.615e-5, c ≈ 0.017453, giving about 111.2 km.
     */
    public double CalculationByDistance(double pLat, double pLong) {
        int Radius = 6371;// radius of earth in Km
        double lat1 = pLat;
        double lat2 = this.getILat() / 1E6;
        double lon1 = pLong;
        double lon2 = this.getILng() / 1E6;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        double km = valueResult / 1;
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer
                .valueOf(newFormat.format(km));
        double meter = valueResult % 1000;
        int meterInDec = Integer
                .valueOf(newFormat.format(meter));

        
        distance=Radius * c;
        
        return distance;
    }
    
    public double getDistance()
    {
    	return distance;
    }

	@Override
	public int compareTo(Airport other) {
		
		// Orders by the case-sensitive String order of code; both airports need a non-null code,
		// or a NullPointerException results.
		return code.compareTo(other.code);
	}
	
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	public  boolean isAllowBooking() {
		return allowBooking;
	}

	public  void setAllowBooking(boolean allowBooking) {
		this.allowBooking = allowBooking;
	}

	public  boolean isDomesticAirport() {
		return domesticAirport;
	}

	public  void setDomesticAirport(boolean domesticAirport) {
		this.domesticAirport = domesticAirport;
	}

	public  String getPreferredCurrency() {
		return preferredCurrency;
	}

	public  void setPreferredCurrency(String preferredCurrency) {
		this.preferredCurrency = preferredCurrency;
	}

	public void setDistance(double distance)
	{
		this.distance=distance;
	}
}
