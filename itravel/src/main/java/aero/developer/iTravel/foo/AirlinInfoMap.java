/*
 * Shows one airline office as a blue marker on a Google map, under a header bar whose left button
 * closes the screen. onCreate builds the header first, then reads the office from the intent
 * extras, then sets up the map. onResume repeats the last two steps while no map has been
 * obtained. The office, the parsed coordinates and the map are shared fields, so the marker and
 * camera move only work if the office is read before the map is set up.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.objects.AirlineOffice;
import aero.developer.iTravel.foo.objects.GeoLocation;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Acts as its own marker-click, info-window-click and info-window-content handler once setUpMap
 * registers it with the map.
 */
public class AirlinInfoMap extends FragmentActivity implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter {
	
    GoogleMap gMap;
    AirlineOffice airlineOfficeItem;
    
    /**
     * Extra key under which the starting intent must carry the serialized AirlineOffice bytes.
     */
    final	String	key	=	"AirlineInfoObject";
    
    private String leftTitle = "Back";
    
    TextView header_title;
	Button leftAction;
	Button rightAction;
	
	/**
	 * -1 marks a coordinate as not parsed yet; setLngAndLat fills both and later calls leave them
	 * as they are.
	 */
	double latitude = -1;
	double longitude = -1;
	
	Activity activity;
	
    
    /**
	 * ************************
	 *  OnClick  - Back button
	 *************************
	 */
	View.OnClickListener leftActionOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			 onBackPressed();
		}
	};
    
    /**
     * *****************
     * 		SETMAP
     ********************/
    
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (gMap == null) {
            // Try to obtain the map from the SupportMapFragment.
        	SupportMapFragment mySupportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            // getMap can return null while the map is not ready, in which case gMap stays null and
            // onResume tries again.
            gMap = mySupportMapFragment.getMap();
            if(gMap == null){
            	System.out.println("- gMap is Null");
            }
            else{
            	System.out.println("- gMap is Not Null");
            }
            // Check if we were successful in obtaining the map.
            if (gMap != null) {
                setUpMap();
            }
       		
        }
    }
    
    private void setUpMap() {
    	
    	// Registers this activity for marker and info-window callbacks and for window contents
    	// before any marker is added.
    	gMap.setMyLocationEnabled(true);
        gMap.setOnInfoWindowClickListener(this);
        gMap.setOnMarkerClickListener(this);
		gMap.setInfoWindowAdapter(this);
		
		if(airlineOfficeItem != null){
				drawCountryMarker(airlineOfficeItem);
				// The camera moves only when both coordinates were parsed, which drawCountryMarker
				// has just tried to do.
				if(longitude != -1 && latitude != -1){
					if(gMap != null){
					    //Animate the camera to the coordinates
					    CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(latitude,longitude));
					    gMap.animateCamera(center);
					}
				}
			
		}
		
    }
  
   
	private void setInfoFromIntent(){
		// Reads the extras only while no office is held, so a later call from onResume keeps the
		// office already loaded.
		if(airlineOfficeItem == null){
			if(getIntent() != null && getIntent().getExtras() != null){
				byte[] serializedShopFlights =	getIntent().getExtras().getByteArray(key);
				// The cast expects the bytes stored under key to be a serialized AirlineOffice;
				// the city name then becomes the header title.
				airlineOfficeItem = (AirlineOffice) Serializer.deserializeObject(serializedShopFlights);
				if(airlineOfficeItem != null && airlineOfficeItem.getCityName() != null){
		        	if(header_title != null){
		        		header_title.setText(airlineOfficeItem.getCityName());
		        	}
				}
			}
		}
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.airlineinfomap);
        
        // Must run before setInfoFromIntent, which writes the city into header_title.
        setApplicationHeader(this);
        
        setInfoFromIntent();
        setUpMapIfNeeded();
        
        
        activity = this;
        
	}
    
    @Override
    protected void onResume() {
    	System.out.println("Activity Resume");
    	super.onResume();    
    	// A null gMap means the earlier getMap attempt failed, so the office is read and the map
    	// set up again.
    	if (gMap == null) {
    		
    		setInfoFromIntent();
    		
    		setUpMapIfNeeded();
    		System.out.println("Activity Resume: Renew Map");
    	}
    
    } 
    
	
	/**
	  ********************************************************************
	  ********************	 CALLBACKS  *********************************
	  ********************************************************************
	*/
  
   

    //CALLBACK - onMarkerClick
	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false keeps the map's default marker behavior, which centers on the marker and
		// opens its info window.
		return  false;
	}
	
	//CALLBACK	onInfoWindowClick
	@Override
	public void onInfoWindowClick(Marker arg0) {
		
		
		
		
	}
	
	
	
	@Override
	public View getInfoContents(Marker arg0) {
		// With both adapter methods returning null, the map draws its default info window showing
		// the marker title and snippet.
		return null;
	}
	
	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}
	
	/**
	 * Parses the office's coordinate strings only while both fields still hold -1. It returns true
	 * if they were already set or both parse, and false when either string is null or not a
	 * number. For example, "3.14" and "101.7" give latitude 3.14, longitude 101.7 and true.
	 */
	private boolean setLngAndLat(GeoLocation geoPoint){
		boolean passed = false;
		if(latitude == -1 && longitude == -1){
			
			String lat = geoPoint.getLatitude();
            String lng = geoPoint.getLongitude();
             
            if(lat != null && lng != null){
            	
            	try{
	            	latitude = Double.parseDouble( lat );
		            longitude = Double.parseDouble( lng );
		            passed = true;
            	}
            	catch ( NumberFormatException e ){
            		passed = false;
            	}
            }
		}
		else{
			passed = true;
		}
		return passed;
	}
	
	//DRAW MARKERS
	private void drawCountryMarker(AirlineOffice airlineOfficeItem){
		
		//Set Coordinates and city, country
		boolean passed = setLngAndLat(airlineOfficeItem.getGeoLocation());
		
		if(passed){ //If Lng and Lat is valid coordinate values
			System.out.println("a.getILng(), a.getILat(): " + longitude + " - " + latitude);
			
			LatLng tempLocation = new LatLng(latitude, longitude);
			// Title is the country code; the snippet joins the country and city names, for example
			// "France, Paris".
			gMap.addMarker(new MarkerOptions()
			.position(tempLocation)
			.title(airlineOfficeItem.getCountryCode())
			.snippet(airlineOfficeItem.getCountryName() + ", " + airlineOfficeItem.getCityName())
			.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
		}
		
	}
	
	private void setApplicationHeader(Activity v)
	{
		 // Hides the right header button and turns the left one into a back button labeled with
		 // leftTitle.
		 header_title = (TextView) v.findViewById(R.id.header_title);
 	     rightAction = (Button) v.findViewById(R.id.header_rightAction);
		 rightAction.setVisibility(View.INVISIBLE);
		 leftAction = (Button) v.findViewById(R.id.header_leftAction);
		 leftAction.setVisibility(View.VISIBLE);
		 leftAction.setOnClickListener(leftActionOnClickListener);
		 leftAction.setText(leftTitle);
	}
}
