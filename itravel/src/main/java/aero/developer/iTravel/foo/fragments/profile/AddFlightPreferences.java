/*
 * A fragment that edits the flight preferences of either the main traveler or one companion in the
 * user profile. onCreate reads IsCompanion, and onCreateView then picks the matching TravelerInfo
 * and takes its FlightPreferences and FlightNotifications. It fills the departure-airport spinner,
 * the loyalty-program spinner, the notification toggles and the seat radio group, and preselects
 * stored values. The save listener reads the widgets back into those same objects and clears the
 * preferred marks on AppConfig's airports. It then stores the traveler in the profile and
 * navigates back.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.AirPortsSpinnerAdapter;
import aero.developer.iTravel.foo.adapters.Loyalty_SpinnerAdapter;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.FlightNotifications;
import aero.developer.iTravel.foo.objects.FlightPreferences;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class AddFlightPreferences extends BaseFragment {
	private View Layout;
	private Context context;
	private Spinner PreferedDepartureAirPort;
	private ToggleButton beforeYouFly,boardingRemainders;
	private Bundle args;
	private RadioGroup Seatoptions;
	private FlightPreferences flightpreference;
	private FlightNotifications flightNotifications;
	private List<Airport> airportList;
	private List<LoyaltyProgram> loyaltyProgs;
	private TravelerInfo travelinfo;
	/**
	 * true means the companion at CompanionIndex in the profile's companion list is edited; false
	 * means the main traveler.
	 */
	private boolean IsCompanion=false;
	private int CompanionIndex;
	private TextView PreferedEnrichProgram_title;
	private Spinner PreferedEnrichProgram;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			IsCompanion = args.getBoolean("IsCompanion");
		}
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (IsCompanion) {
			Bundle args = getArguments();
			if (args != null) {
				CompanionIndex = args.getInt("CompanionIndex");
				travelinfo = UserProfile.getInstance(context)
						.getCompanionList().get(CompanionIndex);
			}
		} else {
			travelinfo = UserProfile.getInstance(context).getTravelerInfo();
			
			// With no stored main traveler, a new TravelerInfo is edited, and saving stores it as
			// the traveler.
			if(travelinfo==null)
				travelinfo = new TravelerInfo();
		}

		// These are the objects inside travelinfo. The save listener changes them in place and
		// sets them back on the traveler.
		flightpreference = travelinfo.getTravelPreferences()
				.getFlightPreferencesList();
		flightNotifications = flightpreference.getFlightNotifiactions();

		// Set the theme to use for this layout
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);

		// Get the cloned Context for the Inflater
		LayoutInflater localInflater = inflater.cloneInContext(context);

		Layout = localInflater.inflate(R.layout.addflightpreferences,
				container, false);

		Boolean ShowSeatOptions = getResources().getBoolean(
				R.bool.FlightPreference_ShowSeatOptions);

		// A resource flag hides the seat-preference title and options.
		if (!ShowSeatOptions) {
			CTextView PreferredSeatingTitle = (CTextView) Layout
					.findViewById(R.id.PreferredSeatingTitle);
			LinearLayout PreferredSeatingOptions = (LinearLayout) Layout
					.findViewById(R.id.PreferredSeatingOptions);

			PreferredSeatingTitle.setVisibility(View.GONE);
			PreferredSeatingOptions.setVisibility(View.GONE);
		}

		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				PressBack(AddFlightPreferences.this, context);
			}
		});

		Button SaveItem = (Button) Layout.findViewById(R.id.header_rightAction);
		SaveItem.setVisibility(View.VISIBLE);

		TextView header_title = (TextView) Layout
				.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.FlightsPrefrences));

		// Find Views.
		PreferedDepartureAirPort = (Spinner) Layout
				.findViewById(R.id.PreferedDepartureAirPort);
		PreferedEnrichProgram_title = (TextView) Layout
				.findViewById(R.id.PreferedEnrichProgram_title);
		PreferedEnrichProgram = (Spinner) Layout
				.findViewById(R.id.PreferedEnrichProgram);
		beforeYouFly = (ToggleButton) Layout.findViewById(R.id.beforeYouFly);
		boardingRemainders = (ToggleButton) Layout
				.findViewById(R.id.boardingRemainders);
		Seatoptions = (RadioGroup) Layout.findViewById(R.id.PreferedSeat);

		// Airport Spinner
		airportList = AppConfig.getInstance(context).getAirports();
		// An empty list stands in for missing airports, so the adapter and the position check on
		// save have a list to work with.
		if (airportList == null) {
			airportList = new ArrayList<Airport>();
		}
		AirPortsSpinnerAdapter autoCompleteTo_Adapter = new AirPortsSpinnerAdapter(
				getActivity(), airportList);

		PreferedDepartureAirPort.setAdapter(autoCompleteTo_Adapter);

		loyaltyProgs = travelinfo.getLoyaltyProgramList();
		if (loyaltyProgs == null) {
			loyaltyProgs = new ArrayList<LoyaltyProgram>();
		}

		// Loyalty FF program & enrich number handling
		if (loyaltyProgs.size() > 1) {                    
			PreferedEnrichProgram.setVisibility(View.VISIBLE);
			PreferedEnrichProgram_title.setVisibility(View.VISIBLE);

			@SuppressWarnings("deprecation")
			Loyalty_SpinnerAdapter loyaltyspinner = new Loyalty_SpinnerAdapter(
					context, android.R.layout.select_dialog_singlechoice,
					loyaltyProgs);

			PreferedEnrichProgram.setAdapter(loyaltyspinner);

			if (travelinfo.getAllowedFFProgram() != null
					&& travelinfo.getEnrichNumber() != null) {
				// Builds a LoyaltyProgram from the stored program and number so
				// findindex_FFProgram can locate its spinner position.
				LoyaltyProgram current = new LoyaltyProgram(
						travelinfo.getAllowedFFProgram(),
						travelinfo.getEnrichNumber());
				int position = Loyalty_SpinnerAdapter.findindex_FFProgram(
						loyaltyProgs, current);
				PreferedEnrichProgram.setSelection(position);
			}
		} else {
			PreferedEnrichProgram.setVisibility(View.GONE);
			PreferedEnrichProgram_title.setVisibility(View.GONE);

		}


		if (flightpreference != null) {
			
			// Seat radio buttons are matched by a tag equal to the stored seat preference string;
			// if no tag matches, the layout's default choice stays.
			RadioButton selected = (RadioButton) Layout.findViewWithTag(flightpreference.getSeatPreference());
            if(selected != null)
                    selected.setChecked(true);

			// The notification toggles are restored only when a preferred airport is stored;
			// otherwise they keep the layout defaults.
			if(flightpreference.getPreferredLocalAirport()!=null)
			{
				Airport TempAirport = new Airport();
				TempAirport.setCode(flightpreference.getPreferredLocalAirport());
				
				
				
				// getAirportIndex maps the stored code to a position in AppConfig's airport list,
				// the same list the spinner shows.
				int SelectedAirport = AppConfig.getInstance(context).getAirportIndex(flightpreference.getPreferredLocalAirport());

				PreferedDepartureAirPort.setSelection(SelectedAirport);
				beforeYouFly.setChecked(flightNotifications.isBeforeYouFly());
				boardingRemainders.setChecked(flightNotifications.isBoardingRemainders());
				
			}

		}
		
		
		// With no stored airport, the airport named by the marked_favorite_airport string resource
		// is preselected instead.
		if (flightpreference != null && flightpreference.getPreferredLocalAirport() == null){
			int SelectedAirport = AppConfig.getInstance(context).getAirportIndex(getString(R.string.marked_favorite_airport));	
			PreferedDepartureAirPort.setSelection(SelectedAirport);	
		}
		
		

		SaveItem.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A position inside the list yields that airport's code. Any other position, such
				// as -1 from an empty spinner, keeps the previously stored airport code.
				int airportPosition = PreferedDepartureAirPort.getSelectedItemPosition();
				String Airport1 = airportPosition >= 0 && airportPosition < airportList.size()
						? airportList.get(airportPosition).getCode().toString()
						: flightpreference.getPreferredLocalAirport();

				Log.e("SAVING PREFERED AIRPORT", "PREFERED AIRPORT SAVING: "
						+ Airport1);

				RadioButton checkedRadioButton = (RadioButton) Seatoptions
						.findViewById(Seatoptions.getCheckedRadioButtonId());

				// The checked button's tag becomes the stored seat preference, the same tag used
				// to restore the selection above.
				String seatPreference = checkedRadioButton.getTag().toString();

				flightNotifications.setBeforeYouFly(beforeYouFly.isChecked());
				flightNotifications.setBoardingRemainders(boardingRemainders
						.isChecked());
				flightpreference.setFlightNotifiactions(flightNotifications);
				flightpreference.setPreferredLocalAirport(Airport1);
				
				// Every airport in AppConfig has its preferred flag cleared and its preferred text
				// emptied, and the list is then stored back.
				List<Airport> airports = AppConfig.getInstance(getActivity().getApplicationContext()).getAirports();
				if(airports != null){
					for ( int i=0;i<airports.size();i++)
					{
						airports.get(i).setPrefered(false);
						airports.get(i).setPreferedText("");
					}
				}
				AppConfig.getInstance(getActivity().getApplicationContext()).setAirports(airports);
				flightpreference.setSeatPreference(seatPreference);
				travelinfo.getTravelPreferences().setFlightPreferencesList(
						flightpreference);

				// Uses the same two-or-more condition as the display, so a hidden spinner is never
				// read.
				if (loyaltyProgs.size() > 1) {
					LoyaltyProgram selectedLoyalty = (LoyaltyProgram) PreferedEnrichProgram
							.getSelectedItem();
					travelinfo.setAllowedFFProgram(selectedLoyalty
							.getFfProgram());
					travelinfo.setEnrichNumber(selectedLoyalty
							.getLoyaltyString());
				}

				// The main traveler is replaced directly. A companion is swapped at its own index,
				// so with 3 companions and index 2, the entry at 2 is removed and reinserted at 2
				// and the order is kept.
				if (!IsCompanion) {

					UserProfile.getInstance(context).setTravelerInfo(
							travelinfo);
				} else {
					List<TravelerInfo> updatedlist = UserProfile
							.getInstance(context).getCompanionList();

					updatedlist.remove(CompanionIndex);
					updatedlist.add(CompanionIndex, travelinfo);

					UserProfile.getInstance(context).setCompanionList(
							updatedlist);
				}

				PressBack(AddFlightPreferences.this, context);

			}
		});

		
		return Layout;
	}

}
