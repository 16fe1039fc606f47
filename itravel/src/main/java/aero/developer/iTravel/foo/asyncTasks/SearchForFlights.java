/*
 * Runs a flight search off the UI thread from the booking session's route, dates, cabin and
 * passenger counts, then opens the results screen or shows a failure dialog. onPreExecute shows a
 * loading fragment, doInBackground builds yyyy-MM-dd date strings, calls the API connector and
 * returns the result serialized to bytes, and onPostExecute deserializes those bytes, picks a
 * success or error path and hides the loading dialog. The fields connected, canSearch and depDate
 * are written in the background step and read later on the UI thread. setCustomCountSearch only
 * has an effect if it is called before the task runs, and setHandler only if it is called before
 * the result arrives.
 */
package aero.developer.iTravel.foo.asyncTasks;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.BookSearchResult;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SearchForFlights extends AsyncTask<Void, Void, byte[]>{
	private FragmentActivity activity;
	/**
	 * Set in doInBackground and read in onPostExecute to decide whether a connection error dialog
	 * is shown.
	 */
	private boolean connected;
	private Context context;
	Calendar depDate,arrDate;
    boolean doneWithCalendar = false;
    /**
     * Starts true, so a run that stops before the cabin check (for example when offline) is not
     * reported as the infants-in-first-class error.
     */
    boolean canSearch = true;
    /**
     * Optional listener; on a successful search it receives one empty message and is then cleared,
     * so it is notified at most once.
     */
    Handler handler = null;
    
    // Passenger counts used instead of the booking session's when customSearch is set
    int tempCount_Adult=0;
    int tempCount_Child=0;
    int tempCount_Infant=0;
    /**
     * Switched on by setCustomCountSearch only when the custom adult count is above zero.
     */
    boolean customSearch = false;
    
    
		public SearchForFlights( FragmentActivity activity)
		{
			this.activity = activity;
		}
	      
	    @Override
	    protected byte[] doInBackground(Void ...params)
		{
	    	 BookingSession bookingSession = UserProfile.getInstance(activity.getApplicationContext()).getBookingSession();
    	   
	        	connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());

	        	context = activity.getApplicationContext();
	        	
	        	// When offline, null is returned at once and canSearch keeps its previous value.
	        	if(connected && context != null)
	        	{
		                      
		        	ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE , context);
		        	depDate = bookingSession.getDepDate();
		        	arrDate = bookingSession.getArrDate();
		        	String shopFrom = bookingSession.getLastFromCountryCode();
		        	String shopTo = bookingSession.getLastToCountryCode();
		        	
		        	
			        Date _depDate = null;
			        Date _retDate = null;
			        if(depDate != null)
			        {
			        	_depDate = depDate.getTime();
			        }
			        if(arrDate != null)
			        {
			        	_retDate = arrDate.getTime();
			        }
			        
			        System.out.println("_depDate" + _depDate);
			        System.out.println("arrDate" + arrDate);
			        
    	   // Runs before the session counts are read below; either date may be null when that leg
    	   // is not set.
    	   bookingSession.calculateCountOfUserTypes(context,"SEARCHFORFLIGHT:doInBackground", _depDate, _retDate);
    	   int shopAdults;
    	   int shopChild;
    	   int shopInfants;
    	   if(customSearch)
    	   {
    		   shopAdults = tempCount_Adult;
    		   shopChild = tempCount_Child;
    		   shopInfants = tempCount_Infant;
    	   }
    	   else
    	   {
    		 shopAdults = bookingSession.getAdultCount() ;
    		 shopChild = bookingSession.getChildCount();
    		 shopInfants = bookingSession.getInfantCount();
    	   }
    	   
    	   // The session's cabin number is used as an index into the configured cabin class list,
    	   // and the session then adjusts that name.
    	   String shopCabin = AppConfig.getInstance(context).getCabinClasses().get(bookingSession.getCabinNumber());  
	        shopCabin = bookingSession.getCabin(shopCabin, activity.getApplicationContext());
	        
	        boolean allowInfantsinFirstClass  = activity.getResources().getBoolean(R.bool.allowInfantsinFirstClass);

	        
	        // The match ignores case and looks for a substring; for example, cabin "First", 1
	        // adult, 1 infant and the resource flag false give canSearch false, so no request is
	        // sent and onPostExecute shows the infant error.
	        boolean firstClass = shopCabin.toLowerCase().contains("first");
	        boolean hasAdultsAndInfants = shopAdults > 0 && shopInfants > 0;
			canSearch  = !(firstClass && hasAdultsAndInfants && (!allowInfantsinFirstClass));
			
				
			// Without a departure date no request is made; with canSearch true and connected true,
			// onPostExecute then shows no dialog and only hides the loading screen.
			if(canSearch && depDate != null)
			{
		        String shopDepDate;
		        String shopRetDate = null;
		        String mString;
		        
				// Calendar.MONTH is zero-based and gets zero-padded, and so does the day:
				// month 0, day 5 gives "01" and "05".
				int mInt = depDate.get(Calendar.MONTH);
		        String mString1 = String.valueOf(mInt + 1);
		                 mString1 = (mString1.length() == 1? "0" + mString1 : mString1); 
		                 
		                 String _departureDate = depDate.get(Calendar.YEAR) + "-"
			                        + mString1
			                        + "-" + String.format(Locale.US, "%02d", depDate.get(Calendar.DAY_OF_MONTH));

		        // depDate is known to be non-null inside this block, so this always takes the
		        // formatted date.
		        shopDepDate = (depDate != null? _departureDate : "");
		        
		        // For a one-way search shopRetDate stays null and is passed to the connector as
		        // null.
		        if(arrDate != null)
		        {
		         mString = String.valueOf(arrDate.get(Calendar.MONTH) + 1);
		         mString = (mString.length() == 1? "0" + mString : mString);
		         
		         String _arrivalDate = arrDate.get(Calendar.YEAR) + "-"
		                     + mString
		                     + "-" + String.format(Locale.US, "%02d", arrDate.get(Calendar.DAY_OF_MONTH));
		         shopRetDate = (arrDate != null? _arrivalDate : "");
		        }
		        
		        
		        System.out.println("Selected Formatted Dates: "+ shopDepDate);
		        System.out.println("Selected Formatted Dates: "+ shopRetDate);
	        	
		        ShopFlights shopFlights = Tapi.getShopFlights(shopFrom, shopTo,shopAdults, shopChild, shopInfants, shopCabin,shopDepDate,shopRetDate);
		            
	            // A null response falls through to the final return of null.
	            if(shopFlights !=null)
	            {
	                return Serializer.serializeObject(shopFlights);	            	
	            }            
			}
		}
	        		
			return null;
	              
		}
	      
			
	    @Override
	    protected void onPostExecute(byte[] result) {
	    	
	    	
	    	// A null or empty result goes to the else branch, which decides between the infant
	    	// error, the connection error, or no dialog.
	    	if(connected && result != null && result.length >0)
	    	{
	    		ShopFlights shopFlights = (ShopFlights)Serializer.deserializeObject(result);
	    		
	    		// A non-empty error list takes precedence over the success flag.
	    		if(shopFlights.getErrors() != null && shopFlights.getErrors().size() > 0)
	    			{
	    			
	    				doneWithCalendar = false;// if there is an error, this boolean must be set to false
	    				String msg = Functions.getErrorFromList(shopFlights.getErrors(), activity.getApplicationContext());
	    				Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, msg, null, activity);
	    				
	    			}
		    		else
		    		{
			    		// Success needs both the success flag and a non-null outbound option list.
			    		if(shopFlights.isSuccess() && shopFlights.getOutboundOptions() != null)
			    		{
			    			if(handler != null)
			    			{
			    				Message msgObj = handler.obtainMessage();
			    				handler.sendMessage(msgObj);
			    				handler = null;
			    			}
			    			
			    			doneWithCalendar = true;// set this boolean to true only if shopFlights is successful
			    			Intent bookSearchresult = new Intent(activity, BookSearchResult.class);
				            // The raw serialized bytes are passed on, so the results screen
				            // deserializes them itself.
				            bookSearchresult.putExtra("shopFlights", result);
				            // Formats the departure date with the pattern "EEE, MMM d, yyyy" for
				            // display on the results screen.
				            String shopRequestDate = Functions.formatDate(depDate.getTime(),"EEE, MMM d, yyyy");
				            bookSearchresult.putExtra("shopRequestDate", shopRequestDate);
				            bookSearchresult.putExtra("fromCalendar", true);
				            // The results screen is started with request code 1 and this activity
				            // is finished right after.
				            activity.startActivityForResult(bookSearchresult, 1);
				            activity.finish();
				            
			    		}
			    		else if (shopFlights.getProcessingDurationMillis() == null || shopFlights.getProcessingDurationMillis().length() == 0) {
			    			doneWithCalendar = false;
			    			Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, activity.getString(R.string.connection_error), null, activity);
						}
		    		}
	    	}
	    	else
	    	{
	    		doneWithCalendar = false;
	    		
	    		if(!canSearch)
	    			Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, activity.getString(R.string.allowInfantsinFirstClass_error_msg), null, activity);
	    		else
	    		{
	    			doneWithCalendar = false;
	    			if(!connected)
	    			{
	    				Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, activity.getString(R.string.connection_error), null, activity);
	    			}
	    		}
	    	}
	    	
	    
	    	// Runs on every path, so the loading fragment shown in onPreExecute is always hidden.
	    	BaseFragment.HideLoadingDialog(activity);
	        super.onPostExecute(result);
	      }
			
	@Override
    protected void onPreExecute() {
        
        LoadingFragment frag = new LoadingFragment();
		
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// The tag "LoadingScreen" names the fragment added by this transaction.
		frag.show(ft, "LoadingScreen");
				
		super.onPreExecute();
	}
	
	public void setHandler(Handler h)
		{
			this.handler = h;
		}
		/**
		 * Custom counts are used only when count_Adult is above zero; for example, (0, 2, 0)
		 * stores the counts but leaves customSearch false, so the session counts are used.
		 */
		public void setCustomCountSearch(int count_Adult,int count_Child,int count_Infant)
		{
			tempCount_Adult = count_Adult;
			tempCount_Child = count_Child;
			tempCount_Infant = count_Infant;
			if (count_Adult>0)
			customSearch = true;
			else
				customSearch = false;
		}
		
}
