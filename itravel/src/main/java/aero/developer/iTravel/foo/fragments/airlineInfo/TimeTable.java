/*
 * Lets the user pick a departure and an arrival airport from filtered suggestion lists, choose one
 * of the next seven days, and fetch and list the flights for that route and day. Departure must be
 * chosen first: departureSelected looks up the reachable destinations, feeds them to the arrival
 * adapter and only then enables the arrival field, while focusing departure again clears and
 * disables arrival. Each fetch runs in BackgroundCall, which takes a bundle of fromAirport,
 * toAirport and a millisecond date and fills the shared result list. Fragment arguments can preset
 * route and day, and a deep link also starts a fetch automatically shortly after the view is
 * built.
 */
package aero.developer.iTravel.foo.fragments.airlineInfo;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.MapActivity;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.DatesSpinnerAdapter;
import aero.developer.iTravel.foo.adapters.MapAirportsSearchAdapter;
import aero.developer.iTravel.foo.adapters.TimeTableAdapter;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.TimeTableObj;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.parsers.TimeTableParser;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeTable extends BaseFragment {
 
	private Activity activity;
    private Context context;
	/**
	 * Destinations reachable from depAirport, rebuilt by departureSelected; null when the
	 * departure has no routes.
	 */
	List<Airport> validAirports;
	Airport depAirport;
	Airport arrAirport;
	ListView lv_suggestionList;
	MapAirportsSearchAdapter depAdapter;
	MapAirportsSearchAdapter arrAdapter;
	InputMethodManager imm;
	/**
	 * Whether lv_suggestionList currently shows depAdapter (true) or arrAdapter (false);
	 * departureSelected and both focus listeners switch adapters based on it.
	 */
	boolean isDepAdapter = true;
	/**
	 * Becomes true once the departure adapter has been filled with the full airport list on first
	 * departure focus; arrival focus does nothing until then.
	 */
	boolean isInitAdapter = false;	
	ListView resultList;
	private TimeTableAdapter timeTableAdapter;
	private EditText et_dep;
	private EditText et_arr;
	private Spinner ChoosedDay; 
	/**
	 * Date of the last search, set only when showTimetable is tapped and then advanced by
	 * showNextDay; while null, the return-flight and next-day buttons do nothing.
	 */
	private Date CurrentDate;
	private List<OutboundOption> outboundOptions;
	private LinearLayout empty;
	private Button showTimetable;
	private Button showReturnFlights;
	private Button showNextDay;
	private DatesSpinnerAdapter adapter;
	private boolean fromTimeTable = false;
	/**
	 * True when the arguments supplied a date (dateOn) or a deep link, so the spinner and both
	 * fields are preset.
	 */
	private boolean alldataValid = false;
	String fromAirportCode = null;
	String toAirportCode = null;
	String dateOn = null;
	/**
	 * Calendar.DAY_OF_WEEK value of the preset date (1 for Sunday through 7 for Saturday), or -1
	 * when nothing was preset.
	 */
	int onDay = -1;
	/**
	 * Spinner position whose weekday equals onDay, or -1 if no match was found.
	 */
	int selectedIndexOfDaysSpinner = -1;
	/**
	 * True when the arguments contain any DEEPLINK string; its value is not read.
	 */
	boolean _deeplink = false;

	  @Override
	    public void onCreate(Bundle savedInstanceState) {
		  	// The themed wrapper built next is used for inflating, adapters and AppConfig lookups,
		  	// while the raw activity is kept for system services and adapters that take it.
		  	activity = getActivity();
	        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
	        super.onCreate(savedInstanceState);
	    }

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Read from the hosting activity's intent, not from the fragment arguments.
         fromTimeTable = getActivity().getIntent().getBooleanExtra("fromTimeTable", false);
		Bundle b = getArguments();
		if(b != null){
			this._deeplink = (b.getString("DEEPLINK")!=null);
			fromAirportCode = b.getString("fromAirportCode");
			toAirportCode = b.getString("toAirportCode");
	        dateOn = b.getString("dateOn");
	        if(dateOn != null){
	        	Log.e("SELECTEDATE",dateOn);
	            // Only the weekday of dateOn (yyyy-MM-dd) is kept; it is later matched against the
	            // seven spinner dates.
	            Date d = Functions.getDate(dateOn, "yyyy-MM-dd");
	            Calendar cd = Calendar.getInstance();
	            cd.setTime(d);
	            onDay = cd.get(Calendar.DAY_OF_WEEK);
	            Log.e("FIRSTDAY OF WEEK","DAY OF WEEK "+onDay);
	            alldataValid = true;
	        } else if(_deeplink)
	        {
	        	// Deep links use the keys fromAirport, toAirport and a millisecond date, the same
	        	// keys BackgroundCall reads, which is why the arguments bundle can later be passed
	        	// to it unchanged.
	        	fromAirportCode = getArguments().getString("fromAirport");
	        	toAirportCode = getArguments().getString("toAirport");
	        	Calendar cd = Calendar.getInstance();
	        	cd.setTimeInMillis(getArguments().getLong("date"));
	        	onDay = cd.get(Calendar.DAY_OF_WEEK);
	        	Log.e("FIRSTDAY OF WEEK","DAY OF WEEK "+onDay);
	        	alldataValid = true;
	        }
	        
		}
        // When the view is recreated, the existing list is emptied and the existing adapter kept;
        // on first creation both are made together, so the adapter always exists before setAdapter
        // below.
        if (outboundOptions!=null) {
        	outboundOptions.clear();
        }
        else {
        	outboundOptions = new ArrayList<OutboundOption>(); 
            timeTableAdapter = new TimeTableAdapter(activity, outboundOptions);
        }
        
        
        
        LayoutInflater localInflater = inflater.cloneInContext(context); // create contextThemeWrapper from the original inflater, that is set with the requested theme
        View Layout = localInflater.inflate(R.layout.time_table, container, false);
        
        Button back = (Button)Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Back navigation is delegated to the BaseFragment helper.
                PressBack(TimeTable.this, context);
            }
        });
        
        if (fromTimeTable) {
        	back.setText(R.string.Profile_done);
        }
        
        showTimetable = (Button)Layout.findViewById(R.id.showTimetable);
        lv_suggestionList = (ListView)Layout.findViewById(R.id.lv_suggestionList);
        ChoosedDay = (Spinner)Layout.findViewById(R.id.ChoosedDay);
        resultList = (ListView)Layout.findViewById(R.id.resultList);
        et_dep = (EditText)Layout.findViewById(R.id.et_dep);
        et_arr = (EditText)Layout.findViewById(R.id.et_arr);
        empty = (LinearLayout)Layout.findViewById(R.id.empty);
        showNextDay = (Button)Layout.findViewById(R.id.showNextDay);
    	// Starting state: only departure is editable and both fields share the width equally.
    	et_arr.setEnabled(false);
    	et_dep.setEnabled(true);
    	toggleAutoCompleteWidthes(0);
        // A recreated view has a fresh ListView with no footer, so the return-flight footer is
        // built again for it.
        if(showReturnFlights == null || resultList.getFooterViewsCount() == 0){
        View btnview = localInflater.inflate(R.layout.purplebtn, container, false);
        showReturnFlights = (Button)btnview.findViewById(R.id.Showreturntimetable);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 
                AbsListView.LayoutParams.WRAP_CONTENT
        );
        btnview.setLayoutParams(lp);
        showReturnFlights.setText(getString(R.string.showreturn));
        // Stays hidden until a fetch returns at least one flight option.
        showReturnFlights.setVisibility(View.GONE);
        // Added before resultList.setAdapter is called further down, which older ListView versions
        // require for footers.
        resultList.addFooterView(btnview);
        showReturnFlights.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// Swapping the two texts asks for the reverse direction; the swap fires both
					// text watchers and reopens the suggestion list, so it is hidden right after.
					String temp = et_dep.getText().toString();
					et_dep.setText(et_arr.getText().toString());
					et_arr.setText(temp);
					lv_suggestionList.setVisibility(View.GONE);
					showTimetable.setSoundEffectsEnabled(false);
		        	// Reuses the date of the last search, so return flights are requested for the
		        	// same day.
		        	if(CurrentDate != null && et_dep != null && et_arr != null){
		        	Airport dAirport = Functions.findAirport(getActivity().getApplicationContext(), et_dep.getText().toString());
		        	Airport aAirport = Functions.findAirport(getActivity().getApplicationContext(), et_arr.getText().toString());
		        	Date selecteddate = CurrentDate;
		               // Both texts must resolve through Functions.findAirport; if either does
		               // not, no request is sent and nothing is shown.
		               if (dAirport!=null&&aAirport!=null) {
		            	Bundle bundle = new Bundle();
		            	// When Functions.isDWCAirport accepts a field's text, the field is
		            	// rewritten to DXB before the bundle is built, so the request uses DXB.
		            	if(Functions.isDWCAirport(et_dep.getText().toString()))
		            		et_dep.setText("DXB");
		            	if(Functions.isDWCAirport(et_arr.getText().toString()))
		            		et_arr.setText("DXB");
		           		bundle.putString("fromAirport",et_dep.getText().toString());
		           		bundle.putString("toAirport",et_arr.getText().toString());
		           		// Sent as epoch milliseconds; BackgroundCall turns it back into a
		           		// yyyy-MM-dd string.
		           		bundle.putLong("date", selecteddate.getTime());
		           		System.out.println("selecteddate "+selecteddate.toString());
		           		BackgroundCall bcg = new BackgroundCall();
		           		bcg.execute(bundle);
		               } 
		        }
			}
		});
        } 
        
        
        if (fromTimeTable || this._deeplink) {
        	setTimeTableFromMapSettings(Layout);
        }
        
        // The suggestion list starts on an empty departure adapter; with isInitAdapter false, the
        // first departure focus loads the real airport list.
        resultList.setAdapter(timeTableAdapter);
        lv_suggestionList.setVisibility(View.GONE);
        depAdapter = new MapAirportsSearchAdapter(activity, new ArrayList<Airport>());
        arrAdapter = new MapAirportsSearchAdapter(activity, new ArrayList<Airport>());
        lv_suggestionList.setAdapter(depAdapter);
        isDepAdapter = true;
        isInitAdapter = false;
        
        lv_suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
            	// Taken from the adapter at the tapped position, so it is the item as currently
            	// filtered.
            	Airport selectedVal = (Airport) arg0.getAdapter().getItem(arg2);
            	if (selectedVal!=null&&et_dep!=null&&et_arr!=null) {
            		String selectedAirport = selectedVal.getCode();
                	// A pick goes to departure only while departure is editable and arrival is
                	// disabled and unfocused; otherwise it goes to arrival if arrival is enabled,
                	// and is ignored when neither holds.
                	if ((et_dep.isEnabled())&&(!et_arr.isEnabled())&&(!et_arr.hasFocus())) {
                		et_dep.setText(selectedAirport);
                		// Computes destinations for this airport and, when some exist, enables the
                		// arrival field.
                		departureSelected(selectedVal, false);
                	} else if (et_arr.isEnabled()) {
                		et_arr.setText(selectedAirport);
                		arrivalSelected(selectedVal);
                	}
				} 
			}
        });

        et_dep.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
	                   // Focusing departure widens it and throws away the arrival, so a new
	                   // departure must be confirmed before arrival can be edited again.
	                   toggleAutoCompleteWidthes(1);
	                   et_arr.setText("");
	                   et_arr.setEnabled(false);
	                // The departure adapter is rebuilt unless it is both current and already
	                // filled, for example after arrival focus switched the list to arrAdapter.
	                if (!(isDepAdapter && isInitAdapter)) {
	                	List<Airport> depList = AppConfig.getInstance(context).getAirports();
	                	// The full airport list passes through Functions.getPrefferedAirport
	                	// before it is displayed.
	                	depList = Functions.getPrefferedAirport(depList, context);
	                	depAdapter = new MapAirportsSearchAdapter(activity, depList);
	                	lv_suggestionList.setAdapter(depAdapter);
	                	isDepAdapter = true;
	                	isInitAdapter = true;
	                } 
	                
	                lv_suggestionList.setVisibility(View.VISIBLE);
	                // An empty filter shows every airport in the adapter.
	                depAdapter.getFilter().filter("");
	                depAdapter.notifyDataSetChanged();
				} else {
					lv_suggestionList.setVisibility(View.GONE);
				}
			}
		});
        
        et_dep.addTextChangedListener(new TextWatcher() {
        	
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        		
        	}
        	
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        		
        	}
        	
        	@Override
        	public void afterTextChanged(Editable s) {
        		// Runs on every change, including the programmatic setText calls elsewhere, and
        		// reopens the suggestion list if it was hidden.
        		if (depAdapter!=null) {
            		if (lv_suggestionList.getVisibility()==View.GONE) {
                           lv_suggestionList.setVisibility(View.VISIBLE);
    				}
    				depAdapter.getFilter().filter(s);
    				depAdapter.notifyDataSetChanged();
				}
        	}
        });
        
        et_arr.addTextChangedListener(new TextWatcher() {
        	
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        		
        	}
        	
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        		
        	}
        	
        	@Override
        	public void afterTextChanged(Editable s) {
        		// Same as the departure watcher but against the destinations adapter; it does
        		// nothing until departureSelected or the constructor has created arrAdapter.
        		if (arrAdapter!=null) {
            		if (lv_suggestionList.getVisibility()==View.GONE) {
                           lv_suggestionList.setVisibility(View.VISIBLE);
    				}
    				arrAdapter.getFilter().filter(s);
    				arrAdapter.notifyDataSetChanged();
				}
        	}
        });
        
        et_arr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// Arrival focus only acts after the departure list has been initialised; it
				// switches the suggestion list to arrAdapter once, then shows all destinations.
				if (arg1&&isInitAdapter) {
	                   toggleAutoCompleteWidthes(2);
	                   if (isDepAdapter) {
	                      lv_suggestionList.setAdapter(arrAdapter);
	                	  isDepAdapter = false;
					   }
	                   lv_suggestionList.setVisibility(View.VISIBLE);
	                   arrAdapter.getFilter().filter("");
	                   arrAdapter.notifyDataSetChanged();
				} else {
					lv_suggestionList.setVisibility(View.GONE);
				}
			}
		});
      
        // Builds seven dates: positions 1 to 6 are today plus 1 to 6 days, and position 0 is today
        // plus 7, so today is skipped and each weekday appears exactly once. For example, if today
        // is Monday, position 0 is next Monday, 1 is Tuesday and 6 is Sunday; with onDay = 2
        // (Monday), the index becomes 0.
        List<Date> datesList = new ArrayList<Date>();
      for(int j=0;j<7;j++){
    	  System.out.println("Date "+j+" "+getCalendarDate(j).toString());
     	 int dayOfWeek = 0;
          if(j==0){
        	  Calendar c = Calendar.getInstance(); 
        	  Date d = getCalendarDate(j+7);
        	  c.setTime(d);
        	dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        	datesList.add(getCalendarDate(j+7));
          }
          else{
        	  Calendar c = Calendar.getInstance(); 
        	  Date d = getCalendarDate(j);
        	  c.setTime(d);
        	  dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
          	datesList.add(getCalendarDate(j));
          }
     
          // Because every weekday occurs once, any preset onDay from 1 to 7 matches exactly one
          // position.
          if(onDay == dayOfWeek){
          	Log.e("FOUND OF WEEK","DAY OF WEEK "+onDay+" - AT: "+j);
          	selectedIndexOfDaysSpinner = j;
          }
      } 
        adapter  = new DatesSpinnerAdapter(context,android.R.layout.select_dialog_singlechoice,  datesList);
        TextView header_title = (TextView)Layout.findViewById(R.id.header_title);  
        header_title.setText(R.string.timetable);
        ChoosedDay.setAdapter(adapter);
        // Applies the preset by selecting the matching day and running the same selection logic a
        // user pick would; it does not fetch on its own.
        if (alldataValid&&selectedIndexOfDaysSpinner!=-1) {
        	Log.e("FOUND OF WEEK","DAY OF WEEK "+onDay);
        	Log.e("FOUND OF WEEK","selectedIndexOfDaysSpinner "+selectedIndexOfDaysSpinner);
        	ChoosedDay.setSelection(selectedIndexOfDaysSpinner);
	    	Airport dep = Functions.findAirport(getActivity().getApplicationContext(), fromAirportCode);
	    	Airport arr = Functions.findAirport(getActivity().getApplicationContext(), toAirportCode);
	    	et_dep.setText(fromAirportCode);
	    	// If fromAirportCode is unknown, dep is null, getAllValidRoutesFor returns null, and
	    	// the no-route dialog is shown.
	    	departureSelected(dep, false);
	    	et_arr.setText(toAirportCode);
	    	arrivalSelected(arr);
		}
        showTimetable.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(ChoosedDay!=null){
               Object o = ChoosedDay.getSelectedItem();
               // The selected spinner Date becomes the base for later next-day and return-flight
               // requests.
               CurrentDate = (Date)o;
               if(o != null && et_dep != null && et_arr != null){
               Airport dAirport = Functions.findAirport(getActivity().getApplicationContext(), et_dep.getText().toString());
               Airport aAirport = Functions.findAirport(getActivity().getApplicationContext(), et_arr.getText().toString());
               Date selecteddate = (Date)o;
               if (dAirport!=null&&aAirport!=null) {
            	Bundle bundle = new Bundle();
            	if(Functions.isDWCAirport(et_dep.getText().toString()))
            		et_dep.setText("DXB");
            	if(Functions.isDWCAirport(et_arr.getText().toString()))
            		et_arr.setText("DXB");
           		bundle.putString("fromAirport",et_dep.getText().toString());
           		bundle.putString("toAirport",et_arr.getText().toString());
           		bundle.putLong("date", selecteddate.getTime());
           		System.out.println("selecteddate "+selecteddate.toString());
           		BackgroundCall bcg = new BackgroundCall();
           		bcg.execute(bundle);
               }
				}
			}
		}});
        
     showNextDay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if (CurrentDate != null && et_dep != null && et_arr != null) {
						Airport dAirport = Functions.findAirport(getActivity()
								.getApplicationContext(), et_dep.getText()
								.toString());
						Airport aAirport = Functions.findAirport(getActivity()
								.getApplicationContext(), et_arr.getText()
								.toString());
						// Each tap moves one calendar day past the last searched date and stores
						// it, so repeated taps walk forward day by day independently of the
						// spinner.
						Date selecteddate = getNextDate(CurrentDate);
						CurrentDate = selecteddate;
						if (dAirport != null && aAirport != null) {
							Bundle bundle = new Bundle();
							if (Functions.isDWCAirport(et_dep.getText()
									.toString()))
								et_dep.setText("DXB");
							if (Functions.isDWCAirport(et_arr.getText()
									.toString()))
								et_arr.setText("DXB");
							bundle.putString("fromAirport", et_dep.getText()
									.toString());
							bundle.putString("toAirport", et_arr.getText()
									.toString());
							bundle.putLong("date", selecteddate.getTime());
							System.out.println("selecteddate "
									+ selecteddate.toString());
							BackgroundCall bcg = new BackgroundCall();
							bcg.execute(bundle);
						}
					}
				}
			});
        
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            	// Tapping a result stores the two typed codes in the booking session and opens
            	// MapActivity with OPEN_CALENDAR set, forwarding this activity's intent data.
            	Bundle bundle = new Bundle();
            	bundle.putBoolean("OPEN_CALENDAR", true);
                UserProfile userProfile = UserProfile.getInstance(context);
                BookingSession bs = userProfile.getBookingSession();
                bs.setLastFromCountryCode(et_dep.getText().toString());
                bs.setLastToCountryCode(et_arr.getText().toString());
                
                Intent route = new Intent(getActivity(),MapActivity.class);
                route.setData(getActivity().getIntent().getData());
                route.putExtras(bundle);
                startActivity(route);
            }

        });
        
        // For a deep link, the timetable is fetched automatically 250 ms after the view is
        // returned, using the arguments bundle directly as the request.
        if(_deeplink){
        	Handler handler= new Handler();
    		handler.postDelayed(new Runnable()
    		{
    			@Override
    			public void run()
    			{
    				BackgroundCall bgc= new BackgroundCall();
    				bgc.execute(getArguments());
    			}
    		}, 250);
        }
        
        return Layout;

	}
	
	 private void setTimeTableFromMapSettings(View Layout) {
			if(alldataValid){
			}
		}
	    
	 
	 /**
	  * Parses a "MMMM dd, yyyy" string in UTC and reformats it with the output pattern; returns an
	  * empty string when parsing fails.
	  */
	 public String getconvertdate1(String date){
	        SimpleDateFormat inputFormat = new SimpleDateFormat("MMMM dd, yyyy");
	        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	        SimpleDateFormat outputFormat = new SimpleDateFormat("yyy-MM-dd");
	        Date parsed = new Date();
	        String outputText = "";
	                
	        try {
	            parsed = inputFormat.parse(date);
	        } catch (ParseException e) {
	            return outputText;
	        }
	        outputText = outputFormat.format(parsed);
	        return outputText;
	    }
	 
	 /**
	  * Returns the current moment shifted by daysforward days, keeping the time of day; adding to
	  * DAY_OF_YEAR rolls over month and year ends.
	  */
	 public Date getCalendarDate(int daysforward){
	        Calendar dateCal = Calendar.getInstance();
	        dateCal.add(Calendar.DAY_OF_YEAR, daysforward);
	        return dateCal.getTime();
	    }
	 
	 
	 /**
	  * Sets the two fields' width share through weights over a zero width: 0 gives 0.5/0.5, 1
	  * widens departure to 0.55, 2 widens arrival to 0.55, and any other value leaves the layout
	  * unchanged.
	  */
	 private void toggleAutoCompleteWidthes(int autoCompleteWeight){
	        
	        if(autoCompleteWeight == 1){
	             LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	             FromLayout.weight = 0.55f;
	             et_dep.setLayoutParams(FromLayout);
	             LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	             ToLayout.weight = 0.45f;
                 et_arr.setLayoutParams(ToLayout);
	         }else if(autoCompleteWeight == 2){
	             LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	             FromLayout.weight = 0.45f;
	             et_dep.setLayoutParams(FromLayout);
	             LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	             ToLayout.weight = 0.55f;
                 et_arr.setLayoutParams(ToLayout);
	         }else if(autoCompleteWeight == 0){
	             LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	             FromLayout.weight = 0.5f;
	             LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	             ToLayout.weight = 0.5f;
	             
               
                 et_dep.setLayoutParams(FromLayout);
	             et_arr.setLayoutParams(ToLayout);
	         }
	  }

	 /**
	  * Stores the departure, computes its destinations and returns true when there is at least
	  * one; otherwise it shows the no-route dialog and returns false.
	  */
	 private boolean departureSelected(Airport selectedAirported, boolean fromInfoWindow) {
			depAirport  = selectedAirported;
			validAirports = new ArrayList<Airport>();
			validAirports = getAllValidRoutesFor(depAirport);
			if ((validAirports!=null)&&(validAirports.size()>0)) {
				// Only when the suggestion list still shows the departure adapter are the
				// destinations loaded into a new arrAdapter and the arrival field cleared, enabled
				// and widened, with the keyboard hidden.
				if (isDepAdapter) {
					isDepAdapter = false;
					List<Airport> arrList = validAirports;
					arrAdapter = new MapAirportsSearchAdapter(activity, arrList);
					lv_suggestionList.setAdapter(arrAdapter);
					et_arr.setText("");
					et_arr.setEnabled(true);
					lv_suggestionList.setVisibility(View.GONE);
					toggleAutoCompleteWidthes(2);
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(et_arr.getWindowToken(),0);
				}
				return true;				
			} else {
				showMsgNoValidRoutesDialog(R.string.attention, getResources().getString(R.string.book_map_route_not_valid), getResources().getString(R.string.callCenters), getActivity(), null, null);
				return false;
			}
		}
		
		/**
		 * Closes the suggestions and hides the keyboard; it always returns true.
		 */
		private boolean arrivalSelected(Airport selectedVal) {
			lv_suggestionList.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_arr.getWindowToken(),0);
			return true;
		}
		/**
		 * Looks up the upper-cased departure code in the valid-routes map, then keeps the airports
		 * from the full list whose code is in that route list, in full-list order.
		 */
		private List<Airport> getAllValidRoutesFor(Airport from) {
			System.out.println("getAllValidRoutesFor: "+System.currentTimeMillis());
			List<Airport> vAirports = null;
			if (from!=null) {
				List<String> airportCodes = AppConfig.getInstance(context).getMapValidRoutes().get(from.getCode().toUpperCase());
			
				// Returns null when from is null, when the code has no entry or an empty route
				// list, or when there is no airport list; the codes must match exactly as stored.
				if ((airportCodes!=null)&&(airportCodes.size()>0)) {
					List<Airport> tempList = AppConfig.getInstance(context).getAirports();
					if (tempList!=null) {
						vAirports = new ArrayList<Airport>();
						for (int i = 0; i < tempList.size(); i++) {
							if (airportCodes.contains(tempList.get(i).getCode())) {
								vAirports.add(tempList.get(i));
							}
						}
					}
				}
				
			}
			System.out.println("getAllValidRoutesFor: "+System.currentTimeMillis());
			return vAirports;
		} 
		
		/**
		 * Shows a bottom-aligned message dialog as wide as the activity window; the second button
		 * appears only when a label is given.
		 */
		public void showMsgNoValidRoutesDialog(int TitleStringId, String msg, String showEditProfileButton, final FragmentActivity act, final Runnable confirmAction, final Runnable cancelAction){
			final Dialog dialog = new Dialog(act, R.style.CustomDialogTheme);
			dialog.setContentView(R.layout.msgdialog);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setLayout(act.getWindow().peekDecorView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			String EditdialogTitle = act.getString(TitleStringId);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setVisibility(View.VISIBLE);
			text.setText(msg.trim());
			Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
			if(showEditProfileButton != null){
				SaveBtn.setVisibility(View.VISIBLE);
				SaveBtn.setText(showEditProfileButton);
			}
			else{
				SaveBtn.setVisibility(View.GONE);
			}
			Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
			dialog.setTitle(EditdialogTitle);
			
			RemoveBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The cancel button runs the optional action, then closes the dialog.
					if(cancelAction != null){
						cancelAction.run();
					}
					dialog.dismiss();
					
				}
			});
			
			SaveBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a confirm action, the dialog closes and the call-centre dialog opens
					// instead; either way it ends dismissed.
					if(confirmAction != null){
						confirmAction.run();
					}
					else{
						dialog.dismiss();
						
						FragmentManager fm = act.getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						CallCenters.newInstance(-2).show(ft, "callCenters");
					}
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					
				}
			});
			
			if (!dialog.isShowing()) {
				dialog.show();
			}
	        

		}
		
		/**
		 * Same moment one calendar day later.
		 */
		public static Date getNextDate(Date date){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			return calendar.getTime();
		}
		
	/**
	 * Shows a loading dialog in onPreExecute, fetches on a worker thread and updates the list in
	 * onPostExecute; params[0] must hold fromAirport, toAirport and a millisecond date.
	 */
	public class BackgroundCall extends AsyncTask<Bundle, Void, Bundle>{

		private LoadingFragment loadingDialogFrag;
		private boolean needInternet;
		private boolean connected;
		private Bundle infobundle;

		@Override
		protected Bundle doInBackground(Bundle... params) {
			needInternet = false;
			// Checked on the worker thread; when offline, doInBackground returns null and
			// onPostExecute shows a connection toast.
			connected = HttpRequest.isInternetAvailable(getActivity().getApplicationContext());
			needInternet = true;
			Bundle bundle = null;
			if (connected) {
				/**Application connector with api key and value */
				new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);
				
				infobundle = params[0];
				
				String fromAirport = infobundle.getString("fromAirport");
				String toAirport = infobundle.getString("toAirport");
				Date date = new Date(infobundle.getLong("date"));
				// Formatted in the device's default time zone, so the day sent matches the local
				// date that was picked.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
               String stringdate = sdf.format(date);
               System.out.println("stringdate = "+stringdate);
				/** Request to get timetable from api */
				TimeTableParser tblparser = new TimeTableParser(stringdate, fromAirport, toAirport,true);
				
				TimeTableObj timetable = null;
				timetable = tblparser.getObject();
				// While online the result bundle always exists, but it carries the timetable key
				// only when the parser returned an object.
				bundle = new Bundle();
				if (timetable!=null) {
					// Stored as bytes under "timetable" and deserialised again in onPostExecute.
					byte[] serializedtimetable = Serializer.serializeObject(timetable);
					bundle.putByteArray("timetable", serializedtimetable);
					bundle.putString("fromAirport", fromAirport);
					bundle.putString("toAirport",toAirport);
				}
			}
			return bundle;
		}
		
		@Override
		protected void onPreExecute() {
			loadingDialogFrag = new LoadingFragment();
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			loadingDialogFrag.show(ft, "LoadingScreen"); 			
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Bundle result) {
			// If the fragment is detached, only the loading dialog is removed, since the steps
			// below need an attached activity.
			if (getActivity() == null) {
				if (loadingDialogFrag != null && loadingDialogFrag.isAdded()) {
					loadingDialogFrag.dismissAllowingStateLoss();
				}
				return;
			}
			if(getActivity().findViewById(R.id.loader_view)!=null){
   				getActivity().findViewById(R.id.loader_view).setVisibility(View.GONE);
            }
				// Hidden at the start of every result and shown again only when options came back.
				showReturnFlights.setVisibility(View.GONE);
				if (!connected) {
					HideLoadingDialog();
					Toast.makeText(context, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
				} else {
					if (result!=null && result.getByteArray("timetable")!=null) {
						TimeTableObj timetable = (TimeTableObj) Serializer.deserializeObject(result
								.getByteArray("timetable"));
						// API errors go to a dialog and leave the current list unchanged.
						if (timetable.getErrors() != null && timetable.getErrors().size() > 0) {
							HideLoadingDialog();
							String msg = Functions.getErrorFromList(timetable.getErrors(), getActivity().getApplicationContext());
							Functions.ShowMsgDialog(R.string.timetable, msg, null, getActivity());
						} else {
							// The result list is replaced with a copy of the returned options;
							// zero options shows the empty view instead.
							outboundOptions = new ArrayList<OutboundOption>(timetable.getOriginDestinationOptions());
							timeTableAdapter.updateAdapterList(outboundOptions);
							timeTableAdapter.notifyDataSetChanged();
							
							if (outboundOptions.size()>0) {
								empty.setVisibility(View.GONE);
							
								showReturnFlights.setVisibility(View.VISIBLE);
							
							} else {
								empty.setVisibility(View.VISIBLE);
								showReturnFlights.setVisibility(View.GONE);
							}
							
							
							HideLoadingDialog();
						}
					} else {
						HideLoadingDialog();
					}
				}
				
			// Removes the loading dialog this task opened if it is still up; allowing state loss
			// lets this run after the activity saved its state.
			if (loadingDialogFrag != null && loadingDialogFrag.isAdded() && loadingDialogFrag.isVisible()) {
				loadingDialogFrag.dismissAllowingStateLoss();
			}
			super.onPostExecute(result);
		}
		
	}

}
