/*
 * Runs a flight-status search screen where the user looks up a flight either by flight number and
 * date, or by a departure and arrival airport pair and date. Both airport fields share one
 * suggestion list. Picking a departure builds the arrival list from the route map in AppConfig and
 * swaps the list's adapter to it. Each search button checks its inputs, packs the criteria into a
 * Bundle and starts BackgroundCall. BackgroundCall queries ITravelApiConnector off the UI thread
 * and hands the serialized result to CheckFlightStatusList, or shows an error. Deep links enter
 * through doDeepLinkAction with the same Bundle keys.
 */
package aero.developer.iTravel.foo.fragments.flightstatus;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.MapAirportsSearchAdapter;
import aero.developer.iTravel.foo.customViews.DatePickerDialogRange;
import aero.developer.iTravel.foo.fragments.airlineInfo.CallCenters;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.TravelApiFlifo;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CheckFlightStatus extends BaseFragment {
	/**
	 * Themed wrapper built in onCreateView and used for toasts, date formats, AppConfig and the
	 * network task; it stays null until the view has been created.
	 */
	private Context context;
	private Activity activity;
	
	private DatePickerDialogRange dateDlg;
	private EditText DateSelection;
	private EditText flightNumber;
	private Button checkFlightStatusAction;
	private Button checkFlightStatusAction_Buttonfromto;
	
	InputMethodManager imm;
	private EditText et_dep;
	private EditText et_arr;
	/**
	 * Single list shared by both airport fields; whichever adapter is attached decides whose
	 * suggestions it shows.
	 */
	ListView lv_suggestionList;
	MapAirportsSearchAdapter depAdapter,arrAdapter;
	/**
	 * True while depAdapter is the adapter attached to lv_suggestionList, false once arrAdapter
	 * has been attached.
	 */
	boolean isDepAdapter = true;
	/**
	 * Stays false until the departure field has first gained focus and loaded its list; until
	 * then, focus on the arrival field only hides the list.
	 */
	boolean isInitAdapter = false;
	Airport depAirport, arrAirport;
	/**
	 * Arrival airports reachable from depAirport, as found by getAllValidRoutesFor; this is also
	 * the list that backs arrAdapter.
	 */
	List<Airport> validAirports;
	
	  /** ON CREATE */	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		TrackingHelper.trackCustomAppState("flight status");
		activity = getActivity();
		super.onCreate(savedInstanceState);
	}
	
	/** ON CREATE VIEW */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// Every later inflation, toast and date format goes through this AppTheme wrapper rather
		// than the raw activity.
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		// To get Localized dateFormat
		Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
		// Get layout
		LayoutInflater localInflater = inflater.cloneInContext(context);
		View Layout = localInflater.inflate(R.layout.check_flight_status,container, false);
		// ============ Customize Header =========================
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PressBack(CheckFlightStatus.this, context);
			}
		});

		TextView title = (TextView) Layout.findViewById(R.id.header_title);
		title.setText(R.string.CheckFlightStatus);
		
		this.et_dep = (EditText) Layout.findViewById(R.id.et_dep);
		this.et_arr = (EditText) Layout.findViewById(R.id.et_arr);
        // Arrival stays disabled until a departure is picked from the list, because its
        // suggestions depend on that departure; mode 0 gives both fields equal widths.
        this.et_arr.setEnabled(false);
		this.et_dep.setEnabled(true);
		this.toggleAutoCompleteWidthes(0);
		this.lv_suggestionList = (ListView) Layout.findViewById(R.id.lv_suggestionList);
		this.lv_suggestionList.setVisibility(View.GONE);
		
		
		// Both adapters start with empty lists; the departure list is filled on first focus and
		// the arrival list by departureSelected.
		this.depAdapter = new MapAirportsSearchAdapter(this.activity,new ArrayList<Airport>());
		this.arrAdapter = new MapAirportsSearchAdapter(this.activity,new ArrayList<Airport>());
		this.lv_suggestionList.setAdapter(this.depAdapter);
		this.isDepAdapter = true;
		this.isInitAdapter = false;
		
		this.lv_suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// The item comes from whichever adapter is attached at the time, so a tap may
				// yield a departure or an arrival airport.
				Airport selectedVal = (Airport) arg0.getAdapter().getItem(arg2);
				if(selectedVal == null || et_dep == null || et_arr == null) {
					return;
				}
				String selectedAirport = selectedVal.getCode();
				// The pick counts as a departure only while arrival is disabled and unfocused;
				// otherwise it goes to arrival if arrival is enabled, and when both fields are
				// disabled (after an arrival pick) the tap is ignored.
				if(et_dep.isEnabled() && !et_arr.isEnabled() && !et_arr.hasFocus()) {
					// Setting the text fires the departure TextWatcher, which re-shows the list;
					// departureSelected hides it again afterwards, so this order matters.
					et_dep.setText(selectedAirport);
					departureSelected(selectedVal,false);
				}
				else if(et_arr.isEnabled()) {
					et_arr.setText(selectedAirport);
					arrivalSelected(selectedVal);
				}
				
			}
		});
		
		this.et_dep.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				
				// Focusing departure starts a new route: arrival is cleared and disabled because
				// its old value may not be valid for the next departure.
				if(arg1) {
					toggleAutoCompleteWidthes(1);
					et_arr.setText("");
					et_arr.setEnabled(false);
					// The preferred-airport list is reloaded only on first focus or when the
					// arrival adapter is attached; if it comes back null or empty, the previous
					// depAdapter is kept.
					if(!isDepAdapter || !isInitAdapter)
					{
						List<Airport> depList = Functions.getPrefferedAirport(AppConfig.getInstance(context).getAirports(),context);
						if(depList != null && depList.size() > 0) {
							depAdapter = new MapAirportsSearchAdapter(activity,depList);
						}
						lv_suggestionList.setAdapter(depAdapter);
		                isDepAdapter = true;
		                isInitAdapter = true;
					}
					
					// Show SuggestionList
					lv_suggestionList.setVisibility(View.VISIBLE);
					if(depAdapter != null) {
						// Filtering with an empty string restores the full list, dropping any
						// earlier partial filter.
						depAdapter.getFilter().filter("");
						depAdapter.notifyDataSetChanged();
					}
				}
				else {
					lv_suggestionList.setVisibility(View.GONE);
				}
				
			}
		});
		
		et_dep.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Typing narrows the departure suggestions and reopens the list if a selection or
				// focus loss had hidden it.
				if(depAdapter != null) {
					if(lv_suggestionList.getVisibility() == View.GONE) {
						lv_suggestionList.setVisibility(View.VISIBLE);
					}
					depAdapter.getFilter().filter(s);
					depAdapter.notifyDataSetChanged();

				}
			}
		});
		
		et_arr.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(arrAdapter != null) {
					if(lv_suggestionList.getVisibility() == View.GONE) {
						lv_suggestionList.setVisibility(View.VISIBLE);
					}
					arrAdapter.getFilter().filter(s);
					arrAdapter.notifyDataSetChanged();
				}
			}
		});
		
		this.et_arr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// The arrival handler ignores focus until the departure list has been initialised;
				// it swaps in arrAdapter only if depAdapter is still attached.
				if(arg1 && isInitAdapter) {
					toggleAutoCompleteWidthes(2);
					if(isDepAdapter) {
						lv_suggestionList.setAdapter(arrAdapter);
						isDepAdapter = false;
					}
					// Show SuggestionList
					lv_suggestionList.setVisibility(View.VISIBLE);
					arrAdapter.getFilter().filter("");
					arrAdapter.notifyDataSetChanged();
				}
				else {
					lv_suggestionList.setVisibility(View.GONE);
				}
			}
		});
		
		
		flightNumber = (EditText) Layout.findViewById(R.id.flightNumber);

		checkFlightStatusAction = (Button) Layout.findViewById(R.id.checkFlightStatusAction);
		checkFlightStatusAction_Buttonfromto = (Button) Layout.findViewById(R.id.checkFlightStatusAction_fromto);

		DateSelection = (EditText) Layout.findViewById(R.id.DateSelection);
		// With no key listener, the date can't be typed and comes only from the picker dialog.
		DateSelection.setKeyListener(null);

		// The first tap gives the field focus and fires this listener; later taps while it keeps
		// focus arrive as clicks, so both paths open the dialog.
		DateSelection.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					openDateDialog();
				}
			}
		});

		DateSelection.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openDateDialog();
			}
		});
		
		// The default date is today in the device's short locale format; getconvertdate1 later
		// parses it back with the same format.
		final java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
		CharSequence strDate = dateFormat.format(new Date(System.currentTimeMillis()));
		
		DateSelection.setText(strDate);

		checkFlightStatusAction_Buttonfromto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// When Functions.isDWCAirport accepts a field's text, the field is rewritten to
				// DXB before the codes are read below.
				if(Functions.isDWCAirport(et_dep.getText().toString())){
					et_dep.setText("DXB");
				}

				if(Functions.isDWCAirport(et_arr.getText().toString())){
					et_arr.setText("DXB");
				}
				
				final String fromSelecter_text = CheckFlightStatus.this.et_dep.getText().toString().trim();
				final String toSelecter_text =  CheckFlightStatus.this.et_arr.getText().toString().trim();
				final String DateSelection_text = CheckFlightStatus.this.DateSelection.getText().toString().trim();
				// A route search doesn't use the flight number, so any invalid marking left on it
				// from an earlier attempt is cleared.
				flightNumber.setBackgroundResource(android.R.drawable.edit_text);
				String m = null;
				// This checks the date field's text length; the route search then needs both codes
				// to resolve through Functions.findAirport, and if either fails, both fields are
				// marked invalid.
				if (DateSelection.length() > 0) {
					
					Airport dAirport = Functions.findAirport(CheckFlightStatus.this.getActivity().getApplicationContext(), fromSelecter_text);
					Airport aAirport = Functions.findAirport(CheckFlightStatus.this.getActivity().getApplicationContext(), toSelecter_text);
					
					if (dAirport == null || aAirport == null) {
						
						et_dep.setBackgroundResource(R.drawable.invalid_input);
						et_arr.setBackgroundResource(R.drawable.invalid_input);
						m = getString(R.string.SelectCitiesRequest);
						Toast.makeText(context, m, Toast.LENGTH_SHORT) .show();
						
					} else {
						
						et_dep.setBackgroundResource(android.R.drawable.edit_text);
						et_arr.setBackgroundResource(android.R.drawable.edit_text);
						
						// No flightNumber key is set here, and that absence is what makes
						// BackgroundCall run the route query.
						Bundle criteria = new Bundle();
						criteria.putString("fromSelecter", fromSelecter_text);
						criteria.putString("DateSelection", DateSelection_text);
						criteria.putString("toSelecter", toSelecter_text);
						BackgroundCall bCall = new BackgroundCall();
						bCall.execute(criteria);
					}
					
					DateSelection.setBackgroundResource(android.R.drawable.edit_text);

					
				} 
				else {
					DateSelection.setBackgroundResource(R.drawable.invalid_input);
					m = getString(R.string.SelectDateRequest);
					Toast.makeText(context, m, Toast.LENGTH_SHORT) .show();
				}

			}
		});
		
		checkFlightStatusAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String DateSelection_text = CheckFlightStatus.this.DateSelection.getText().toString().trim();
				System.out.println("DateSelection_text = "+DateSelection_text);
				final String flightNumber_text = CheckFlightStatus.this.flightNumber.getText().toString().trim();
				
				// A flight-number search clears the route fields' markings and resets them to the
				// starting state, with departure enabled and arrival disabled.
				et_dep.setBackgroundResource(android.R.drawable.edit_text);
				et_arr.setBackgroundResource(android.R.drawable.edit_text);
				
		        et_arr.setEnabled(false);
				et_dep.setEnabled(true);
				
				String m = null;
				if (DateSelection.length() > 0) {
					
					// Only a non-blank flight number is required; its format is not checked here.
					if (flightNumber_text.length() < 1) {
						flightNumber.setBackgroundResource(R.drawable.invalid_input);
						m = getString(R.string.SelectFlightNumberRequest);
						Toast.makeText(context, m, Toast.LENGTH_SHORT) .show();
					} else {
						flightNumber.setBackgroundResource(android.R.drawable.edit_text);
						Bundle criteria = new Bundle();
						criteria.putString("DateSelection", DateSelection_text);
						criteria.putString("flightNumber", flightNumber_text);
						BackgroundCall bCall = new BackgroundCall();
						bCall.execute(criteria);
					}
					
					
				}
				else {
					
					DateSelection.setBackgroundResource(R.drawable.invalid_input);
					m = getString(R.string.SelectDateRequest);
					Toast.makeText(context, m, Toast.LENGTH_SHORT) .show();
				}

			}
		});

		return Layout;
	}

	/**
	 * Runs only when the bundle has a DEEPLINK entry; a flightNumber chooses the flight query,
	 * otherwise fromAirportCode and toAirportCode are used. It relies on context from
	 * onCreateView, which BackgroundCall reads.
	 */
	public void doDeepLinkAction(Bundle b) {
		
		if (b != null) {
			
			if (b.getString("DEEPLINK")!=null) {
				
				Bundle criteria = new Bundle();
				
				Log.e("CRITERIA", "dateDeparture:flightNumber " + b.getString("dateDeparture") + "::" + b.getString("flightNumber"));
				
				// Marking the criteria as a deep link makes BackgroundCall send dateDeparture
				// exactly as received, so it must already be in the date form the API takes.
				criteria.putString("DEEPLINK", "TRUE");
				criteria.putString("DateSelection", b.getString("dateDeparture"));
				

				if (b.getString("flightNumber") != null) {
					criteria.putString("flightNumber", b.getString("flightNumber"));
					BackgroundCall bCall = new BackgroundCall();
					bCall.execute(criteria);
				} 
				else {
					criteria.putString("fromSelecter", b.getString("fromAirportCode"));
					criteria.putString("toSelecter", b.getString("toAirportCode"));
					BackgroundCall bCall = new BackgroundCall();
					bCall.execute(criteria);
				}

			}
			
			
		}
	}

	@Override
	public void onResume() {
		// Hides the suggestion list when the screen resumes, for example on returning from the
		// results screen.
		this.lv_suggestionList.setVisibility(View.GONE);
		super.onResume();
	}
	
	/**
	 * Mode 1 gives departure 0.55 and arrival 0.45 of the row, mode 2 reverses that, and mode 0
	 * splits it evenly; widths are 0 so the weights alone share the space, and any other value
	 * changes nothing.
	 */
	private void toggleAutoCompleteWidthes(int autoCompleteWeight)
	{
		if(autoCompleteWeight == 1)
		{
			LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			FromLayout.weight = 0.55f;
			et_dep.setLayoutParams(FromLayout);

			LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			ToLayout.weight = 0.45f;
			et_arr.setLayoutParams(ToLayout);
		}
		else if(autoCompleteWeight == 2)
		{
			LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			FromLayout.weight = 0.45f;
			et_dep.setLayoutParams(FromLayout);

			LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			ToLayout.weight = 0.55f;
			et_arr.setLayoutParams(ToLayout);			
		}
		else if(autoCompleteWeight == 0)
		{
			LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			FromLayout.weight = 0.5f;
			et_dep.setLayoutParams(FromLayout);

			LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			ToLayout.weight = 0.5f;
			et_arr.setLayoutParams(ToLayout);
		}
	}
	
	/**
	 * The picker opens on today, and yesterday and tomorrow are passed to DatePickerDialogRange as
	 * its two Calendar bounds.
	 */
	private void openDateDialog() {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		Calendar today = Calendar.getInstance();
		int c_year = today.get(Calendar.YEAR);
		int c_month = today.get(Calendar.MONTH);
		int c_day = today.get(Calendar.DAY_OF_MONTH);
		dateDlg = null;

		// Before onCreateView has set context, no dialog is built.
		if (context != null)
		{
			dateDlg = new DatePickerDialogRange(context, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

					// DatePicker months are zero-based, as Time.set expects, so monthOfYear passes
					// through unchanged before being formatted in the same locale format as the
					// default date.
					Time chosenDate = new Time();
					chosenDate.set(dayOfMonth, monthOfYear, year);
					long dtDob = chosenDate.toMillis(true);
					final java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
					CharSequence strDate = dateFormat.format(dtDob);
					DateSelection.setText(strDate);

				}
			}, c_year, c_month, c_day,yesterday,tomorrow);
			
			
			
			dateDlg.setTitle("");
			dateDlg.show();
			if (!dateDlg.isShowing()) {
				dateDlg.show();
			}
		}
	}

	
	/**
	 * Turns the locale-formatted date shown in the field into the year-month-day form; the
	 * three-letter year pattern still prints the full year, so on a device using M/d/yyyy,
	 * "3/5/2024" becomes "2024-03-05". If the text can't be parsed, it returns an empty string.
	 */
	public String getconvertdate1(String date){
		
		final java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
		SimpleDateFormat outputFormat = new SimpleDateFormat("yyy-MM-dd");
		Date parsed = new Date();
		String outputText = "";

		try {
			parsed = dateFormat.parse(date);
			outputText = outputFormat.format(parsed);
		} 
		catch (ParseException e) {
			
			return  outputText;
		}

		return outputText;

	}
	
	/**
	 * Records the arrival, hides the list and keyboard, and disables both fields, which fixes the
	 * pair until a flight-number search or an empty result re-enables departure. It always returns
	 * true.
	 */
	private boolean arrivalSelected(Airport selectedVal) {
		this.arrAirport = selectedVal;
        this.lv_suggestionList.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.et_arr.getWindowToken(), 0);
        et_arr.setEnabled(false);
        et_dep.setEnabled(false);
        
		return true;
	}
	
	
	/**
	 * Looks up the arrivals reachable from the chosen departure. With none, a dialog offers the
	 * call centers, false is returned and arrival stays disabled. Otherwise, if the departure list
	 * is still attached, an arrival adapter is built from the result, arrival is enabled and
	 * widened, and the list and keyboard are hidden.
	 */
	private boolean departureSelected(Airport selectedAirported, boolean fromInfoWindow) {
		boolean res = true;
		
		this.depAirport = selectedAirported;
		this.validAirports = new ArrayList<Airport>();
		this.validAirports = getAllValidRoutesFor(this.depAirport);
		if(validAirports == null || validAirports.size() <= 0)
		{
			showMsgNoValidRoutesDialog(R.string.attention, getResources().getString(R.string.book_map_route_not_valid), getResources().getString(R.string.callCenters), this.getActivity(), null, null);
			res = false;
		}
		else
		{
			if(isDepAdapter)
			{
				this.isDepAdapter = false;
				List<Airport> arrList = validAirports;
				this.arrAdapter = new MapAirportsSearchAdapter(this.activity,arrList);
				
				this.lv_suggestionList.setAdapter(arrAdapter);
				this.et_arr.setText("");
				this.et_arr.setEnabled(true);
				this.lv_suggestionList.setVisibility(View.GONE);
				this.toggleAutoCompleteWidthes(2);
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.et_arr.getWindowToken(), 0);
			}
		}
		return res;
	}
	
	/**
	 * Shows a bottom-anchored dialog as wide as the activity's window, with the message trimmed.
	 * The Save button appears only when showEditProfileButton is non-null, using that text as its
	 * label.
	 */
	public void showMsgNoValidRoutesDialog(final int TitleStringId , String msg,String showEditProfileButton, FragmentActivity act , final Runnable confirmAction, final Runnable cancelAction) {
		final Dialog dialog = new Dialog(act, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.msgdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		int notificationWidth = act.getWindow().peekDecorView().getWidth();
		dialog.getWindow().setLayout(notificationWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

		final String EditdialogTitle = act.getString(TitleStringId);
		TextView text = (TextView) dialog.findViewById(R.id.text);

		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());

		final Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else {
			SaveBtn.setVisibility(View.GONE);
		}
		final Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);

		dialog.setTitle(EditdialogTitle);
		// Remove runs cancelAction if one is given and always dismisses the dialog.
		RemoveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cancelAction != null)
					cancelAction.run(); // run custom action
				dialog.dismiss();
			}
		});

		SaveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no confirmAction, as in the call from departureSelected, Save closes the
				// dialog and opens CallCenters through the activity's support fragment manager.
				if (confirmAction != null)
					confirmAction.run(); // run custom action
				else {
					dialog.dismiss();
					FragmentManager fm = act.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					CallCenters.newInstance(-2).show(ft, "callCenters");
				}
				// Closes the dialog after a custom confirmAction too, unless that action already
				// dismissed it.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			}
		});

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
	
	// get all valid arrival airports of a departure airports
	private List<Airport> getAllValidRoutesFor(Airport from)
	{
		System.out.println("getAllValidRoutesFor: "+System.currentTimeMillis());
		List<Airport> vAirports = null;
		if(from != null)
		{
			List<String> airportCodes = AppConfig.getInstance(this.context).getMapValidRoutes().get(from.getCode().toUpperCase());
			if(airportCodes != null && airportCodes.size() > 0)
			{
				List<Airport> tempList =  AppConfig.getInstance(this.context).getAirports();
				if(tempList != null)
				{
					vAirports = new ArrayList<Airport>();
					for(int i=0;i<tempList.size();i++)
					{
						if(airportCodes.contains(tempList.get(i).getCode()))
							vAirports.add(tempList.get(i));
					}
					return vAirports;
				}
			}
		}
		System.out.println("getAllValidRoutesFor: "+System.currentTimeMillis());
		return vAirports;
	}

	/**
	 * Runs on a worker thread and returns the serialized TravelApiFlifo, or null when offline or
	 * when the API returned nothing; onPostExecute tells these cases apart through the connected
	 * flag.
	 */
	class BackgroundCall extends AsyncTask<Bundle, Void, byte[]> {
		private Bundle infobundle;
		private boolean needInternet;
		private boolean connected;
		private String FlightDate;
		private String FlightNum;
		private String FromCityCode;
		private String ToCityCode;
		private ProgressDialog prog_dialog;

		@Override
		protected byte[] doInBackground(Bundle... params) {

			this.needInternet = false;
			byte[] serializedShopFlights = null;
			// Saved so onPostExecute can show a connection error instead of "no result" when there
			// is no network.
			connected = HttpRequest.isInternetAvailable(context
					.getApplicationContext());
			needInternet = true;
			if (connected) {
				ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);
				
				// Only the first Bundle is read; onPostExecute also reuses it as the arguments of
				// the results fragment.
				this.infobundle = params[0];
				FromCityCode = this.infobundle.getString("fromSelecter");
				System.out.println("date before convert: " + this.infobundle.getString("DateSelection"));
				
				// Deep-link dates go through unchanged, while dates from the screen are converted;
				// a date that fails to parse is sent as an empty string.
				if(this.infobundle.getString("DEEPLINK")!=null && this.infobundle.getString("DEEPLINK").equalsIgnoreCase("TRUE")){
					this.FlightDate = this.infobundle.getString("DateSelection");
					
				}
				else{
					this.FlightDate = getconvertdate1(this.infobundle.getString("DateSelection"));
				}
				
				System.out.println("date after convert: " + FlightDate);
				System.out.println("date Called" + this.FlightDate);
				ToCityCode = this.infobundle.getString("toSelecter");
				FlightNum = this.infobundle.getString("flightNumber");
				TravelApiFlifo travelapiflifo;

				// A non-blank flight number chooses the flight query; otherwise the route query
				// runs with the two codes, which are null if the bundle lacks them.
				if (FlightNum != null && FlightNum.trim().length() > 0) {
					travelapiflifo = Tapi.getApiFlifo(FlightDate,
							FlightNum);

				} else {
					travelapiflifo = Tapi.getApiFlifo(FlightDate,
							FromCityCode, ToCityCode);
					System.out.println("------------------------------");
					System.out.println(travelapiflifo);
					System.out.println("------------------------------");

				}

				// The response crosses to the UI thread as bytes, and onPostExecute rebuilds the
				// object with Serializer.
				if (travelapiflifo != null) {
					serializedShopFlights = Serializer
							.serializeObject(travelapiflifo);
				}
			} else {
				serializedShopFlights = null;
			}

			return serializedShopFlights;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			// The user left the screen while the search ran: nothing to show it on.
			if (!isAdded()) {
				return;
			}
			// No network at the time of the query: show a connection error and close the loading
			// dialog.
			if (!connected) {
				Toast.makeText(context, getString(R.string.connection_error),Toast.LENGTH_SHORT).show();
				HideLoadingDialog(getActivity());
			}
			else if (result != null && result.length > 0) {
				TravelApiFlifo travelApiFlifo = (TravelApiFlifo) Serializer .deserializeObject(result);
				// When the API reports errors, Functions.getErrorFromList turns them into a
				// message. A message equal to "0" (trimmed, any case) shows the connection toast;
				// any other message appears in a dialog.
				if (travelApiFlifo != null && travelApiFlifo.getErrors() != null && travelApiFlifo.getErrors().size() > 0) {
					String msg = Functions.getErrorFromList(travelApiFlifo.getErrors(), AppController.getInstance().getApplicationContext());
					if (msg != null && msg.trim().equalsIgnoreCase("0")) {
						Toast.makeText(context, getString(R.string.connection_error),Toast.LENGTH_SHORT).show();
					} else {
						Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, msg, null, getActivity());
					}
					HideLoadingDialog(getActivity());
					
					
				}
				else if(travelApiFlifo == null)
				{
					Toast.makeText(context, getString(R.string.connection_error),
							Toast.LENGTH_SHORT).show();
					HideLoadingDialog(getActivity());
					
				}
				else {
					
					// The results screen receives the search criteria and the serialized response
					// in one bundle.
					infobundle.putByteArray("travelapiflifo",result);
					FragmentManager fm = getActivity().getSupportFragmentManager();
					FragmentTransaction ft= fm.beginTransaction();

					//Start CheckFlightStatusList
					 Fragment frag =  new CheckFlightStatusList();
					 frag.setArguments(infobundle);
                    // The results replace this screen in ProfileContent and go on the back stack,
                    // so Back returns here; commitAllowingStateLoss lets the commit go through
                    // even after the activity has saved its state.
                    ft.replace(R.id.ProfileContent, frag);
                    ft.addToBackStack(null);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.commitAllowingStateLoss();
					
				}
			} 
			else {
				// A null or empty result resets the route fields to their starting state; clearing
				// departure re-shows the list through its TextWatcher, so the list is hidden
				// afterwards.
				Toast.makeText(context, getString(R.string.checkFlightStatus_noResult),Toast.LENGTH_SHORT).show();
				HideLoadingDialog(getActivity());
				
		        et_arr.setEnabled(false);
				et_dep.setEnabled(true);
				
		        et_arr.setText("");
		        et_dep.setText("");
				lv_suggestionList.setVisibility(View.GONE);
				
				
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before the query and shows LoadingFragment under the tag
			// "LoadingScreen"; the failure branches of onPostExecute close it with
			// HideLoadingDialog.
			Log.e("onPreExecute", "INSERTING LOADING FRAGMENT");
			// Show loading progress dialog
			LoadingFragment frag = new LoadingFragment();
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			frag.show(ft, "LoadingScreen");		
			super.onPreExecute();
		}
	}

}
