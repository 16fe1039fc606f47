/*
 * Lets the user pick a departure date and, for round trips, a return date, then runs a flight
 * search in the background and reacts to its result. The date fields, radio group and date picker
 * all read and write the two shared Calendar fields, and updatefooterDetails redraws the summary
 * text from them. The Find flights button copies the dates into the UserProfile booking session
 * and starts BackgroundCall. That task either opens BookSearchResult and finishes the host
 * activity, or shows an error dialog that carries retry data. setFromToAirports must supply the
 * airports before a search, and onCreateView must run before updatefooterDetails, which uses the
 * inflated view and the callback.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.BookSearchResult;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.DatePickerDialogRange;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.interfaces.BookCallbacks;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.BookingUtils;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookCalendarSimple extends Fragment
{
	/**
	 * Departure defaults to tomorrow in onCreateView. Return stays null for one-way trips, and
	 * BackgroundCall uses that null to decide between one-way and round trip.
	 */
	private Calendar 	departureCalendarDate = null;
	private Calendar 	returnCalendarDate = null;
	
	/**
	 * Handle to the running search, so that onPause and onStop can cancel it.
	 */
	private BackgroundCall bgc; 
	/**
	 * Set true when the background search starts and reset to false on the failure paths and in
	 * setFromToAirports. Within this class it is read only by the log line in onPostExecute.
	 */
	private boolean 	doneWithCalendar;
	
	/**
	 * Supplied by the host through setFromToAirports and passed to BookingUtils.makeBooking. The
	 * retry bundles are built only when both are non-null.
	 */
	private Airport from;
	private Airport to;
	
	/**
	 * Host activity cast to BookCallbacks in onCreateView if nothing set it first, and cleared in
	 * onDestroy.
	 */
	BookCallbacks bookCallback;
	private View v;
	
	/**
	 * Upper bound, in days from today, for the date picker. The value 330 is replaced from
	 * AppConfig in onCreateView.
	 */
	private int MAX_DAYS = 330;
	  
	long HIDE_IN_MILLISECS = 250;
	
	@Override
	public void onPause()
	{
		// cancel(true) may interrupt the background thread, and a cancelled AsyncTask does not
		// reach onPostExecute.
		if ((bgc != null) && !bgc.isCancelled())
			bgc.cancel(true);
		super.onPause();
	}
	
	@Override
	public void onStop() 
	{
		// When onPause has already cancelled the task, isCancelled is true here, so this branch is
		// skipped and bgc keeps its reference.
		if ((bgc != null) && !bgc.isCancelled()) 
		{
			bgc.cancel(true);
			bgc = null;
		}
		super.onStop();
	}
	
	@Override
    public void onDestroy() 
	{
		// Dropping the view and callback means updatefooterDetails must not be called after this
		// point, since it dereferences both.
		v = null;
		bookCallback = null;
        super.onDestroy();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		v = inflater.inflate(R.layout.calendar_simple, container, false);
		Context context = getActivity().getApplicationContext();
		
		MAX_DAYS = AppConfig.getInstance(context).getDaysToMaxDepartDate();
		
		// Throws ClassCastException if the host activity does not implement BookCallbacks.
		if (bookCallback == null)
			bookCallback = (BookCallbacks) getActivity();
		
		bookCallback.setActiveBookingFragment("BookCalendar");
		
		String selectDates = getResources().getString(R.string.map_calendar_title);
		String backText =getResources().getString(R.string.Back);
		
		bookCallback.setCenterItemText(selectDates + "-BookCalendarSimple");
		bookCallback.setLeftItemText(backText);		
		
		TextView tv_dateFromTo = (TextView) v.findViewById(R.id.tv_dateFromTo);
		tv_dateFromTo.setText( getResources().getString(R.string.map_calendar_no_dates_selected) );
		
		TextView tv_map_calendar_classOfTravel = (TextView) v.findViewById(R.id.tv_map_calendar_classOfTravel);		
		// Picks the cabin label by indexing AppConfig's cabin class list with the session's cabin
		// number.
		tv_map_calendar_classOfTravel.setText(AppConfig.getInstance(context).getCabinClasses().get(UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession().getCabinNumber()));
		
		final RadioGroup radioGroup_OWRT = (RadioGroup)v.findViewById(R.id.radioGroup_OneWay_RoundTrip);
		
		final Button button_findflights = (Button)v.findViewById(R.id.button_findflights);
		
		// A search needs a departure date, and a round trip also needs a return date. When either
		// is missing the click only logs and does nothing else.
		button_findflights.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.e("SIMPLECALENDAR", "Go To Shoping Flow - SIMPLE");
				
				if (departureCalendarDate != null)
				{
					Log.e("SIMPLECALENDAR", " 111 ");
					boolean isRoundTrip = false;
					if ( radioGroup_OWRT.getCheckedRadioButtonId() == R.id.scb_round_trip)
					{
						Log.e("SIMPLECALENDAR", " ROUND ");
						isRoundTrip = true;
					}
				
					
					if ((isRoundTrip == true) && (returnCalendarDate == null))
					{
						Log.e("SIMPLECALENDAR"," 222 ");
					}
					else
					{
						BookingSession bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();
						bookingSession.setDepDate(departureCalendarDate);
						// The return date is kept only while Round trip is still checked;
						// otherwise the session's arrival date is cleared.
						if ((returnCalendarDate != null) && (radioGroup_OWRT.getCheckedRadioButtonId() == R.id.scb_round_trip))
						{
							Log.e("SIMPLECALENDAR", "ROUND TRIP FLIGHT - SAME DAY");
							bookingSession.setArrDate(returnCalendarDate);
						}
						else
						{
							bookingSession.setArrDate(null);
							Log.e("SIMPLECALENDAR", "ONE WAY FLIGHT");
						}
						
						Log.e("SIMPLECALENDAR"," 444 ");
						UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);

						// bgc is assigned after execute so that the lifecycle callbacks can cancel
						// this run.
						BackgroundCall bCall = new BackgroundCall();
						bCall.execute();
						bgc = bCall;
					}
				}
			}
		});
		button_findflights.setEnabled(true);
		
		final View arrivalContainer = v.findViewById(R.id.arrival_container);

		final EditText dateSelection =  (EditText) v.findViewById(R.id.DepartureDateSelection);
		final EditText arrivalDateSelection =  (EditText) v.findViewById(R.id.ArrivalDateSelection);
		
		// A null key listener blocks keyboard input, so gaining focus, which opens the picker, is
		// the only way to change the date.
		dateSelection.setKeyListener(null);
        dateSelection.setOnFocusChangeListener(
        		new View.OnFocusChangeListener()
        		{												
					@Override
					public void onFocusChange(View v, boolean hasFocus) 
					{
						if (hasFocus) 
						{
							// For the departure field the paired field is the arrival field, which
							// the picker clears when a new departure is chosen.
							openDateDialog(getActivity(), dateSelection, false, arrivalDateSelection, button_findflights);
						}
					 }
				}
        	);
        
        // Prefilling tomorrow lets a one-way search start without the user opening the picker.
        Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		String formatTwo = Functions.formatDate(tomorrow.getTime(), "EEE, MMM d, yyyy");
		departureCalendarDate = tomorrow;					
		setEditTextValue(dateSelection, formatTwo);
		
		dateSelection.clearFocus();
		
		arrivalDateSelection.setKeyListener(null);
		arrivalDateSelection.setOnFocusChangeListener(
				new View.OnFocusChangeListener()
        		{												
					@Override
					public void onFocusChange(View v, boolean hasFocus) 
					{
						if (hasFocus)
						{
							openDateDialog(getActivity(), arrivalDateSelection, true, dateSelection, button_findflights);
						}
					}
				}
			);						
		
		// One way clears the return date and hides the arrival container, and the button then
		// depends only on the departure date. Round trip shows the container and enables the
		// button only when both dates are set.
		radioGroup_OWRT.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener()
				{					
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) 
					{
						Log.e("CALEDNARSIMPLE", "onCheckedChanged");
						
						if (checkedId == R.id.scb_one_way)
						{
							returnCalendarDate = null;
							setEditTextValue(arrivalDateSelection, null);
							arrivalDateSelection.clearFocus();
							
							removeRoundTripOptionsAndValues(arrivalContainer);
							
							if (departureCalendarDate != null) 
							{
								Log.e("CALEDNARSIMPLE", "DEPARTURE ENABLED");
								button_findflights.setEnabled(true);
							}
							else
							{
								Log.e("CALEDNARSIMPLE", "DEPARTURE DISABLED");
								button_findflights.setEnabled(false);
							}
							
							Log.e("CALEDNARSIMPLE", "ONE WAY CHECKED");							
						}
						else
						{
							showRoundTripOptionsAndValues(arrivalContainer);
							
							Log.e("CALEDNARSIMPLE", "ROUND TRIP CHECKED");
							if (returnCalendarDate != null && departureCalendarDate != null)
							{
								Log.e("CALEDNARSIMPLE", "RETURN ENABLED");
								button_findflights.setEnabled(true);								
							}
							else
							{
								Log.e("CALEDNARSIMPLE", "RETURN DISABLED");
								button_findflights.setEnabled(false);
							}
							
							Log.e("CALEDNARSIMPLE", "ONE WAY CHECKED");
						}
						
						// Passing checkedId lets the footer show the round-trip label as soon as
						// Round trip is checked, even before a return date exists.
						updatefooterDetails(checkedId);
					}
				}
			);
		// -1 matches no radio button id, so the footer label follows the stored dates alone.
		updatefooterDetails(-1);
		return v;
	}
	
	/**
	 * Only switches VISIBLE to GONE; a container that is INVISIBLE is left as it is.
	 */
	private void removeRoundTripOptionsAndValues(View container)
	{
		if (container != null)
		{
			int visibilityValue = container.getVisibility();
			
			if (visibilityValue == View.VISIBLE)
				container.setVisibility(View.GONE);
		}		
	}

	/**
	 * Only switches GONE to VISIBLE, mirroring removeRoundTripOptionsAndValues.
	 */
	private void showRoundTripOptionsAndValues(View container)
	{
		if (container != null)
		{
			int visibilityValue = container.getVisibility();
			
			if (visibilityValue == View.GONE)
				container.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Builds the picker bounds and initial day, then shows DatePickerDialogRange. Departure ranges
	 * from now to now plus MAX_DAYS; with 330 that is about eleven months ahead. Return ranges
	 * from the departure date to the same maximum. The initial day is the current value of the
	 * field, or tomorrow.
	 */
	private void openDateDialog(Activity activity, final EditText date_EditText_1,  final boolean isArrivalET,  final EditText date_EditText_2, final Button button_findflights)
	{
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.add(Calendar.DATE, 1);

        Calendar minBookingDay = Calendar.getInstance(); 
        
        if (isArrivalET)
        {
        	if (departureCalendarDate != null)
        	{
        		// This is the departure Calendar object itself, not a copy, so the lower bound
        		// follows that same instance.
        		minBookingDay = departureCalendarDate;
        	}
        	else
        	{
        		// Adding zero days leaves the lower bound at the current moment.
        		minBookingDay.add(Calendar.DATE, 0);
        	}
        	
        	if (returnCalendarDate != null)
        	{
        		selectedDate = returnCalendarDate;
        	}
        	else
        	{
	        	if (departureCalendarDate != null)
	        	{
	        		selectedDate = departureCalendarDate;
	        	}
        	}
        }
        else
        {
			if (departureCalendarDate != null)
        	{
        		selectedDate = departureCalendarDate;
        	}
        }
        
        
        Calendar maxBookingDay = Calendar.getInstance(); 
        maxBookingDay.add(Calendar.DATE, MAX_DAYS);
        
        // Calendar months are zero-based, and the picker takes them in the same form, so c_month
        // is passed unchanged.
        int c_year = selectedDate.get(Calendar.YEAR);
        int c_month = selectedDate.get(Calendar.MONTH);
        int c_day = selectedDate.get(Calendar.DAY_OF_MONTH);
        
        if (activity != null)
        {
        	DatePickerDialogRange dateDlg = new DatePickerDialogRange(activity, 
        		new DatePickerDialog.OnDateSetListener()
					      {
					          // when dialog box is closed, below method will be called.
					          public void onDateSet(DatePicker view, int year,
					                                  int monthOfYear, int dayOfMonth) 
					          {
					        	  	// Converts the picked day into a millisecond value at the
					        	  	// start of that day in the default time zone, which then seeds
					        	  	// a fresh Calendar.
					        	  	Time chosenDate = new Time();
						            chosenDate.set(dayOfMonth, monthOfYear, year);
						            long dtDob = chosenDate.toMillis(true);
						            
						    		 Calendar c = Calendar.getInstance();
						             c.setTimeInMillis(dtDob);
					        	  
						             // A return pick stores the new return date. A departure pick
						             // decides the button state from the departure value held
						             // before this pick, then replaces it.
						             if (isArrivalET == true)
						             {
						            	 returnCalendarDate = c;
						            	 
						            	 if (returnCalendarDate != null && departureCalendarDate != null)
						 				 {
						 					button_findflights.setEnabled(true);								
						 				 }
						 				else
						 				{
						 					button_findflights.setEnabled(false);	
						 				}
						             }
						             else
						             {
						            	 if (departureCalendarDate != null)
						 				 {
						 					button_findflights.setEnabled(true);								
						 				 }
						 				else
						 				{
						 					button_findflights.setEnabled(false);	
						 				}
						            	 
						            	// The paired field for a departure pick is the arrival
						            	// field. Clearing it, together with the return date, drops
						            	// a return day chosen under the old lower bound.
						            	date_EditText_2.setText(null);
						            	returnCalendarDate = null;
						            	departureCalendarDate = c;
						             }
						             
						             Date date = new Date(dtDob);
						             String formatTwo = Functions.formatDate(date, "EEE, MMM d, yyyy");
					    			 
					    			 // Show selected date
					    			setEditTextValue(date_EditText_1, formatTwo);
					    			
					    			date_EditText_1.clearFocus();
					    			// -1 redraws the footer from the dates only, whichever trip
					    			// type is checked.
					    			updatefooterDetails(-1);
					          }
					        
					      },
					      c_year,
					      c_month,
					      c_day,
					      minBookingDay,
					      maxBookingDay
				);
        	
        	// Clearing focus on dismiss lets the next tap on the field gain focus again and reopen
        	// the picker.
        	dateDlg.setOnDismissListener(new DialogInterface.OnDismissListener()
        	{
				@Override
				public void onDismiss(DialogInterface dialog) 
				{
					date_EditText_1.clearFocus();
				}
        	});
        	
        	dateDlg.setTitle("");
        	dateDlg.show();
        	
        	if (!dateDlg.isShowing())
        		dateDlg.show();
        }
	}

	public BookCalendarSimple()
	{
		
	}

	/**
	 * Stores the route for the next search and resets doneWithCalendar. Both airports are logged,
	 * with "NULL" when absent.
	 */
	public void setFromToAirports(Airport from, Airport to)
	{
		Log.e("SIMPLECALENDAR", "FROM: " + ((from != null) ? from.toString() : "NULL"));
		Log.e("SIMPLECALENDAR", "TO: " + ((to != null) ? to.toString() : "NULL"));
		
		this.from = from;
		this.to = to;	
		
		doneWithCalendar = false;
	}
	
	private CharSequence getFormattedDateValue(long dtDob)
	{
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getActivity().getApplicationContext());
		CharSequence strDate = dateFormat.format(dtDob);
		return strDate; 
		
	}
	
	/**
	 * Returns false when the field is null; the callers here ignore the result.
	 */
	private boolean setEditTextValue(EditText et, String value)
	{
		boolean isSuccessful = false;
		
		if (et != null)
		{
			et.setText(value);
			isSuccessful = true;
		}
		
		return isSuccessful; 
		
	}
	
	/**
	 * Refreshes the cabin label after the session's cabin changes. The log line calls getActivity
	 * before the null check on v, so the fragment must be attached.
	 */
	public void updateCabinClassType()
	{
		
		Log.e("SIMPLECALENDAR", AppConfig.getInstance(getActivity().getApplicationContext()).getCabinClasses().get(UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession().getCabinNumber()));
		
		if (v != null)
		{
			TextView tv_map_calendar_classOfTravel = (TextView) v.findViewById(R.id.tv_map_calendar_classOfTravel);
			if (tv_map_calendar_classOfTravel != null)
				tv_map_calendar_classOfTravel.setText(AppConfig.getInstance(getActivity().getApplicationContext()).getCabinClasses().get(UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession().getCabinNumber()));
		}
	}

	/**
	 * Shows the trip type and the date text (month name from Functions.getStringMonth plus the
	 * day, and the return part after " - "). It also reports a state tag to the host:
	 * BookCalendar_both, BookCalendar_one, or BookCalendar when there is no departure date.
	 */
	public void updatefooterDetails(int checkedViewId)
	{
		String date = "";
		TextView tv_dateFromTo = (TextView) v.findViewById(R.id.tv_dateFromTo);
		TextView tv_roundTrip = (TextView) v.findViewById(R.id.tv_roundTrip);
		
		if (departureCalendarDate != null)
		{
			date += Functions.getStringMonth(departureCalendarDate.get(Calendar.MONTH)) + " " +  departureCalendarDate.get(Calendar.DAY_OF_MONTH);
			
			if (returnCalendarDate != null)
			{
				bookCallback.setActiveBookingFragment("BookCalendar_both");
				String backText =getResources().getString(R.string.Back);
				bookCallback.setLeftItemText(backText);
				
				date += " - " +  Functions.getStringMonth(returnCalendarDate.get(Calendar.MONTH)) + " "  +  returnCalendarDate.get(Calendar.DAY_OF_MONTH);
				tv_dateFromTo.setText(date);
				
				tv_roundTrip.setText(R.string.map_calendar_triptype_roundtrip);
				tv_roundTrip.setVisibility(View.VISIBLE);
			}
			else
			{
				bookCallback.setActiveBookingFragment("BookCalendar_one");
				String backText =getResources().getString(R.string.Back);
				bookCallback.setLeftItemText(backText);
				
				tv_dateFromTo.setText(date);
				tv_roundTrip.setText(R.string.map_calendar_triptype_oneway);
				tv_roundTrip.setVisibility(View.VISIBLE);
			}	
		}
		else
		{	
			bookCallback.setActiveBookingFragment("BookCalendar");
			String backText =getResources().getString(R.string.Back);
			bookCallback.setLeftItemText(backText);
			
			tv_dateFromTo.setText(getResources().getString(R.string.map_calendar_no_dates_selected));
			tv_roundTrip.setText("");
			tv_roundTrip.setVisibility(View.INVISIBLE);
		}
		
		// A checked Round trip overrides the one-way label written above, even when no return date
		// exists yet.
		if (checkedViewId == R.id.scb_round_trip)
		{
			tv_roundTrip.setText(R.string.map_calendar_triptype_roundtrip);
			tv_roundTrip.setVisibility(View.VISIBLE);
		}
		
		System.out.println("New Dep Date: " + ((departureCalendarDate != null) ? departureCalendarDate.getTime() : "null"));
		System.out.println("New Arr Date: " + ((returnCalendarDate != null) ? returnCalendarDate.getTime() : "null"));
	}	
	
	/**
	 * Runs the flight search off the UI thread and returns the ShopFlights result serialized to
	 * bytes. doInBackground sets connected, canSearch and doNothing, and onPostExecute reads them
	 * to choose an outcome.
	 */
	class BackgroundCall extends AsyncTask<Void, Void, byte[]> 
	{
		boolean doNothing = false;
		
		private boolean connected;
		/**
		 * Starts true and is passed to BookingUtils.init. After makeBooking it takes
		 * BookingUtils.canSearch; false selects the dedicated error dialog in onPostExecute.
		 */
		boolean canSearch = true;
		
		
		protected byte[] doInBackground(Void... params)  
		{	
			doneWithCalendar = true;
			connected = HttpRequest.isInternetAvailable(getActivity().getApplicationContext());
			
			if (connected)
			{	
				BookingUtils.init(canSearch);
				// Searches with the fragment's current date fields and airports. A null return
				// date makes the search one-way.
				ShopFlights shopFlights = BookingUtils.makeBooking(BookCalendarSimple.this.getActivity(), getActivity().getApplicationContext(), departureCalendarDate, returnCalendarDate, from, to); 
				canSearch = BookingUtils.canSearch;
				
				if (shopFlights != null)
				{
					// onPostExecute deserializes these bytes back into ShopFlights.
					byte[] bs = Serializer.serializeObject(shopFlights);
					
					boolean roundTrip = false;
					if (returnCalendarDate != null)
					{		
						roundTrip = true;	
					}
				
					// When checkDoNothing is true, the result screen is opened straight from here
					// with the flights saved in the session, and onPostExecute then only hides the
					// loader and finishes the host activity.
					doNothing = BookingUtils.checkDoNothing(shopFlights, roundTrip, getActivity().getApplicationContext());
					
					if (doNothing)
					{
						Intent bookSearchresult = new Intent(getActivity().getApplicationContext(), BookSearchResult.class);	
						
						BookingSession bookingSession = UserProfile.getInstance(getActivity()).getBookingSession();
						bookingSession.setShopFlights(shopFlights);										
						UserProfile.getInstance(getActivity()).setBookingSession(bookingSession);
						
						String shopRequestDate = Functions.formatDate(departureCalendarDate.getTime() , "EEE, MMM d, yyyy");
						
						bookSearchresult.putExtra("shopRequestDate",shopRequestDate);	
						bookSearchresult.putExtra("fromCalendar", true);
						
						getActivity().startActivityForResult(bookSearchresult, 1);
					}
					
					return bs;
				}
			}
			
			// Reached when there is no connection or the search returned null, so onPostExecute
			// gets a null result.
			doneWithCalendar = false;
			return null;		
		}  
			 
		@Override
		protected void onPreExecute()
		{	
			// The loading dialog shown here is hidden by BaseFragment.HideLoadingDialog in the
			// doNothing, error and return-flight branches of onPostExecute.
			LoadingFragment frag = new LoadingFragment();
			FragmentManager fm = getActivity().getSupportFragmentManager(); 
			
			FragmentTransaction ft = fm.beginTransaction();
		    frag.show(ft, "LoadingScreen");
			
			super.onPreExecute();
		}
		  
		/**
		 * Checks the outcome in order: doNothing first, then a usable result (canSearch, connected
		 * and non-empty bytes), then a blocked search, and finally a service or connection error.
		 */
		protected void onPostExecute(byte[] result) 
		{
			Log.e("CALENDARSIMPLE", "ONPOST: doNothing:" + doNothing + " - canSearch:"+ canSearch + " - connected:" + connected + " - doneWithCalendar:" + doneWithCalendar);
			
			if (doNothing)
			{
				BaseFragment.HideLoadingDialog(getActivity());
				
				getActivity().finish();
			}
			else
			{
				if ((canSearch == true) && (connected) && (result != null) && (result.length > 0))
				{
					ShopFlights shopFlights = (ShopFlights)Serializer.deserializeObject(result);
					
					// An error that matches the no-seats text gets a dialog with timetable and
					// change-dates options plus retry data. Any other error shows the
					// service-unavailable message.
					if (shopFlights.getErrors() != null && shopFlights.getErrors().size() > 0)
					{
						doneWithCalendar = false;			
										
						String msg = Functions.getErrorFromList(shopFlights.getErrors(), getActivity().getApplicationContext());
						BaseFragment.HideLoadingDialog(getActivity());
						String errorType_NoFlightAvailable = BookCalendarSimple.this.getString(R.string.booking_error_no_seats_available);
						if (msg != null && msg.equalsIgnoreCase(errorType_NoFlightAvailable))
						{
							if(msg.equalsIgnoreCase(errorType_NoFlightAvailable))
							{
								Bundle b = null;
								// The retry bundle is built only when the date and both airports
								// exist; otherwise null is passed to the dialog.
								if(departureCalendarDate != null && from != null && to != null){
									int mInt = departureCalendarDate.get(Calendar.MONTH);
									String mString =  String.valueOf(mInt + 1);
									if (mString.length() == 1)
										mString = "0" + mString;
									
									// Month and day are zero-padded, so MONTH 2 and day 5 give
									// "YYYY-03-05" while day 15 gives "YYYY-03-15".
									String shopdepCalendarDate = departureCalendarDate.get(Calendar.YEAR) + "-" + mString + "-" + String.format(Locale.US, "%02d", departureCalendarDate.get(Calendar.DATE));
									b =new Bundle() ;
									b.putString("fromAirportCode", from.getCode());
									b.putString("toAirportCode", to.getCode());
									b.putString("dateOn", shopdepCalendarDate);
								}
								
								if (isAdded())
									Functions.ShowMsgDialog_NoFlightAvailable(R.string.book_flight_search_result_error_no_flights_title, BookCalendarSimple.this.getString(R.string.booking_error_no_seats_available),
                                            BookCalendarSimple.this.getString(R.string.timetable), BookCalendarSimple.this.getString(R.string.calendar_search_fail_change_dates), getActivity(),b);
							}
						}else{
							 msg = BookCalendarSimple.this.getString(R.string.service_unavailable);
							if (isAdded())
								Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, msg, null, getActivity());
						}
					}
					else if (shopFlights.isSuccess() && shopFlights.getOutboundOptions() != null)
					{
						
						// A round trip whose first outbound option has no return options means no
						// return flight was found.
						List<OutboundOption> obo = shopFlights.getOutboundOptions();
						boolean roundTrip = false;
						if (returnCalendarDate != null)
						{					
							roundTrip = true;			
						}
						
						// Only the first outbound option is checked for return options.
						if (roundTrip && obo.size() > 0 && (obo.get(0).getReturnOptions() == null || obo.get(0).getReturnOptions().size() == 0))
						{
							Bundle b = null;
							if(returnCalendarDate != null && from != null && to != null){
								int mInt = returnCalendarDate.get(Calendar.MONTH);
								String mString =  String.valueOf(mInt + 1);
								if (mString.length() == 1)
									mString = "0" + mString;
								
								// Built like the departure date: zero-padded month and day.
								String shopdepCalendarDate = returnCalendarDate.get(Calendar.YEAR) + "-" + mString + "-" + String.format(Locale.US, "%02d", returnCalendarDate.get(Calendar.DATE));
								b =new Bundle() ;
								// The airports are swapped because the retry searches the return
								// leg, which flies from the destination back to the origin.
								b.putString("fromAirportCode", to.getCode());
								b.putString("toAirportCode", from.getCode());
								b.putString("dateOn", shopdepCalendarDate);
							}
							
							BaseFragment.HideLoadingDialog(getActivity());
							if (isAdded())
							{
								String errorType_NoFlightAvailable = BookCalendarSimple.this.getString(R.string.booking_error_no_seats_available_returnFlights);
								Functions.ShowMsgDialog_NoFlightAvailable(R.string.book_flight_search_result_error_no_flights_title, errorType_NoFlightAvailable,
                                        BookCalendarSimple.this.getString(R.string.timetable), BookCalendarSimple.this.getString(R.string.calendar_search_fail_change_dates), getActivity(),b);
							}	
						}
					}
					else if (shopFlights.getProcessingDurationMillis() == null || shopFlights.getProcessingDurationMillis().length() == 0 )
					{
						// A result without errors, without success and outbound options, and with
						// no processing duration is reported as a connection error.
						doneWithCalendar = false;		
						BaseFragment.HideLoadingDialog(getActivity());
						
						if (isAdded())
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, BookCalendarSimple.this.getString(R.string.connection_error), null, getActivity());
					}
				}
				else if (!canSearch)
				{
					// A blocked search shows the allowInfantsinFirstClass_error_msg text.
					doneWithCalendar = false;		
					BaseFragment.HideLoadingDialog(getActivity());
					
					if (isAdded())
						Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, BookCalendarSimple.this.getString(R.string.allowInfantsinFirstClass_error_msg), null, getActivity());
				}
				else
				{
					// Covers a null or empty result. The message depends on whether a connection
					// was found.
					doneWithCalendar = false;
					
					if (connected)
					{
						BaseFragment.HideLoadingDialog(getActivity());
						if (isAdded())
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, BookCalendarSimple.this.getString(R.string.service_unavailable), null, getActivity());
					}
					else
					{
						BaseFragment.HideLoadingDialog(getActivity());
						
						if (isAdded())
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, BookCalendarSimple.this.getString(R.string.connection_error), null, getActivity());
					}
				}
				
				super.onPostExecute(result);
			}
		}
	}
}
