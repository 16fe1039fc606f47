/*
 * Shows the trip summary for a chosen flight before booking: the outbound and return legs, the
 * passengers, the fare and tax breakdown, and an optional GST refund company picker, with buttons
 * that start a booking. The caller supplies the search result and option indexes through
 * setBookFlightSummaryInfo, or restoreInstance rebuilds them after recreation, and prepData
 * resolves obo and ro from them. onCreateView builds all views from obo, ro and the UserProfile
 * booking session. The select button checks GST, passenger and passport data, then offers PayPal
 * or credit card. The wallet handler, the Wirecard 3D enrollment task and the payment web views
 * all end in a BackgroundCall that posts the booking. A successful booking is stored as a
 * TripBoarding in UserProfile and the hosting activity finishes.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.MapActivity;
import aero.developer.iTravel.foo.PaypalWebView;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.WirecardWebView;
import aero.developer.iTravel.foo.adapters.CabinAdapterSmall;
import aero.developer.iTravel.foo.asyncTasks.SearchForFlights;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.customViews.ExpandableLayout;
import aero.developer.iTravel.foo.fragments.airlineInfo.CallCenters;
import aero.developer.iTravel.foo.fragments.airlineInfo.DisplayTextHtml;
import aero.developer.iTravel.foo.fragments.profile.AddCompany;
import aero.developer.iTravel.foo.fragments.profile.AddPassportInfo;
import aero.developer.iTravel.foo.fragments.profile.MainProfileDetail;
import aero.developer.iTravel.foo.fragments.wallets.AddPaymentInfo;
import aero.developer.iTravel.foo.fragments.wallets.ListWalletsPayments;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.interfaces.TravellerInterface;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.AppGST;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CallCenter;
import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.CompanyDetails;
import aero.developer.iTravel.foo.objects.ContactDetails;
import aero.developer.iTravel.foo.objects.Country;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.FareDetails;
import aero.developer.iTravel.foo.objects.FareRules;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.NormalPassenger;
import aero.developer.iTravel.foo.objects.OptionObject;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.PassportInfo;
import aero.developer.iTravel.foo.objects.Paypal;
import aero.developer.iTravel.foo.objects.PaypalPaymentInfo;
import aero.developer.iTravel.foo.objects.PerPassengerFare;
import aero.developer.iTravel.foo.objects.PerPassengerTripTax;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.SSR;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.TripLaunchObject;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.objects.WireCard3DAuth;
import aero.developer.iTravel.foo.objects.Wirecard3dEnrollment;
import aero.developer.iTravel.foo.objects.WirecardPrepareAuthRS;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements CollectInterface so the AddPassportInfo dialog opened by CheckPassportDataNeeded can
 * call OnSave once passport data is collected, which restarts the select-flight flow.
 */
public class BookFlightSummary extends Fragment implements
		AddPassportInfo.CollectInterface {
	Activity act;
	/**
	 * Header titles; setApplicationHeader fills them from resources and overwrites rightTitle with
	 * the booking session's user count.
	 */
	private String leftTitle = "";
	private String rightTitle = "1";
	private String centerTitle = "";
	/**
	 * Index into shopFlights' outbound options; -1 means none chosen, and prepData then leaves obo
	 * untouched. It is saved in onSaveInstanceState so obo can be rebuilt after recreation.
	 */
	int outboundOptionIndex = -1;
	/**
	 * Index into obo's return options; -1 means a one-way trip. The leg detail click also uses it
	 * to decide whether to pass the outbound leg count as an offset.
	 */
	int returnOptionIndex = -1;
	Context context;
	View v;

	/**
	 * True only when onCreateView found a non-empty passenger list in the booking session.
	 */
	boolean usersAvailable;

	TextView header_title;
	Button rightAction;
	Button leftAction;

	TravellerInterface travellerCallback;
	/**
	 * Built from the AppGST tag of the checked GST radio button when the GST box is ticked, and
	 * passed to every booking post in BackgroundCall; it stays null until a company has been
	 * chosen.
	 */
	private CompanyDetails companyDetails = null;
	/**
	 * Used as the loop counter while building company radio buttons in initGstView; afterwards it
	 * equals the number of companies.
	 */
	private int companyIndex = 0;
	
	FareRules fareRules ;
	/**
	 * Selected outbound option and its selected return option, resolved by prepData; ro stays null
	 * for one-way trips, and most fare, passenger-type and analytics code checks obo first and
	 * then ro.
	 */
	OptionObject obo ;
	OptionObject ro ;
	String shopRequestDate ;
	TextView tripSummary ;
	TextView selectedFlightInfo;
	ShopFlights shopFlights;
	BookingSession bookingSession;
	ScrollView sv_book_flight_summary;
	List<AdapterTravelerInfo> passengerList;
	/**
	 * While false, a card that was not scanned is first sent to Wirecard prepare-auth in
	 * BackgroundCall instead of being booked directly; Wirecard3dEnrollment_Task sets it back to
	 * false after a passed enrollment.
	 */
	public boolean regularBooking = false;
	/**
	 * Fare currency taken from obo or ro in setFooterDetails; it is used for the PayPal currency
	 * check and handed to the payment fragments.
	 */
	String currency;
	/**
	 * Booking reference returned by Wirecard prepare-auth, reused when the booking is posted again
	 * after the 3D web view returns.
	 */
	String pnr;
	
	private Button button_selectFlight;
	/**
	 * Total trip fare formatted with "#.00", passed as "amount" to the wallet payment fragments.
	 */
	String s_totalprice;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult to tell the PayPal web
	 * view result from the Wirecard one.
	 */
	private static final int _PAYPALLRESULT_ = 1;
	private static final int _WIRECARDLRESULT_ = 2;

	public BookFlightSummary() {
	}

	/**
	 * Header right button: opens BookFlightAddPassenger with isSearchWithNewQuery set, in the
	 * container whose id this fragment got in its arguments. It is added to the back stack so Back
	 * returns to this summary.
	 */
	View.OnClickListener rightActionOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BookFlightAddPassenger bookFlightAddPassenger = new BookFlightAddPassenger();
			Fragment bookFlightAddPassengerFrag = bookFlightAddPassenger;
			int fragmentLayoutId = getArguments().getInt(
					getString(R.string.fragment_layout_id));

			Bundle arg = new Bundle();
			arg.putBoolean("isSearchWithNewQuery", true);
			arg.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
			bookFlightAddPassengerFrag.setArguments(arg);
			FragmentManager fm1 = getActivity().getSupportFragmentManager();
			FragmentTransaction ft1 = fm1.beginTransaction();
			ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
			ft1.replace(fragmentLayoutId, bookFlightAddPassengerFrag,
					"BookFlightAddPassenger");
			ft1.addToBackStack(null);
			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft1.commit();
		}
	};
	/**
	 * Header left button and, briefly, the hold button act as Back on the host activity.
	 */
	View.OnClickListener leftActionOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().onBackPressed();
		}
	};
	/**
	 * Drops the references to views, context and booking data so a destroyed instance does not
	 * keep them reachable.
	 */
	@Override
	public void onDestroy() {
		act = null;
		context = null;
		v = null;
		header_title = null;
		rightAction = null;
		leftAction = null;
		fareRules = null;
		obo = null;
		ro = null;
		shopRequestDate = null;
		tripSummary = null;
		selectedFlightInfo = null;
		shopFlights = null;
		bookingSession = null;
		passengerList = null;
		travellerCallback = null;
		super.onDestroy();
	}

	/**
	 * Only the passenger list, fare rules, search date and the two option indexes are saved. obo
	 * and ro are rebuilt from the indexes by prepData, and shopFlights from the booking session,
	 * in restoreInstance.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		byte[] serializedPassengerList = Serializer
				.serializeObject(passengerList);
		byte[] serializedFareRules = Serializer.serializeObject(fareRules);
		savedInstanceState.putByteArray("passengerList",
				serializedPassengerList);
		savedInstanceState.putByteArray("fareRules", serializedFareRules);
		savedInstanceState.putString("shopRequestDate", shopRequestDate);
		savedInstanceState.putInt("outboundOptionIndex", outboundOptionIndex);
		savedInstanceState.putInt("returnOptionIndex", returnOptionIndex);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * restoreInstance has already run from onCreateView; its "still unset" checks make this second
	 * call fill only fields that are still empty.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		restoreInstance(savedInstanceState);
	}

	/**
	 * Does nothing on first creation, when the bundle is null. Each field is read from the bundle
	 * only while it is still at its initial value (-1 or null), so data given through
	 * setBookFlightSummaryInfo takes precedence over saved data.
	 */
	private void restoreInstance(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (returnOptionIndex == -1) {
				returnOptionIndex = savedInstanceState.getInt(
						"returnOptionIndex", -1);
			}
			if (outboundOptionIndex == -1) {
				outboundOptionIndex = savedInstanceState.getInt(
						"outboundOptionIndex", -1);
			}
			if (shopRequestDate == null) {
				shopRequestDate = savedInstanceState
						.getString("shopRequestDate");
			}
			if (fareRules == null) {
				byte[] serializedFareRules = savedInstanceState
						.getByteArray("fareRules");
				fareRules = (FareRules) Serializer
						.deserializeObject(serializedFareRules);
			}
			if (passengerList ==null) {
				byte[] serializedOptionObject = savedInstanceState
						.getByteArray("passengerList");
				passengerList = (List<AdapterTravelerInfo>) Serializer
						.deserializeObject(serializedOptionObject);
			}
			// shopFlights is not in the bundle, so it comes from the search results stored in the
			// profile's booking session.
			if (shopFlights == null) {
				shopFlights = UserProfile.getInstance(context)
						.getBookingSession().getShopFlights();
			}
			// A fresh empty BookingSession stands in when the profile has none, so later
			// getUserCount and getSelectedTravelersInfo calls have an object to work on.
			bookingSession = UserProfile
					.getInstance(getActivity().getApplicationContext())
					.getBookingSession();
			if (bookingSession == null) {
				bookingSession = new BookingSession();
			}
			// Must run after the indexes are restored, because prepData picks obo and ro by those
			// indexes.
			prepData(shopFlights);
		}
	}

	/**
	 * Tells the host activity that view 2 is active; the host must implement ActiveViewInterface
	 * or the cast throws ClassCastException.
	 */
	@Override
	public void onResume() {
		((ActiveViewInterface) getActivity())
				.setActiveView(2);
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((ActiveViewInterface) getActivity())
				.setActiveView(2);
		act = getActivity();
		// Clears the fromCalendar flag on the host's intent each time the view is created.
		act.getIntent().putExtra("fromCalendar", false);
		restoreInstance(savedInstanceState);
		bookingSession = UserProfile
				.getInstance(getActivity().getApplicationContext())
				.getBookingSession();
		if (bookingSession == null) {
			bookingSession = new BookingSession();
		}
		travellerCallback = (TravellerInterface) getActivity();
		// The themed wrapper becomes the fragment's context field; the layout is inflated through
		// it, and AppConfig, UserProfile and the GST radio buttons later use it.
		context = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);

		v = localInflater.inflate(R.layout.book_flight_summary, container,
				false);
		setApplicationHeader(v);
		setPageHeader(v);
		sv_book_flight_summary = (ScrollView) v.findViewById(R.id.sv_book_flight_summary);

		// Both branches take the list from the booking session; when the activity holds no
		// selection yet, the session list is also pushed to it.
		passengerList = new ArrayList<AdapterTravelerInfo>();
		if (travellerCallback.getSelectedTravellers() !=null) {
			passengerList = bookingSession.getSelectedTravelersInfo();
		} else {
			passengerList = bookingSession.getSelectedTravelersInfo();
			travellerCallback.SetSelectedTravellers(passengerList);
		}
		if ( passengerList !=null && passengerList.size()>0) {
			usersAvailable = true;
		}else{
			usersAvailable = false;
		}
		

		// Leg cards are built only when an outbound option was resolved. Each card is appended to
		// the same container, all outbound legs first and then all return legs.
		if (obo != null && obo.getFlights() != null) {

			boolean returnOptionsAvailable = false;
			if (ro != null && ro.getFlights() != null) {
				returnOptionsAvailable = true;
			}

			// Total card count, e.g. two outbound legs and one return leg give 3, used for the "n
			// of total" label on each card.
			int total = obo.getFlights().size()
					+ (returnOptionsAvailable == true ? ro.getFlights().size()
							: 0);
			// Derived from the outbound option only and passed for the return legs as well.
			boolean hasStopOvers;
			if (!obo.isDirectFlight()) {
				hasStopOvers = true;
			}else{
				hasStopOvers = false;
			}
			
			// False while outbound legs are added and true for return legs;
			// getFlightInfoDetailsLayout uses it to offset the numbering and the detail-screen
			// index.
			boolean isReturnObject = false;
			for (int i = 0; i < obo.getFlights().size(); i++) {

				LinearLayout outboundoption_flights = (LinearLayout) v
						.findViewById(R.id.book_flight_summary_flight_info);
				View tempFlightView = getFlightInfoDetailsLayout(obo, i,
						hasStopOvers, total,isReturnObject);
				if (tempFlightView != null) {
					outboundoption_flights.addView(tempFlightView);
				}
			}

			if (returnOptionsAvailable == true) {
				isReturnObject = true;
				for (int i = 0; i < ro.getFlights().size(); i++) {
					LinearLayout outboundoption_flights = (LinearLayout) v
							.findViewById(R.id.book_flight_summary_flight_info);
					View tempFlightView = getFlightInfoDetailsLayout(ro, i,
							hasStopOvers, total,isReturnObject);
					if (tempFlightView != null) {
						outboundoption_flights.addView(tempFlightView);
					}
				}
			}
		}
		if (v != null) {
			boolean showUpSell;
			showUpSell = getResources().getBoolean(
					R.bool.Booking_Reservations_showUpSellBox);
			// The upsell box is shown when the boolean resource enables it; its click listener has
			// an empty body, so a tap does nothing beyond making the box clickable.
			View branding = v
					.findViewById(R.id.book_flight_summary_branding_upsell_opportunity);
			if (showUpSell) {
				branding.setClickable(true);
				branding.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
					}
				});
				branding.setVisibility(View.VISIBLE);
			} else {
				branding.setVisibility(View.GONE);
			}
			// The GST section appears only when AppConfig enables GST refunds; otherwise its whole
			// layout is hidden.
			if (AppConfig.getInstance(context).isEnableGstRefund()) {
				initGstView(v);
			} else {
				v.findViewById(R.id.gstLayout).setVisibility(View.GONE);
				
			}
			// Runs last because it reads obo, ro and fareRules and wires the footer buttons of the
			// inflated view.
			setFooterDetails(v);
		} 
		return v;
	}

	

	/**
	 * Shows a bottom dialog listing AppConfig's cabin classes with the session's current cabin
	 * checked. Save with a different choice stores the new cabin number in the session, persists
	 * it through UserProfile and starts SearchForFlights to search again. Save with the same
	 * choice, or Remove, only dismisses the dialog.
	 */
	public void showCabinSelectorDialog(final FragmentActivity act) {
		final Dialog dialog = new Dialog(act, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.cabinselectordialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(
				act.getWindow().peekDecorView().getWidth(),
				LayoutParams.WRAP_CONTENT);
		String EditdialogTitle = act.getString(R.string.mytrips_cabinClass);

		if (bookingSession == null) {
			bookingSession = UserProfile.getInstance(
					act.getApplicationContext()).getBookingSession();
		}
		// Original selection, compared on Save to decide whether a new search is needed.
		final int origCabinIndex = bookingSession.getCabinNumber();

		List<String> cabinList = AppConfig.getInstance(context)
				.getCabinClasses();

		final CabinAdapterSmall adapter = new CabinAdapterSmall(
				getActivity().getApplicationContext(),
				android.R.layout.simple_list_item_multiple_choice, cabinList,
				origCabinIndex);

		ListView cabinListView = (ListView) dialog.findViewById(R.id.cabinList);
		cabinListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						// Ignores taps beyond the adapter's count. Otherwise it unchecks and
						// clears the row recorded as selected, records the tapped position in the
						// adapter, then checks and highlights the tapped row by child index.
						if (arg0 != null && arg0.getAdapter() != null
								&& arg0.getAdapter().getCount() > pos) {
							int prevSelected = ((CabinAdapterSmall) arg0
									.getAdapter()).getIdOfSelected();
							if (prevSelected != -1) {
								((CheckedTextView) arg0.getChildAt(prevSelected))
										.setChecked(false);
								((CheckedTextView) arg0.getChildAt(prevSelected))
										.setBackgroundColor(getResources()
												.getColor(
														R.color.transparent));
							}
							((CabinAdapterSmall) arg0.getAdapter())
									.setIdOfSelected(pos);
							((CheckedTextView) arg0.getChildAt(pos))
									.setChecked(true);
							((CheckedTextView) arg0.getChildAt(pos))
									.setBackgroundColor(getResources()
											.getColor(R.color.mh_day_light_blue));
							adapter.notifyDataSetChanged();
						}
					}
				});
		cabinListView.setAdapter(adapter);
		final Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		SaveBtn.setVisibility(View.VISIBLE);
		SaveBtn.setText(R.string.Profile_done);

		Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);

		dialog.setTitle(EditdialogTitle);
		RemoveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		// Save compares the adapter's last selected index with the original one; only a change
		// triggers the session update and the new search.
		SaveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int lastSelection = adapter.getIdOfSelected();
				if (origCabinIndex != lastSelection) {
					if (bookingSession == null) {
						bookingSession = UserProfile.getInstance(
								act.getApplicationContext())
								.getBookingSession();
					}
					bookingSession.setCabinNumber(lastSelection);
					UserProfile.getInstance(act.getApplicationContext())
							.setBookingSession(bookingSession);
					SearchForFlights searchForFlights = new SearchForFlights(
							getActivity());
					searchForFlights.execute();
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	

	/**
	 * Entry point for the caller to hand over the search result, fare rules and chosen option
	 * indexes; obo and ro are resolved right away.
	 */
	public void setBookFlightSummaryInfo(FareRules fareRules,
			ShopFlights shopFlights, String shopRequestDate,
			int outboundOptionIndex, int returnOptionIndex) {
		this.fareRules = fareRules;
		this.outboundOptionIndex = outboundOptionIndex;
		this.returnOptionIndex = returnOptionIndex;
		this.shopRequestDate = shopRequestDate;
		this.shopFlights = shopFlights;
		prepData(shopFlights);
	}

	/**
	 * Picks obo from the outbound list and ro from obo's own return options. For example,
	 * outboundOptionIndex 1 and returnOptionIndex 0 give the second outbound option and its first
	 * return option. An index of -1 leaves the matching field as it was, and a null or empty
	 * outbound list leaves both unchanged.
	 */
	private void prepData(ShopFlights shopFlights) {

		if (shopFlights != null && shopFlights.getOutboundOptions() != null
				&& shopFlights.getOutboundOptions().size() > 0) {
			if (outboundOptionIndex > -1) {
				obo = shopFlights.getOutboundOptions().get(outboundOptionIndex);
			}
			// The return option is looked up inside obo, so this relies on an outbound index
			// having been resolved too.
			if (returnOptionIndex > -1) {
				ro = obo.getReturnOptions().get(returnOptionIndex);
			}
		}
	}

	/**
	 * Sets the fixed header texts; tripSummary and selectedFlightInfo keep references to those
	 * views.
	 */
	public void setPageHeader(View v) {
		tripSummary = (TextView) v
				.findViewById(R.id.tv_book_result_header_tripsummary);
		selectedFlightInfo = (TextView) v
				.findViewById(R.id.tv_book_flight_summary_header_selectedflightInfo);

		tripSummary.setText(R.string.book_flight_summary_header_tripsummary);
		selectedFlightInfo
				.setText(R.string.book_flight_summary_header_selectedflightInfo);
	}

	/**
	 * Get mostly the flight information for the view of a single item.
	 * 
	 * @param optionObject
	 *            Passes the current available list of flights as option Object
	 * @param i
	 *            Passes the current index of the object in iteration
	 * @param hasStopOvers
	 *            True if the option object has stopOvers
	 * @param total
	 *            Total number of flights (outbound+return)
	 * @param isReturnObject 
	 *            True if returObject , false if outbound Object.
	 * @return a built view by calling and inflating xml, this view is added int the
	 *         book summary flight list
	 */
	private View getFlightInfoDetailsLayout( final OptionObject optionObject,
			final int i, boolean hasStopOvers, final int total, final boolean isReturnObject) {
		final View view = getActivity().getLayoutInflater().inflate(
				R.layout.book_flight_summary_list_item, null
				);
		if (view != null) {
			// Leg i of the option supplies duration, airports, cabin, flight number and operating
			// carrier for this card.
			Flight flight = optionObject.getFlights().get(i);

			TextView tv_book_result_duration = (TextView) view
					.findViewById(R.id.tv_book_result_duration);
			tv_book_result_duration.setText(Functions
					.convertMinutesToDays(flight.getDurationMinutes()));

			// With stop-overs, the stop-over at the same index as the leg is picked if the list is
			// long enough; e.g. leg 2 with only one stop-over gives null. Without stop-overs the
			// index is -1 and the result is null.
			int stopOverIndex = (hasStopOvers == true ? i : -1);

			StopOver over = ((hasStopOvers == true)
					&& ((stopOverIndex >= 0)

					&& (optionObject.getStopOvers() != null)

					&& (optionObject.getStopOvers().size() > stopOverIndex)

					) ? optionObject.getStopOvers().get(stopOverIndex) : null);
			
				// Outbound leg i shows i+1. A return leg adds the outbound count, total minus ro's
				// leg count: with total 3 and one return leg, return leg 0 shows "3 of 3".
				TextView nOfn = 	(TextView) view
									.findViewById(R.id.tv_book_flight_item_summary_pageIndexInfo);
				if(!isReturnObject){
					nOfn.setText((i + 1) + " of "
							+ total);
				}else{
					// Return flights are numbered after the outbound flights
					nOfn.setText((i + 1 +(total -ro.getFlights().size()) )+ " of "
							+ total);
					
				}

			TextView book_flight_details_operatedBy = (TextView) view
					.findViewById(R.id.tv_book_flight_details_operatedBy);
			// The operating-carrier line is parsed from the flight's comments and hidden when none
			// is found.
			String operatedBy = Functions.getOperatedByFromComments(flight
					.getComments());
			if (operatedBy != null) {
				book_flight_details_operatedBy.setText(operatedBy);
				book_flight_details_operatedBy.setVisibility(View.VISIBLE);
			} else {
				book_flight_details_operatedBy.setText("");
				book_flight_details_operatedBy.setVisibility(View.GONE);
			}

			TextView airlineNameAndNumber = (TextView) view
					.findViewById(R.id.tv_book_flight_details_airlineNameAndNumber);
			airlineNameAndNumber.setText(flight.getMarketingAirline() + " "
					+ flight.getFlightNumber());

			TextView airportFrom = (TextView) view
					.findViewById(R.id.tv_book_flight_item_summary_airportFrom);
			airportFrom.setText(flight.getDepartureAirport().getCode());

			TextView airportTo = (TextView) view
					.findViewById(R.id.tv_book_flight_item_summary_airportTo);
			airportTo.setText(flight.getArrivalAirport().getCode());

			TextView stopOvertext = (TextView) view
					.findViewById(R.id.tv_book_result_stopOver);
			// For a non-direct option the stop-over label is set only when the option has more
			// than one leg; otherwise the layout's default text remains.
			if (optionObject.isDirectFlight()) {
				stopOvertext.setText(R.string.book_search_result_noStopover);
			} else {
				if (i >= 0 && optionObject.getFlights().size() > 1) {
					stopOvertext.setText(R.string.book_search_result_Stopover);
				}
			}

			TextView tv_book_result_cabin_class = (TextView) view
					.findViewById(R.id.tv_book_result_cabin_class);
			tv_book_result_cabin_class.setText(flight.getCabin());

			TextView flightDate = (TextView) view
					.findViewById(R.id.tv_book_flight_item_summary_flight_date);
			// Every card of an option shows the first leg's scheduled departure, parsed with the
			// millisecond ISO pattern and shown as "EEE, MMM d, yyyy".
			String formattedDate =
					Functions.formatDate(Functions.getDate(optionObject.getFlights().get(0).getDepScheduled(), "yyyy-MM-dd'T'HH:mm:ss.SSS"),"EEE, MMM d, yyyy");

			flightDate.setText(formattedDate);
			// Rows follow the session's user count, not the list size. Missing list entries pass
			// null and render as an "add user" row; e.g. a user count of 3 with two listed
			// passengers gives a third placeholder row.
			int userCount = bookingSession.getUserCount();
			ExpandableLayout expandableView = (ExpandableLayout) view
					.findViewById(R.id.tv_book_flight_item_summary_list_Of_Passengers_ExpandableLayout);
			// Plural title with the count in brackets when more than one user, otherwise the
			// singular title.
			String PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_plural);
			if (userCount > 1) {
				PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_plural) + " (" + userCount + ")";
			} else {
				PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_singular);				
			}
			
			expandableView.setMoreText( PassengerExpandable_Title);

			LinearLayout passengersViewContainer = (LinearLayout) view
					.findViewById(R.id.book_flight_item_summary_list_Of_Passengers);
			// Each passenger row is rebuilt per leg card, so the same travellers appear under
			// every leg.
			for (int u = 0; u < userCount; u++) {
				TravelerInfo t = null;
				if (passengerList.size() > u) {
					t = passengerList.get(u).getUser();
				}
				View vv = getPassengerView(t, u);
				passengersViewContainer.addView(vv);
			}
			
			if (view != null) {
				view.setClickable(true);
				// Tapping a card opens BookFlightSummaryDetails for that option and leg index.
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						final int fragmentLayoutId = getArguments().getInt(
								getString(R.string.fragment_layout_id));
						Bundle b = new Bundle();
						b.putInt(getString(R.string.fragment_layout_id),
								fragmentLayoutId);
			
						FragmentManager fm1 = getActivity()
								.getSupportFragmentManager();
						FragmentTransaction ft1 = fm1.beginTransaction();
						Fragment bookFlightSummaryDetailsFrag = new BookFlightSummaryDetails();
						// For InvertinglegIndex and indexOf_SelectedOption difference
						int totalOfOutBoundFlights=0;
						// For a return leg of a round trip the outbound leg count is passed as an
						// offset; e.g. two outbound legs and return leg 0 pass index 0 with offset
						// 2. Outbound legs pass offset 0.
						if (returnOptionIndex != -1 && isReturnObject && obo != null && obo.getFlights() != null)   {
							totalOfOutBoundFlights = obo.getFlights().size();
						}
						int indexOf_SelectedOption = i;
						((BookFlightSummaryDetails) bookFlightSummaryDetailsFrag)
								.setBookFlightSummaryDetailsInfo(optionObject, shopRequestDate, indexOf_SelectedOption,total,totalOfOutBoundFlights);
						bookFlightSummaryDetailsFrag.setArguments(b);
						ft1.replace(fragmentLayoutId, bookFlightSummaryDetailsFrag,
								"BookFlightSummaryDetails");
						ft1.addToBackStack(null);
						ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
						ft1.commit();
					}
				});
			}
		}
		
		return view;
	}

	/**
	 * Shows the GST block. The checkbox expands or collapses the company container, and expanding
	 * scrolls to the bottom afterwards. One radio button is created per AppGST company in the user
	 * profile and tagged with that company, which the select-flight listener reads back. Long
	 * press edits that company in AddCompany, and the "add new" choice opens AddCompany to create
	 * one.
	 */
	private void initGstView(View view) {
		if (view != null) {
			view.findViewById(R.id.gstLayout).setVisibility(View.VISIBLE);

			final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.gstOptions);
			final CheckBox gstCheck = (CheckBox) view.findViewById(R.id.gstCheck);
			final View gstContainer = view.findViewById(R.id.gstContainer);
			gstContainer.setVisibility(View.GONE);
			gstCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						Functions.expand(gstContainer, new Runnable() {

							@Override
							public void run() {
								// Posting defers fullScroll until the expanded container has been
								// laid out, so the scroll reaches its new bottom.
								sv_book_flight_summary.post(new Runnable() {
								       @Override
								       public void run() {
								           sv_book_flight_summary.fullScroll(View.FOCUS_DOWN);
								       }
								   });
								
							}
						});
					} else {
						Functions.collapse(gstContainer);
					}
				}
			});
		// Companies come from the user profile; the loop below needs a non-null list.
		List<AppGST> companies = UserProfile.getInstance(context).getAppGSTs();
		final float scale = getResources().getDisplayMetrics().density;
		// Padding is 5dp through convertDpToPixel plus 5dp rounded by density; at density 2 the
		// second term is (int) 10.5 = 10 px.
		final int padding = (int) Functions.convertDpToPixel(5, context) + ((int) (5 * scale + 0.5f));
		
			// Each company index is copied into a final local so the long-click closure keeps its
			// own index instead of the shared field.
			for (companyIndex = 0; companyIndex < companies.size(); companyIndex++) {
				RadioButton rdbtn = new RadioButton(context);
				rdbtn.setLayoutParams(new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				AppGST company = companies.get(companyIndex);
				rdbtn.setText(company.getName().toUpperCase());
				rdbtn.setTag(company);
				rdbtn.setFocusable(true);
				rdbtn.setFocusableInTouchMode(true);

				final int index = companyIndex;
				rdbtn.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// Copies this fragment's arguments and adds "index", so AddCompany opens
						// the long-pressed company for editing in the same container.
						int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
			 
						Bundle b = new Bundle(getArguments());
						b.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
						b.putInt("index", index);
						
						FragmentManager fm1 = getActivity().getSupportFragmentManager();
						FragmentTransaction ft1 = fm1.beginTransaction();
						Fragment addCompany = new AddCompany();
						addCompany.setArguments(b);
						ft1.replace(fragmentLayoutId, addCompany, "AddCompany");
						ft1.addToBackStack(null);
						ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
						ft1.commit();
						// Returning false reports the long click as not consumed.
						return false;
					}
				});
				rdbtn.setTextAppearance(context, R.style.text_xsmall_darkgry);
				// Inserted at position companyIndex, so companies appear in list order ahead of
				// any children the layout already places in the group.
				radioGroup.addView(rdbtn, companyIndex);
			}
			// Restyles every RadioButton in the group, including any from the layout: hides the
			// default circle, puts the company icon left and the check selector right, and adds
			// 10dp (rounded) of left padding.
			int count = radioGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				View o = radioGroup.getChildAt(i);
				if (o instanceof RadioButton) {
					RadioButton rb = (RadioButton) o;
					rb.setButtonDrawable(android.R.color.transparent);
					rb.setCompoundDrawablePadding(padding);
					rb.setBackgroundResource(R.drawable.container_wht_bg_blk_bordr);
					rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.company, 0, R.drawable.checkable_custom_selector, 0);
					rb.setTextAppearance(context, R.style.text_xsmall_darkgry);
					rb.setPadding(
							o.getPaddingLeft() + (int) (10 * scale + 0.5f),
							padding,
							padding,
							padding
							);
				}
			}
			// The GST checkbox gets the same look as the radio buttons: selector icon on the left
			// and shared padding.
			gstCheck.setButtonDrawable(android.R.color.transparent);
			gstCheck.setCompoundDrawablePadding(padding);
			gstCheck.setBackgroundResource(R.drawable.container_wht_bg_blk_bordr);
			gstCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkable_custom_selector, 0, 0, 0);
			gstCheck.setTextAppearance(context, R.style.text_xxxsmall_darkgry);
			gstCheck.setPadding(
					gstCheck.getPaddingLeft() + (int) (10 * scale + 0.5f),
					padding,
					padding,
					padding
					);
			
			// The "add new" choice unchecks itself at once, so it never stays selected, then opens
			// AddCompany without an index to create a new company.
			final RadioButton addNewChoice = (RadioButton) v.findViewById(R.id.addNewCompany);
			addNewChoice.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					addNewChoice.setChecked(false);
					int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
		 
					Bundle b = new Bundle(getArguments());
					b.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
				
					FragmentManager fm1 = getActivity().getSupportFragmentManager();
					FragmentTransaction ft1 = fm1.beginTransaction();
					Fragment addCompany = new AddCompany();
					addCompany.setArguments(b);
					ft1.replace(fragmentLayoutId, addCompany, "AddCompany");
					ft1.addToBackStack(null);
					ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft1.commit();
				}

			});
			// The hint opens the GST URL in a browser only when AppConfig provides one.
			final String gstURL = AppConfig.getInstance(context).getGstUrl();
			if (gstURL != null){
				CTextView tv_GST_hint = (CTextView) view.findViewById(R.id.tv_GST_hint);
				tv_GST_hint.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gstURL));
						startActivity(browserIntent);						
					}
				});
			}
		}
	}

	/**
	 * Get a small view for each traveler of each flight, by inflating and
	 * calling the passenger view inside search outbound options
	 * 
	 * @param travelerInfo
	 *            The specific traveler information
	 * @param index
	 *            Overall index of travelers from 0
	 * @return View of passenger item in booking flight
	 */

	private View getPassengerView(TravelerInfo travelerInfo, int index) {
		View passengersViewItem = getActivity().getLayoutInflater().inflate(
				R.layout.book_flight_search_outboundoptions_passengeritem, null,
				false);
		TextView userName = (TextView) passengersViewItem
				.findViewById(R.id.book_search_outboundoptions_userName);
		TextView classCabin = (TextView) passengersViewItem
				.findViewById(R.id.book_search_outboundoptions_ClassCabin);

		if (travelerInfo != null && travelerInfo.getNameDetails() != null) {
			// The default picture stays for gender true; false switches to the female image.
			if(!travelerInfo.getGender()){
				ImageView image = (ImageView)passengersViewItem.findViewById(R.id.passenger_picture);
				image.setImageResource(R.drawable.female);
			} 
			
			String fn = travelerInfo.getNameDetails().getFirstName();
			String mn = travelerInfo.getNameDetails().getMiddleName();
			String ln = travelerInfo.getNameDetails().getLastName();
			// A null or empty first or last name shows the "add user" prompt instead of a name.
			if (fn == null || (!(fn != null && fn.length() > 0))
					|| ln == null || (!(ln != null && ln.length() > 0))) {
				userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
				classCabin.setVisibility(View.GONE);
			}
			else
			{
				// Middle names shrink to an upper-case initial, e.g. "Ann", "lee", "Ray" become
				// "Ann L. Ray". The cabin label is hidden in every branch.
				String fullName;
				if (mn != null && mn.length() > 0) {
					fullName = fn + ' ' + mn.substring(0, 1).toUpperCase()  + ". " + ln;
				} else {
					fullName = fn + ' ' + ln;
				}
				userName.setText(fullName);
				classCabin.setVisibility(View.GONE);
			}

		} else {
			userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
			classCabin.setVisibility(View.GONE);
		}

		// Tapping any passenger row opens the Listpassengers picker in the same container, with
		// back-stack entry.
		passengersViewItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fm1 = getActivity()
						.getSupportFragmentManager();
				FragmentTransaction ft1 = fm1.beginTransaction();
				Fragment listpassengers = new Listpassengers();
				ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
				int fragmentLayoutId = getArguments().getInt(
						getString(R.string.fragment_layout_id));
				Bundle bb = new Bundle();
				bb.putInt(
						getString(R.string.fragment_layout_id),
						fragmentLayoutId);
				((Listpassengers) listpassengers)
						.setArguments(bb);
				ft1.replace(fragmentLayoutId,
						listpassengers);
				ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft1.addToBackStack(null);
				ft1.commit();
			}
		});

		return passengersViewItem;
	}

	/**
	 * Set several field from the footer including
	 * <>-->Action Buttons</>
	 * <>-->Total trip fare</>
	 * <>-->Local Currency</>
	 * <>-->Rules</>
	 * @param v the caller view;
	 */
	private void setFooterDetails(View v) {
		button_selectFlight = (Button) v
				.findViewById(R.id.button_book_flight_summary_details_select_this_flight);
		Button button_selectFlight_callCenter = (Button) v
				.findViewById(R.id.button_book_flight_summary_details_select_this_flight_callcenter);	
		OnClickListener l = getSelectFlightOnClickListener();		
		button_selectFlight.setOnClickListener(l);
		
		Button button_holdflight = (Button) v
				.findViewById(R.id.button_book_flight_summary_hold_flight);
		// The second setOnClickListener replaces the first, so the hold button runs only the
		// listener below.
		button_holdflight.setOnClickListener(leftActionOnClickListener);
		button_holdflight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With every session user matched by a selected passenger, BackgroundCall(true)
				// runs with one null payload entry. That path books with whatever ccpiGlobal and
				// pnr currently hold. Otherwise the passenger picker opens.
				int userCount = bookingSession.getUserCount();
				int passengerListCount = passengerList == null ? 0
						: passengerList.size();
				if (passengerListCount != 0 && userCount == passengerListCount) {
					BackgroundCall bgCall = new BackgroundCall(true);
					byte[][][] temp = new byte[1][][];
					temp[0] = new byte[1][];
					bgCall.execute(temp);
				} else {
					FragmentManager fm1 = getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft1 = fm1.beginTransaction();
					Fragment listpassengers = new Listpassengers();
					ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
					int fragmentLayoutId = getArguments().getInt(
							getString(R.string.fragment_layout_id));
					Bundle bb = new Bundle();
					bb.putInt(
							getString(R.string.fragment_layout_id),
							fragmentLayoutId);
					((Listpassengers) listpassengers)
							.setArguments(bb);
					ft1.replace(fragmentLayoutId,
							listpassengers);
					ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft1.addToBackStack(null);
					ft1.commit();
				}
			}
		});

		// Feature flags keyed by resource strings; both keys read below must be present, since a
		// missing key unboxes null.
		HashMap<String, Boolean> functionAvailable = AppConfig.getInstance(
				getActivity().getApplicationContext()).getFunctionAvailable();

		AppConfig appConfig = AppConfig.getInstance(context);
		boolean ispayPalCurrencySupported = false;
		boolean isWireCurrencySupported = false;
		// When neither PayPal nor any Wirecard card mapping supports the fare currency, the select
		// button is replaced by a call-center button that opens the CallCenters dialog, after
		// removing any earlier one with the same tag.
		if (obo != null && obo.getFareDetails() != null
				&& obo.getFareDetails().getFareCurrency() != null) {
			currency = obo.getFareDetails().getFareCurrency();
			ispayPalCurrencySupported = isPaypalCurrencySupported(appConfig,
					currency);
			isWireCurrencySupported = isWireCurrencySupported(appConfig,
					currency);
			if (!ispayPalCurrencySupported && !isWireCurrencySupported) {
				button_selectFlight.setVisibility(View.GONE);
				button_selectFlight_callCenter.setVisibility(View.VISIBLE);
				button_selectFlight_callCenter.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int resid = Functions.get_resID(context, "callCenters");
						FragmentManager fm = getActivity()
								.getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						Fragment prev = getFragmentManager().findFragmentByTag(
								"callCenters");
						if (prev != null) {
							ft.remove(prev);
						}
						ft.addToBackStack(null);
						CallCenters.newInstance(resid).show(ft, "callCenters");
					}
				});
			}
		}
		// Runs after the currency check, so a set Book-and-Pay flag makes the select button
		// visible again.
		if (!functionAvailable.get(getResources().getString(
				R.string.functionAvailable_showBookAndPay))) {
			button_selectFlight.setVisibility(View.GONE);
		} else {
			button_selectFlight.setVisibility(View.VISIBLE);
		}
		if (!functionAvailable.get(getResources().getString(
				R.string.functionAvailable_showBookAndHold))) {
			button_holdflight.setVisibility(View.GONE);
		} else {
			button_holdflight.setVisibility(View.VISIBLE);
		}

		// "Search again" finishes this activity and starts MapActivity.
		Button button_searchAgain = (Button) v
				.findViewById(R.id.button_book_flight_summary_search_again);
		button_searchAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
				Intent intent = new Intent(
						getActivity().getApplicationContext(),
						MapActivity.class);
				startActivity(intent);
			}
		});

		// Set price and currency code

		TextView totalprice = (TextView) v
				.findViewById(R.id.tv_book_flight_details_totalprice);
		// The layout's label text is a template: "XXX" becomes the user count, and "S" is appended
		// for more than one user; e.g. 3 users turn "... XXX ..." into "... 3 ...S".
		String totalpricetext = (String) totalprice.getText();

		int usersCount = UserProfile
				.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getUserCount();

		totalpricetext = totalpricetext.replace("XXX",
				String.valueOf(usersCount));
		if (usersCount > 1) {
			totalpricetext = totalpricetext + "S";
		}
		totalprice.setText(totalpricetext);

		TextView priceCurrName = (TextView) v
				.findViewById(R.id.tv_book_flight_details_priceCurrencyName);
		TextView priceVal = (TextView) v
				.findViewById(R.id.tv_book_flight_details_priceValue);
		TextView taxCurrNameNCount = (TextView) v
				.findViewById(R.id.tv_book_flight_details_taxes);
		TextView taxCurrName = (TextView) v
				.findViewById(R.id.tv_book_flight_details_taxesCurrenyName);
		TextView texVal = (TextView) v
				.findViewById(R.id.tv_book_flight_details_taxesValue);

		TextView totalTripFare_Currency = (TextView) v
				.findViewById(R.id.tv_book_flight_details_totalTripFare_Currency);
		TextView totalTripFare = (TextView) v
				.findViewById(R.id.tv_book_flight_details_totalTripFare);

		// Fare figures come from obo when it has per-passenger taxes, else from ro when it has
		// them. If neither has them, the price views keep their layout text.
		if (obo != null && obo.getFareDetails() != null) {
			if (obo.getFareDetails().getPerPassengerTripTaxes() != null
					&& obo.getFareDetails().getPerPassengerTripTaxes().size() > 0) {
				priceCurrName.setText(obo.getFareDetails().getFareCurrency());
				taxCurrName.setText(obo.getFareDetails().getFareCurrency());
				String s_price = String.valueOf(obo.getFareDetails()
						.getBaseTripFare());
				// "#.00" always gives two decimals and drops a leading zero, e.g. 1234.5 gives
				// "1234.50" and 0.5 gives ".50".
				DecimalFormat df = new DecimalFormat("#.00");

				if (s_price != null && s_price.length() > 0) {
					Double d_price = Double.valueOf(s_price);
					s_price = df.format(d_price);
				}
				priceVal.setText(s_price);

				// Adds totalTax from every per-passenger entry, e.g. "12.5" and "7.25" give 19.75;
				// a non-numeric string throws NumberFormatException, which is not caught here.
				double totalTax = 0;
				for (PerPassengerTripTax tax : obo.getFareDetails()
						.getPerPassengerTripTaxes()) {
					double tax1 = Double.valueOf(tax.getTotalTax());
					totalTax = totalTax + tax1;
				}
				String s_tax = String.valueOf(totalTax);
				DecimalFormat df1 = new DecimalFormat("#.00");

				if (s_tax != null && s_tax.length() > 0) {
					Double d_tax = Double.valueOf(s_tax);
					s_tax = df1.format(d_tax);
				}
				texVal.setText(s_tax);
				// The bracketed count is the number of tax items on the first per-passenger entry
				// only, e.g. "(4)".
				String taxesCount = "("
						+ obo.getFareDetails().getPerPassengerTripTaxes()
								.get(0).getTaxes().size() + ")";
				taxCurrNameNCount.setText(getResources().getString(
						R.string.book_search_result_taxes)
						+ " " + taxesCount);

				DecimalFormat df2 = new DecimalFormat("#.00");
				// s_totalprice and currency are kept in fields for the credit-card payment
				// fragments.
				Double d_totalprice = obo.getFareDetails()
						.getTotalTripFare();
				s_totalprice = df2.format(d_totalprice);
				this.currency = obo.getFareDetails().getFareCurrency();
				totalTripFare_Currency.setText(obo.getFareDetails()
						.getFareCurrency());

				totalTripFare.setText(s_totalprice);
			} else if (ro != null
					&& ro.getFareDetails() != null
					&& ro.getFareDetails().getPerPassengerTripTaxes() != null
					&& ro.getFareDetails().getPerPassengerTripTaxes().size() > 0) {
				// The same breakdown, taken from the return option's fare details.
				priceCurrName.setText(ro.getFareDetails().getFareCurrency());
				taxCurrName.setText(ro.getFareDetails().getFareCurrency());
				String s_price = Double.toString(Double.valueOf(ro
						.getFareDetails().getBaseTripFare()));

				DecimalFormat df = new DecimalFormat("#.00");
				if (s_price != null && s_price.length() > 0) {
					Double d_price = Double.valueOf(s_price);
					s_price = df.format(d_price);
				}
				priceVal.setText(s_price);

				double totalRetTax = 0;
				for (PerPassengerTripTax tax : ro.getFareDetails()
						.getPerPassengerTripTaxes()) {
					double tax1 = Double.valueOf(tax.getTotalTax());
					totalRetTax = totalRetTax + tax1;
				}
				String s_tax = Double.toString(totalRetTax);
				DecimalFormat df1 = new DecimalFormat("#.00");
				if (s_tax != null && s_tax.length() > 0) {
					Double d_tax = Double.valueOf( s_tax);
					s_tax =  df1.format(d_tax);
				}
				texVal.setText(s_tax);
				String taxesCount = "("
						+ ro.getFareDetails().getPerPassengerTripTaxes().get(0)
								.getTaxes().size() + ")";
				taxCurrNameNCount.setText(getResources().getString(
						R.string.book_search_result_taxes)
						+ " " + taxesCount);

				DecimalFormat df2 = new DecimalFormat("#.00");
				Double d_totalprice = ro.getFareDetails()
						.getTotalTripFare();
				s_totalprice = df2.format(d_totalprice);
				this.currency = ro.getFareDetails().getFareCurrency();
				totalTripFare_Currency.setText(ro.getFareDetails()
						.getFareCurrency());
				
				totalTripFare.setText(s_totalprice);
			}
			// The conversion reads the currency and total back from the views just filled, so it
			// runs after both branches above.
			getCurrencyConversion(totalTripFare_Currency, totalTripFare, v);

			RelativeLayout fareRulesAndNotesRelativeLayout = (RelativeLayout) v
					.findViewById(R.id.book_flight_summary_details_fareRulesAndNotes_container);
			TextView textFareRulesAndNotes = (TextView) v
					.findViewById(R.id.tv_book_flight_summary_details_fareRulesAndNotes);
			textFareRulesAndNotes
					.setText(R.string.book_search_result_farerulesandnotes);
			// The fare rules row is clickable only with fare rules present, and hidden otherwise.
			if (fareRules != null) {
				fareRulesAndNotesRelativeLayout.setClickable(true);
				fareRulesAndNotesRelativeLayout
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								openFlightFareRules();
							}
						});
			} else {
				fareRulesAndNotesRelativeLayout.setVisibility(View.GONE);
			}
		} else {
			// Without an outbound fare, the price fields are blanked, and conversion and fare
			// rules are skipped.
			priceCurrName.setText("");
			priceVal.setText("");
			taxCurrNameNCount.setText("");
			taxCurrName.setText("");
			texVal.setText("");
		}
	}
	/**
	 * Order on tap: track, reload the booking session, validate the GST choice (returning early on
	 * error), compute missing info, check the passenger count, report missing data, check
	 * passports, check e-ticket eligibility, then offer payment methods.
	 */
	OnClickListener getSelectFlightOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TrackingHelper.trackCustomAppState("Android|book|payment");
				bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();
				int userCount = bookingSession.getUserCount();
				int passengerListCount = (passengerList == null) ? 0 : passengerList.size();

				{
					// With the GST box ticked, a company must be checked: no selection gives id
					// -1, findViewById returns null, indexOfChild gives -1 and a message is shown.
					CheckBox gstCheck = (CheckBox) v.findViewById(R.id.gstCheck);
					if (gstCheck.isChecked()) {
						RadioGroup radioButtonGroup = (RadioGroup) v.findViewById(R.id.gstOptions);
						int radioButtonID = radioButtonGroup.getCheckedRadioButtonId();
						View radioButton = radioButtonGroup.findViewById(radioButtonID);
						int idx = radioButtonGroup.indexOfChild(radioButton);
						if( idx == -1) {
							Functions.ShowMsgDialog(R.string.book_search_result_GSTREFUND,
									getString(R.string.book_search_result_GSTREFUND_notSelected), null,
									getActivity());
							return;
						}
						// The tagged AppGST becomes companyDetails. Its name, address, city,
						// state, country name and BRN are joined and checked by isValidCompany
						// before booking continues.
						AppGST companytag = (AppGST)radioButton.getTag();
						companyDetails = new CompanyDetails(companytag);
						String companyDetail = companytag.getName() + companytag.getAddress() + companytag.getCity() + companytag.getState() + companytag.getCountry()
								.getName() + companytag.getBrn();
						boolean isValid = Functions.isValidCompany(companyDetail);
						if (!isValid) {
							int errTitle = R.string.Seat_Selection_Dialog_Title_error;
							String errMsg = getResources().getString(R.string.invalid_address_select);
							Functions.ShowMsgDialog(errTitle, errMsg, null, getActivity());
							return;
						}
					}
				}

				// Computed before the count check but only read when the counts match.
				Bundle missingInfoBundle = checkForMissingInfo();

				// No selected passengers, or fewer or more than the session's user count, sends
				// the user to the passenger picker instead of payment.
				if (passengerListCount == 0 || (userCount != passengerListCount)) {
					FragmentManager fm1 = getActivity().getSupportFragmentManager();
					FragmentTransaction ft1 = fm1.beginTransaction();
					Fragment listpassengers = new Listpassengers();
					ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
					int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
					Bundle bb = new Bundle();
					bb.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
					((Listpassengers) listpassengers).setArguments(bb);
					ft1.replace(fragmentLayoutId, listpassengers);
					ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft1.addToBackStack(null);
					ft1.commit();
				} else {
					// A trailing comma is trimmed, e.g. "FirstName,\nLastName," becomes
					// "FirstName,\nLastName". The dialog's edit button opens the profile entry at
					// pIndex.
					if (missingInfoBundle.getBoolean("DONT_POST")) {
						int pIndex = missingInfoBundle.getInt("pIndex");
						String missingInfo = missingInfoBundle.getString("missingInfo");
						boolean removeQoma = missingInfo.endsWith(",");
						if (removeQoma) {
							int removeIndex = missingInfo.lastIndexOf(",");
							if (removeIndex > -1) {
								missingInfo = missingInfo.substring(0, removeIndex);
							}
						}
						String msg = "Missing info: " + missingInfo;
						ShowMsgDialog(R.string.booking_failed_pax_info_headermsg, msg, getString(R.string.edit_Profile_btn),
								getActivity(), pIndex);
					} else {
						// Returns false after showing the passport dialog; OnSave later clicks the
						// select button again to resume.
						if (CheckPassportDataNeeded(shopFlights.isApiRequired())) {
							boolean isAbleToTicket = false;
							// Booking proceeds only when either the outbound or the return option
							// is eligible for e-ticketing; otherwise a toast explains it.
							if ((ro != null && ro.isEligibleForeTicketing()) || (obo != null && obo.isEligibleForeTicketing())) {
								isAbleToTicket = true;
							}
							if (isAbleToTicket) {
								boolean ispayPalCurrencySupported = false;
								AppConfig appConfig = AppConfig.getInstance(getActivity().getApplicationContext());

								ispayPalCurrencySupported = isPaypalCurrencySupported(appConfig, currency);

								OnClickListener paypalAction = null;
								OnClickListener creditCardAction = null;

								// PayPal is offered only when enabled and the currency is in the
								// PayPal list; the credit-card action is always passed.
								boolean paypalEnabled = appConfig.isPayPalEnabled();
								if (paypalEnabled && ispayPalCurrencySupported) {
									paypalAction = paymentMethod_PaypalClickAction;
								}
								creditCardAction = paymentMethod_CreditCardClickAction;
								ShowMsgDialog_paymentMethod(R.string.payment_method_title_choose, null,
										getString(R.string.payment_method_paypal), getString(R.string.payment_method_creditcard),
										getActivity(), paypalAction, creditCardAction);
							} else {
								Toast.makeText(getActivity().getApplicationContext(), R.string.booking_trip_not_isEligibleForEticketing,
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

			}

			// Runs the same checks as BackgroundCall.doInBackground on the session's travellers
			// and returns DONT_POST, pIndex and missingInfo in a Bundle. pIndex starts at -2,
			// which makes the edit-profile button in ShowMsgDialog only dismiss.
			private Bundle checkForMissingInfo() {
				boolean DONT_POST = false;
				int pIndex = -2;
				String missingInfo = "";

				List<NormalPassenger> pax = new ArrayList<NormalPassenger>();
				List<AdapterTravelerInfo> detailedTravelerInfoList = bookingSession.getSelectedTravelersInfo();
				UserProfile up = new UserProfile(getActivity().getApplicationContext());

				TravelerInfo adult = null;
				String adultEmail = null;
				String adultPhoneNumber = null;
				// First pass: the first adult with at least one email and one phone supplies the
				// fallback email and the phone built as code plus number.
				for (int i = 0; i < detailedTravelerInfoList.size(); i++) {
					TravelerInfo user = detailedTravelerInfoList.get(i).getUser();
					if (user != null && user.getNameDetails() != null) {
						String paxType = null;
						Date leaveDate = null;
						Date returnDate = null;
						// The last leg of the return option, if any, is passed as the return date;
						// otherwise the last outbound leg is passed as the leave date. getUserType
						// uses them to give the passenger type.
						if (ro != null) {
							returnDate = ro.getFlights().get(ro.getFlights().size() - 1).getDepDate();
						} else if (obo != null) {
							leaveDate = obo.getFlights().get(obo.getFlights().size() - 1).getDepDate();
						}
						paxType = user.getUserType(leaveDate, returnDate);
						if (paxType != null && paxType.equalsIgnoreCase("ADT")) {
							pIndex = up.findPassengerIndex(user);
							if (user.getEmailList() != null && user.getEmailList().size() > 0 && user.getPhoneNumberList() != null
									&& user.getPhoneNumberList().size() > 0) {
								adult = user;
								adultEmail = adult.getEmailList().get(0).getEmail();
								// Add this number for AD in case of CNN and INF, and fix it so it has both code and numbers
								adultPhoneNumber = adult.getPhoneNumberList().get(0).getCode()
										+ adult.getPhoneNumberList().get(0).getNumber();
								break;// break and complete the loop with the adult information
							}
						}
					}
				}
				// Second pass over every traveller; it stops at the first one missing a name or a
				// passenger type.
				if (adult != null) {
					for (int i = 0; i < detailedTravelerInfoList.size(); i++) {
						// A newline separates each traveller's entries once something has been
						// recorded.
						if (missingInfo != null && missingInfo.length() > 0) {
							missingInfo += '\n';
						}
						TravelerInfo user = detailedTravelerInfoList.get(i).getUser();
						String firstName = user.getNameDetails().getFirstName();
						// A whitespace-only name is reported and nulled; a non-empty one is
						// upper-cased. A null name is not reported but still sets DONT_POST in the
						// final check.
						if (firstName != null && (firstName.trim().length()) == 0) {
							firstName = null;
							missingInfo += "FirstName,";
							pIndex = up.findPassengerIndex(user);
						} else if (firstName != null) {
							firstName = firstName.toUpperCase();
						} else {
							firstName = null;
						}

						String lastName = user.getNameDetails().getLastName();
						if (lastName != null && lastName.trim().length() == 0) {
							lastName = null;
							missingInfo += "LastName,";
							pIndex = up.findPassengerIndex(user);
						} else if (lastName != null) {
							lastName = lastName.toUpperCase();
						} else {
							lastName = null;
						}

						String email = null;
						if (user.getEmailList() != null && user.getEmailList().size() > 0) {
							email = user.getEmailList().get(0).getEmail();
						}

						String phoneNumber = null;
						if (user.getPhoneNumberList() != null && user.getPhoneNumberList().size() > 0) {
							phoneNumber = user.getPhoneNumberList().get(0).getNumber();
						}
						String phoneCountryCode = null;
						if (user.getPhoneNumberList() != null && user.getPhoneNumberList().size() > 0) {
							phoneCountryCode = user.getPhoneNumberList().get(0).getCode();
						}
						// The phone is code plus number only when both exist.
						if ((phoneCountryCode != null) && (phoneNumber != null)) {

							phoneNumber = phoneCountryCode + phoneNumber;
						} else {
							phoneNumber = null;
						}

						// Fall back to the adult's phone number when missing or too short
						if (phoneNumber == null || phoneNumber != null && phoneNumber.trim().length() < 6) {
							// E.g. code "44" and number "12" give "4412", fewer than 6 characters,
							// so the adult's phone is used. Each fallback also moves pIndex to
							// this traveller.
							phoneNumber = adultPhoneNumber;
							pIndex = up.findPassengerIndex(user);
						}

						Date leaveDate = null;
						Date returnDate = null;
						if (ro != null) {
							returnDate = ro.getFlights().get(ro.getFlights().size() - 1).getDepDate();
						} else if (obo != null) {
							leaveDate = obo.getFlights().get(obo.getFlights().size() - 1).getDepDate();
						}
						// A missing email falls back to the adult's email; an empty passenger type
						// is reported as "Birthdate".
						String paxType = user.getUserType(leaveDate, returnDate);
						if (email == null || (email != null && email.trim().length() == 0)) {
							email = adultEmail;
							pIndex = up.findPassengerIndex(user);
						}
						if (paxType == null || (paxType != null && paxType.trim().length() == 0)) {
							paxType = null;
							missingInfo += "Birthdate,";
							pIndex = up.findPassengerIndex(user);
						}

						// The frequent-flyer number comes from the enrich number, else from the
						// first loyalty programme, with that programme's prefix as airline. The
						// airline also falls back to the allowed programme's prefix, and it is
						// sent only alongside a number.
						String ffqAirline = null;
						String ffqNumber = user.getEnrichNumber();
						if (ffqNumber != null && ffqNumber.trim().length() == 0) {
							ffqNumber = null;
						}
						if (ffqNumber == null && user.getLoyaltyProgramList() != null && user.getLoyaltyProgramList().size() > 0) {

							ffqNumber = user.getLoyaltyProgramList().get(0).getLoyaltyString();
							if (user.getLoyaltyProgramList().get(0).getFfProgram() != null) {
								ffqAirline = user.getLoyaltyProgramList().get(0).getFfProgram().getPrefix();
							}
						}
						if (ffqAirline == null && user.getAllowedFFProgram() != null) {
							ffqAirline = user.getAllowedFFProgram().getPrefix();
						}
						if (ffqAirline != null && ffqAirline.trim().length() == 0) {
							ffqAirline = null;
						}

						String title = null;
						String birthdate = Functions.formatDate(user.getBirthDate(), "yyyy-MM-dd");
						if (birthdate != null && birthdate.trim().length() == 0) {
							birthdate = null;
						}
						// Adults are posted without a birth date.
						if (paxType != null && paxType.equalsIgnoreCase("ADT")) {
							birthdate = null;
						}

						// DONT_POST is reset for each valid traveller, so it ends true only when
						// the loop breaks on an invalid one or no adult was found.
						if (firstName == null || lastName == null || paxType == null) {
							pIndex = up.findPassengerIndex(user);
							DONT_POST = true;
							break;
						} else {
							DONT_POST = false;
							List<TravelDocument> passports = user.getTravelDocumentList();
							PassportInfo passportInfo = null;
							if (passports != null && passports.size() > 0) {
								TravelDocument passport = passports.get(0);
								if (passport != null) {
									// The first travel document is completed in place: a missing
									// ISO3 country is looked up by its short code, the birth date
									// falls back to the profile, gender maps true to "M" and false
									// to "F", and names come from the profile. getCountry must be
									// non-null here.
									if (passport.getCountry().getAbbreviation_iso3() == null) {
										passport.setCountry(findCountry(passport.getCountry().getAbbreviation()));
									}
									if (passport.getCountryOfIssue() != null
											&& passport.getCountryOfIssue().getAbbreviation_iso3() == null) {
										passport.setCountryOfIssue(findCountry(passport.getCountryOfIssue().getAbbreviation()));
									}
									String passportbdate = Functions.formatDate(passport.getDob(), "yyyy-MM-dd");
									// in case no dob is setup or null get it from birthdate, cause we may we just saved it when the
									// user marked it as an adult passenger in the profile
									if (passportbdate == null) {
										passportbdate = Functions.formatDate(user.getBirthDate(), "yyyy-MM-dd");
									}
									if (passport.getGender() == null) {
										passport.setGender((user.getGender() == true) ? "M" : "F");
									}

									if (passport.getFirstName() == null) {
										passport.setFirstName(user.getNameDetails().getFirstName());
									}
									if (passport.getLastName() == null) {
										passport.setLastName(user.getNameDetails().getLastName());
									}
									String issueCtry = null;
									if (passport != null && passport.getCountryOfIssue() != null
											&& passport.getCountryOfIssue().getAbbreviation_iso3() != null) {
										issueCtry = passport.getCountryOfIssue().getAbbreviation_iso3();
									}

									passportInfo = new PassportInfo(passportbdate, passport.getCountry().getAbbreviation_iso3(),
											passport.getPassportNumber(), Functions.formatDate(passport.getExpireDate(), "yyyy-MM-dd"),
											passport.getGender(), passport.getFirstName(), passport.getLastName(), issueCtry);

								}
							}
							// The passenger built here is added to a local list, and only the
							// flags and message are returned.
							NormalPassenger np = new NormalPassenger(lastName, firstName, email, phoneNumber, paxType, ffqNumber,
									(ffqNumber == null) ? null : ffqAirline, title, birthdate, passportInfo);
							pax.add(np);
						}
					}
				} else {
					// Without an adult who has both email and phone, nothing can be booked.
					missingInfo = "At least one adult should have both email and phone number.";
					DONT_POST = true;
				}
				Bundle b = new Bundle();
				b.putBoolean("DONT_POST", DONT_POST);
				b.putInt("pIndex", pIndex);
				b.putString("missingInfo", missingInfo);
				return b;
			}			
		};
	}	
	/**
	 * With no URL the dialog shows the terms-and-conditions content; with a URL it shows that page
	 * under the general-conditions title. Any dialog already tagged "DisplayHtmldialog" is removed
	 * first.
	 */
	private void openTermsAndConditions(String url) {
		int resid = Functions.get_resID(context, "termsandconditions");
		if (url!=null) {
			resid = Functions.get_resID(context, "generalConditions_title");
		}
		FlurryAgent.logEvent("termsandconditions");
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		FragmentTransaction fm2 = getFragmentManager().beginTransaction();

		Fragment prev = getFragmentManager().findFragmentByTag(
				"DisplayHtmldialog");
		if (prev != null) {
			fm2.remove(prev);
		}
		fm2.addToBackStack(null);
		DisplayTextHtml.newInstance(resid, url).show(fm2, "DisplayHtmldialog");
	}

	/**
	 * Shows the fare rules as a dialog over this fragment, loaded from the fareRules field.
	 */
	private void openFlightFareRules() {
		FragmentManager fm1 = getActivity().getSupportFragmentManager();
		fm1.beginTransaction();
		BookFlightFareRules bookFlightFareRules = new BookFlightFareRules();
		bookFlightFareRules.setBookFlightFareRulesInfo(fareRules);
		bookFlightFareRules.show(fm1, "BookFlightFareRules");
	}
	/**
	 * The right header button shows the session's user count as a badge and opens the
	 * add-passenger flow; the left button goes back.
	 */
	private void setApplicationHeader(View v) {
		// header
		this.centerTitle = getResources().getString(
				R.string.book_flight_summary_title);
		this.leftTitle = getResources().getString(
				R.string.book_flight_search_flights);
		// dp5 holds 10 dip converted to pixels and is used for all four margins.
		int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10, getResources().getDisplayMetrics());
		header_title = (TextView) v.findViewById(R.id.header_title);
		header_title.setText(centerTitle);

		// The booking session must exist in the profile here, since getUserCount is called on it
		// directly.
		this.rightTitle = String.valueOf(UserProfile
				.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getUserCount());

		rightAction = (Button) v.findViewById(R.id.header_rightAction);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightAction
				.getLayoutParams();
		lp.setMargins(dp5, dp5, dp5, dp5);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightAction.setLayoutParams(lp);
		rightAction.setGravity(Gravity.TOP | Gravity.RIGHT);
		int users_selected_badgeNumber = Functions
				.getHeaderSpacing(getActivity().getApplicationContext());

		rightAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, users_selected_badgeNumber);
		rightAction.setVisibility(View.VISIBLE);
		rightAction.setBackgroundResource(R.drawable.button_user);
		rightAction.setOnClickListener(rightActionOnClickListener);
		rightAction.setText(this.rightTitle);
		rightAction.setEnabled(true);

		leftAction = (Button) v.findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.VISIBLE);
		leftAction.setOnClickListener(leftActionOnClickListener);
		leftAction.setText(this.leftTitle);
	}

	/**
	 * Bottom message dialog with an optional edit-profile button that opens MainProfileDetail for
	 * position.
	 */
	public void ShowMsgDialog(int TitleStringId, String msg,
			String showEditProfileButton, final FragmentActivity act,
			final int position) {
		final Dialog d1 = new Dialog(act, R.style.CustomDialogTheme);
		d1.setContentView(R.layout.msgdialog);
		d1.getWindow().setGravity(Gravity.BOTTOM);
		d1.getWindow().setLayout(
				act.getWindow().peekDecorView().getWidth(),
				LayoutParams.WRAP_CONTENT);
		String EditdialogTitle = act.getString(TitleStringId);

		TextView text = (TextView) d1.findViewById(R.id.text);

		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());

		final Button SaveBtn = (Button) d1.findViewById(R.id.SaveBtn);
		// A null button title hides the edit button, leaving only dismiss.
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else {
			SaveBtn.setVisibility(View.GONE);
		}

		Button RemoveBtn = (Button) d1.findViewById(R.id.RemoveBtn);

		d1.setTitle(EditdialogTitle);

		RemoveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				d1.dismiss();
			}
		});
		SaveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAdded()) {
					int fragmentLayoutId = getArguments().getInt(
							getString(R.string.fragment_layout_id));
					FragmentManager fm = act.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();

					Fragment fragOne = new MainProfileDetail();
					Bundle args = new Bundle();
					// -2 makes the edit button only dismiss; -1 opens with IsCompanion false; 0 or
					// more opens that companion index. Nothing happens if the fragment is no
					// longer added.
					if (position > -2) {
						if (position < 0) {
							args.putBoolean("IsCompanion", false);
						} else {
							args.putBoolean("IsCompanion", true);
						}
						args.putInt("CompanionIndex", position);

						fragOne.setArguments(args);
						ft.replace(fragmentLayoutId, fragOne);
						ft.addToBackStack(null);
						ft.commit();
					}
					d1.dismiss();
				}
			}
		});
		if (!d1.isShowing()) {
			d1.show();
		}

	}

	/**
	 * Shows the total in the device locale's currency when the session has an exchange rate and
	 * that currency differs from the fare currency. E.g. 100.00 times a rate of 3.5 shows 350.00.
	 * A converted value under 1, whose int part is 0, is hidden.
	 */
	private void getCurrencyConversion(TextView totalTripFareCurrency,
			TextView totalTripFare, View v) {
		Currency curr = null;
		try {
			// A locale without a currency throws IllegalArgumentException; curr stays null and the
			// local price is hidden.
			curr = Currency.getInstance(Locale.getDefault());
		} catch (IllegalArgumentException illegalE) {
		}

		try {
			if (totalTripFareCurrency != null && totalTripFare != null) {
				String currencyCode = (String) totalTripFareCurrency.getText();
				String totalTripPrice = (String) totalTripFare.getText();
				if (totalTripPrice != null && totalTripPrice.length() > 0) {
					// The formatted total is parsed back from the view, so the "#.00" text written
					// earlier must still be there.
					double price = new DecimalFormat("#.00").parse(totalTripPrice).doubleValue();
					TextView totalTripFareCurrency_local = (TextView) v
							.findViewById(R.id.tv_book_flight_details_totalTripFare_Currency_local);

					TextView totalTripFare_local = (TextView) v
							.findViewById(R.id.tv_book_flight_details_totalTripFare_local);

					BookingSession bookingSession = UserProfile.getInstance(
							context).getBookingSession();
					CurrencyExchange currExchangeRate = bookingSession
							.getCurrencyExchange();
					if (currExchangeRate != null && curr != null
							&& !curr.getCurrencyCode().equalsIgnoreCase(
									currencyCode)) {

						DecimalFormat df = new DecimalFormat("#.00");
						double convertedValue = price
								* currExchangeRate.getRateOfExchange();
						String s_totalprice = df.format(convertedValue);
						totalTripFareCurrency_local
								.setText(curr.getCurrencyCode());
						totalTripFare_local.setText(s_totalprice);
						if ((int) convertedValue == 0) {
							totalTripFare_local.setVisibility(View.GONE);
							totalTripFareCurrency_local
									.setVisibility(View.GONE);
						} else {
							totalTripFare_local.setVisibility(View.VISIBLE);
							totalTripFareCurrency_local
									.setVisibility(View.VISIBLE);
						}
					} else {
						totalTripFare_local.setVisibility(View.GONE);
						totalTripFareCurrency_local.setVisibility(View.GONE);
					}
				}

			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Kept in a field so the PayPal and credit-card actions can dismiss the payment dialog.
	 */
	private Dialog Editdialog;

	/**
	 * Payment-method dialog with a list of acceptance items and two buttons. The list always
	 * starts with terms and conditions, then fare rules when present, then general conditions when
	 * a URL is configured, then title/URL pairs from resources. mapToAction keys each list
	 * position to its action string or URL.
	 */
	public void ShowMsgDialog_paymentMethod(final int TitleStringId,
			String msg, String leftButtonTitle, String rightButtonTitle,
			final Activity act, final OnClickListener leftButtonAction,
			final OnClickListener rightButtonAction) {
		Editdialog = new Dialog(act, R.style.CustomDialogTheme);
		Editdialog.setContentView(R.layout.msgdialog_paymentmethod);
		Editdialog.getWindow().setGravity(Gravity.BOTTOM);

		String EditdialogTitle = act.getString(TitleStringId);
		TextView title = (TextView) Editdialog.findViewById(R.id.dialog_title);
		title.setVisibility(View.GONE);

		Editdialog.setTitle(EditdialogTitle);

		String[] urls = getResources().getStringArray(
				R.array.payment_method_extra_general_conditions_url);
		String[] titles = getResources().getStringArray(
				R.array.payment_method_extra_general_conditions_string);
		final List<String> acceptanceAndRulesList = new ArrayList<String>();
		final HashMap<Integer, String> mapToAction = new HashMap<Integer, String>();
		// counter tracks the next list position; e.g. with fare rules and no general-conditions
		// URL, the resource items start at position 2.
		int counter = 0;
		acceptanceAndRulesList
				.add(getString(R.string.payment_method_extra_general_conditions_default_0));
		mapToAction.put(counter, TERMS_AND_CONDITIONS);
		counter++;
		// Fare rules are listed only when present.
		if (fareRules != null) {
			acceptanceAndRulesList
					.add(getString(R.string.payment_method_extra_general_conditions_default_1));
			mapToAction.put(counter, FARE_RULES);
			counter++;
		}
		// A configured URL counts only when it is non-blank and not the literal "null".
		if (AppConfig.getInstance(getActivity().getApplicationContext()) != null ) {
			String generalConditionConfigUrl = AppConfig.getInstance(getActivity().getApplicationContext()).getGeneralConditionsUrl();
			if (generalConditionConfigUrl != null && generalConditionConfigUrl.trim().length() > 0
					&& !generalConditionConfigUrl.equalsIgnoreCase("null")) {
				acceptanceAndRulesList
				.add(getString(R.string.payment_method_extra_general_conditions_default_2));
				mapToAction.put(counter, GENERAL_CONDITIONS_CONFIG);
				counter++;
			}
		}
		// Resource items are added only when both arrays are equal in length, so each title keeps
		// its URL at the same position.
		if (urls != null && titles != null && urls.length == titles.length) {
			for (int i = 0; i < urls.length; i++) {
				mapToAction.put(counter + i, urls[i]);
				acceptanceAndRulesList.add(titles[i]);
			}
		}
		ListView lvAcceptance = (ListView) Editdialog.findViewById(R.id.dialog_listView);
		CabinAdapterSmall adapter = new CabinAdapterSmall(
				getActivity().getApplicationContext(),
				R.layout.main_navigation_item, acceptanceAndRulesList, -1);
		// The tapped label is mapped back to an action constant; a resource title maps to null,
		// and is then turned into "" when its position has a URL, so the final else opens that
		// URL.
		lvAcceptance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (position >= 0 && arg0 != null && arg0.getAdapter() != null) {
					
					String adString = (String) arg0.getAdapter().getItem(position);
					
					adString = getRightString(adString);
					if (adString == null && mapToAction.get(position) != null) {
						adString = "";
					}
					if (adString != null) {
						Object o = mapToAction.get(position);
						if (adString.equalsIgnoreCase(TERMS_AND_CONDITIONS)) {
							openTermsAndConditions(null);
						} else if (adString.equalsIgnoreCase(FARE_RULES)) {
							if (fareRules != null) {
								openFlightFareRules();
							}
						}else if (adString.equalsIgnoreCase(GENERAL_CONDITIONS_CONFIG)) {
							if (AppConfig.getInstance(getActivity().getApplicationContext()) != null ) {
								String generalConditionConfigUrl = AppConfig.getInstance(getActivity().getApplicationContext()).getGeneralConditionsUrl();
								if (generalConditionConfigUrl != null) {
									openTermsAndConditions(generalConditionConfigUrl);  
								}
							}
						} else {
							// URLs open only for positions above 0.
							if (position > 0 && o != null) {
								System.out.println("terms and conditions: " + o);
								openTermsAndConditions((String) o);
							}
						}
					}
				}
			}
		});
		lvAcceptance.setAdapter(adapter);
		TextView text = (TextView) Editdialog.findViewById(R.id.text);

		if (msg == null ) {
			text.setVisibility(View.GONE);
		} else {

			text.setVisibility(View.VISIBLE);
			text.setText(msg.trim());
		}
		// PayPal support is checked again here, case-insensitively, against obo's fare currency,
		// or ro's when obo's is empty.
		boolean paypalCurrencyIsSupported = false;

		Button leftButton = (Button) Editdialog.findViewById(R.id.SaveBtn);
		boolean isTablet = Functions
				.isTablet(getActivity().getApplicationContext());
		if (isTablet) {
			int dpHeight = 50;
			DisplayMetrics dm = getResources().getDisplayMetrics();
			dpHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, dpHeight, dm);
		} else {
			boolean isSmall = Functions.isSmallScreen_DP(getActivity()
					.getApplicationContext());
			// On small screens the PayPal button height is set to 15dp.
			if (isSmall) {
				int dpHeight = 15;
				DisplayMetrics dm = getResources().getDisplayMetrics();
				dpHeight = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, dpHeight, dm);
				leftButton.setHeight(dpHeight);
			}
		}
		if (leftButtonTitle != null) {
			leftButton.setVisibility(View.VISIBLE);
			// The button text is cleared when its title equals the PayPal string.
			if (getString(R.string.payment_method_paypal).equalsIgnoreCase(
					leftButtonTitle)) {
				leftButton.setText("");

			} else {
				leftButton.setText(leftButtonTitle);
			}
			AppConfig appConfig = AppConfig.getInstance(getActivity().getApplicationContext());
			// An empty or missing PayPal currency list leaves PayPal unsupported, and the left
			// button is hidden.
			if (appConfig.getPayPalSupportedCurrencies() != null && appConfig.getPayPalSupportedCurrencies().size() != 0) {
				List<String> paypalSupported = appConfig.getPayPalSupportedCurrencies();
				if (paypalSupported != null) {

					String usedCurrency = null;
					if (obo != null) {
						usedCurrency = obo.getFareDetails().getFareCurrency();
					}

					if (ro != null && (usedCurrency == null || usedCurrency.length() == 0)) {
						usedCurrency = ro.getFareDetails().getFareCurrency();
					}

					if (usedCurrency != null) {
						for (int i = 0; i < paypalSupported.size(); i++) {
							String currencySupportedByApi = paypalSupported.get(i);
							if (currencySupportedByApi != null && currencySupportedByApi.equalsIgnoreCase(usedCurrency)) {
								paypalCurrencyIsSupported = true;
							}
						}
					}
				}
			} else {
				paypalCurrencyIsSupported = false;
			}
			if (paypalCurrencyIsSupported) {

			} else {
				leftButton.setVisibility(View.GONE);
			}
		} else {
			leftButton.setVisibility(View.GONE);
		}
		if (leftButtonAction != null && paypalCurrencyIsSupported) {

			leftButton.setEnabled(true);
			leftButton.setOnClickListener(leftButtonAction);

		} else {
			leftButton.setEnabled(false);
		}
		Button rightButton = (Button) Editdialog.findViewById(R.id.RemoveBtn);
		// With PayPal unsupported the credit-card button is stretched to full width.
		if (paypalCurrencyIsSupported) {

		} else {
			rightButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		if (rightButtonTitle != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightButtonTitle);
		} else {
			rightButton.setVisibility(View.GONE);
		}
		if (rightButtonAction != null) {
			rightButton.setEnabled(true);
			rightButton.setOnClickListener(rightButtonAction);

		} else {
			rightButton.setEnabled(false);
		}

		// Dialog height in dp is list height plus button height: 250 + 40 = 290 on phones, 350 +
		// 60 = 410 on tablets. The list always has the terms item, so the first branch is the one
		// taken.
		int b_height = 40;
		int height = 250;

		if (isTablet) {
			b_height = 60;
			height = 350;
		}

		if (acceptanceAndRulesList != null
				&& acceptanceAndRulesList.size() > 0) {
			Editdialog.getWindow().setLayout(
					act.getWindow().peekDecorView().getWidth(),
					(int) Functions.convertDpToPixel((height + (b_height)), act));
		} else {
			Editdialog.getWindow().setLayout(
					act.getWindow().peekDecorView().getWidth(),
					(int) Functions.convertDpToPixel(250, act));
		}
		if (!Editdialog.isShowing()) {
			Editdialog.show();
		}

	}
	/**
	 * Action keys stored in mapToAction and returned by getRightString.
	 */
	final String   TERMS_AND_CONDITIONS ="TERMS_AND_CONDITIONS";
	final String FARE_RULES ="FARE_RULES";
	final String GENERAL_CONDITIONS_CONFIG ="GENERAL_CONDITIONS_CONFIG";

	/**
	 * Sends a one-entry payload holding the bytes of "paypal". BackgroundCall then builds
	 * token-less PayPal info, requests a PayPal setup, and onPostExecute opens PaypalWebView.
	 */
	OnClickListener paymentMethod_PaypalClickAction = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			byte[][] temp = new byte[1][];
			String paypal = "paypal";
			temp[0] = new byte[paypal.getBytes().length];
			temp[0] = paypal.getBytes();
			BackgroundCall bgCall = new BackgroundCall(false);
			byte[][][] temp2 = new byte[1][][];
			temp2[0] = temp;
			bgCall.execute(temp2);
			if (Editdialog != null) {
				Editdialog.dismiss();
				Editdialog = null;
			}
		}
	};
	/**
	 * Passes amount, currency and the valid card types to the wallet screen: ListWalletsPayments
	 * (active view 8) when the user has saved cards, else AddPaymentInfo (active view 9). Both get
	 * handler, which receives the chosen card.
	 */
	OnClickListener paymentMethod_CreditCardClickAction = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Editdialog != null) {
				Editdialog.dismiss();
				Editdialog = null;
			}
			ActiveViewInterface avi = (ActiveViewInterface) getActivity();
			FragmentManager fm1 = getActivity().getSupportFragmentManager();
			FragmentTransaction ft1 = fm1.beginTransaction();
			Fragment WalletsPaymentsFrag;
			Bundle b = new Bundle();
			b.putString("amount", s_totalprice);
			b.putString("currency", currency);

			// The valid card list is cast to ArrayList, so shopFlights must hold one or null.
			b.putStringArrayList(
					"validCreditCards",
					shopFlights.getValidCreditCards() == null ? null
							: (ArrayList<String>) shopFlights
									.getValidCreditCards());

			List<CreditCardPaymentInfo> allcc = UserProfile.getInstance(
					context).getTravelerInfo().getCreditCards();
			if (allcc != null && allcc.size() > 0) {
				avi.setActiveView(8);
				ListWalletsPayments listWalletsPayments = new ListWalletsPayments();
				listWalletsPayments.setHandler(handler);
				listWalletsPayments.setArguments(b);
				WalletsPaymentsFrag = listWalletsPayments;
			} else {
				avi.setActiveView(9);
				AddPaymentInfo AddWalletsPayments = new AddPaymentInfo();
				AddWalletsPayments.setHandler(handler);
				AddWalletsPayments.setArguments(b);

				WalletsPaymentsFrag = AddWalletsPayments;
				ft1.setCustomAnimations(R.anim.slide_up_dialog,
						android.R.anim.fade_out, android.R.anim.fade_in,
						R.anim.slide_out_down);

			}
			int fragmentLayoutId = getArguments().getInt(
					getString(R.string.fragment_layout_id));
			ft1.replace(fragmentLayoutId, WalletsPaymentsFrag,
					"ListWalletsPayments");
			ft1.addToBackStack(null);
			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft1.commit();
		}
	};
	/**
	 * Maps a list label, compared case-insensitively, to its action constant; any other label or
	 * null gives null.
	 */
	private String getRightString(String in) {
		if (in != null) {
			String t0 = getString(R.string.payment_method_extra_general_conditions_default_0);
			String t1 = getString(R.string.payment_method_extra_general_conditions_default_1);
			String t2 = getString(R.string.payment_method_extra_general_conditions_default_2);
			if (in.equalsIgnoreCase(t0)) {
				return TERMS_AND_CONDITIONS;
			} else if (in.equalsIgnoreCase(t1)) {
				return FARE_RULES;

			} else if (in.equalsIgnoreCase(t2)) {
				return GENERAL_CONDITIONS_CONFIG;

			}

		}
		return null;
	}

	/**
	 * Acts only on RESULT_OK with data. PayPal: the token from result_url gets a "#" prefix so
	 * BackgroundCall treats it as a returned token. Wirecard: cached 3D auth details are attached
	 * to ccpiGlobal.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String result = data.getStringExtra("result_url");
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == _PAYPALLRESULT_) {
					byte[][] temp = new byte[1][];
					// getPaypalFromUrlParams needs a non-null result_url.
					String payPalToken = "#" + getPaypalFromUrlParams(result);
					temp[0] = new byte[payPalToken.getBytes().length];
					temp[0] = payPalToken.getBytes();
					BackgroundCall bgCall = new BackgroundCall(false);
					byte[][][] temp2 = new byte[1][][];
					temp2[0] = temp;
					bgCall.execute(temp2);
				} else if (requestCode == _WIRECARDLRESULT_) {
					WireCard3DAuth wireCardCachedData = AppController.getWireCardCache().getData();
					ccpiGlobal.setAuthDetails(wireCardCachedData);
					// A one-entry payload with a null entry makes BackgroundCall take the branch
					// that posts with ccpiGlobal and the pnr stored from prepare-auth.
					byte[][] temp = new byte[1][];
					byte[] selectedCard = data.getByteArrayExtra("selectedCard");
					if (selectedCard == null) {
						selectedCard = data.getExtras().getByteArray("selectedCard");
					}
					CreditCardPaymentInfo info = (CreditCardPaymentInfo) Serializer.deserializeObject(selectedCard);
					BackgroundCall bgCall = new BackgroundCall(false);
					byte[][][] temp2 = new byte[1][][];
					temp2[0] = temp;
					bgCall.execute(temp2);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Takes the value after "token=" up to the next "&", or to the end of the URL. For example,
	 * "x?token=ab12&p=1" yields "ab12". result must not be null.
	 */
	private String getPaypalFromUrlParams(String result) {
		String tokenId = "token=";
		String andId = "&";
		// If "token=" is absent, indexOf gives -1, so the start is 5 and the result runs from the
		// sixth character.
		int iOtoken = result.indexOf(tokenId);
		int iOAnd = result.indexOf(andId, iOtoken);
		int i = tokenId.length() + iOtoken;
		// Without a following parameter the token runs to the end of the url
		if (iOAnd == -1) {
			iOAnd = result.length();
		}
		String tokenValue = result.substring(i, iOAnd);
		return tokenValue;
	}

	/**
	 * Posts a booking off the UI thread. The payload a[0] holds two entries (serialized
	 * "number,ccv" String, then serialized CreditCardPaymentInfo), one entry with "paypal" or
	 * "#token" bytes, or one null entry meaning no new payment data. bookHoldOnly true keeps
	 * onPostExecute from going back on errors.
	 */
	public class BackgroundCall extends AsyncTask<byte[][], Void, Book> {
		/**
		 * These fields carry the background results to onPostExecute, which picks its branch from
		 * wireCardAuth, paypal, DONT_POST and doNothing.
		 */
		private boolean connected;
		boolean magicString = false;
		boolean DONT_POST = false;
		String missingInfo = "";
		Paypal paypal = null;
		boolean bookHoldOnly = false;
		int pIndex = -2;
		WirecardPrepareAuthRS wireCardAuth = null;
		CreditCardPaymentInfo selectedCard=null;
		/**
		 * Set from doOps; true after a successful booking was saved, so onPostExecute only hides
		 * the loading dialog.
		 */
		private boolean doNothing=false;

		public BackgroundCall(boolean bookHoldOnly) {
			this.bookHoldOnly = bookHoldOnly;
		}

		@Override
		protected Book doInBackground(byte[][]... a) {
			Book book = null;
			// Offline means no request is made; null is returned and onPostExecute shows the
			// connection error.
			connected = HttpRequest.isInternetAvailable(getActivity()
					.getApplicationContext());
			missingInfo = "";
			if (connected) {
				
				ITravelApiConnector Tapi = new ITravelApiConnector(
						AppStatics.api_AIRLINE_CODE,
						AppStatics.api_KEY_VALUE, context);

				// Nothing is posted without obo. A blank or literal "null" magic string falls back
				// to ro's, which requires ro to exist.
				if (obo != null) {
					String magicStringData = obo.getMagicString();

					if ((magicStringData == null)
							|| (magicStringData.trim()
									.equalsIgnoreCase(""))
							|| (magicStringData.trim()
									.equalsIgnoreCase("null"))) {
						magicStringData = ro.getMagicString();
					}

					if (magicStringData != null) {
						magicString = true;
						CreditCardPaymentInfo ccpi = null;
						PaypalPaymentInfo paypalPaymentInfo = null;

						List<NormalPassenger> pax = new ArrayList<NormalPassenger>();
						List<AdapterTravelerInfo> detailedTravelerInfoList = bookingSession
								.getSelectedTravelersInfo();
						UserProfile up = new UserProfile(getActivity()
								.getApplicationContext());

						TravelerInfo adult = null;
						String adultEmail = null;
						String adultPhoneNumber = null;
						// Same validation as checkForMissingInfo; its DONT_POST, pIndex and
						// missingInfo feed the missing-info dialog in onPostExecute.
						for (int i = 0; i < detailedTravelerInfoList.size(); i++) {
							TravelerInfo user = detailedTravelerInfoList.get(
									i).getUser();
							if (user != null && user.getNameDetails() != null) {
								String paxType = null;
								Date leaveDate = null;
								Date returnDate = null;
								if (ro != null) {
									returnDate = ro
											.getFlights()
											.get(ro.getFlights().size() - 1)
											.getDepDate();
								} else if (obo != null) {
									leaveDate = obo
											.getFlights()
											.get(obo.getFlights().size() - 1)
											.getDepDate();
								}
								paxType = user.getUserType(leaveDate,
										returnDate);
								if (paxType != null
										&& paxType.equalsIgnoreCase("ADT")) {
									pIndex = up.findPassengerIndex(user);
									if (user.getEmailList() != null
											&& user.getEmailList().size() > 0
											&& user.getPhoneNumberList() != null
											&& user.getPhoneNumberList().size() > 0) {
										adult = user;
										adultEmail = adult.getEmailList()
												.get(0).getEmail();
										// Add this number for AD in case of CNN and INF
										adultPhoneNumber = adult
												.getPhoneNumberList().get(0)
												.getCode()
												+ adult.getPhoneNumberList()
														.get(0).getNumber();
										break;// break and complete the loop with the adult information
									}
								}
							}
						}
						// Second pass builds one NormalPassenger per valid traveller, stopping at
						// the first one missing a name or passenger type.
						if (adult != null) {
							for (int i = 0; i < detailedTravelerInfoList.size(); i++) {
								if (missingInfo != null
										&& missingInfo.length() > 0) {
									missingInfo += '\n';
								}
								TravelerInfo user = detailedTravelerInfoList
										.get(i).getUser();
								String firstName = user.getNameDetails()
										.getFirstName();
								if (firstName != null
										&& (firstName.trim().length()) == 0) {
									firstName = null;
									missingInfo += "FirstName,";
									pIndex = up.findPassengerIndex(user);
								} else if (firstName != null) {
									firstName = firstName.toUpperCase();
								} else {
									firstName = null;
								}

								String lastName = user.getNameDetails()
										.getLastName();
								if (lastName != null
										&& lastName.trim().length() == 0) {
									lastName = null;
									missingInfo += "LastName,";
									pIndex = up.findPassengerIndex(user);
								} else if (lastName != null) {
									lastName = lastName.toUpperCase();
								} else {
									lastName = null;
								}

								String email = null;
								if (user.getEmailList() != null
										&& user.getEmailList().size() > 0) {
									email = user.getEmailList().get(0)
											.getEmail();
								}

								String phoneNumber = null;
								if (user.getPhoneNumberList() != null
										&& user.getPhoneNumberList().size() > 0) {
									phoneNumber = user.getPhoneNumberList()
											.get(0).getNumber();
								}
								String phoneCountryCode = null;
								if (user.getPhoneNumberList() != null
										&& user.getPhoneNumberList().size() > 0) {
									phoneCountryCode = user
											.getPhoneNumberList().get(0)
											.getCode();
								}
								if ((phoneCountryCode != null)
										&& (phoneNumber != null)) {

									phoneNumber = phoneCountryCode
											+ phoneNumber;
								} else {
									phoneNumber = null;
								}

								// Fall back to the adult's phone number when missing or too short
								if (phoneNumber == null
										|| (phoneNumber != null && phoneNumber
												.trim().length() < 6)) {
									phoneNumber = adultPhoneNumber;
									pIndex = up.findPassengerIndex(user);
								}

								Date leaveDate = null;
								Date returnDate = null;
								if (ro != null) {
									returnDate = ro
											.getFlights()
											.get(ro.getFlights().size() - 1)
											.getDepDate();
								} else if (obo != null) {
									leaveDate = obo
											.getFlights()
											.get(obo.getFlights().size() - 1)
											.getDepDate();
								}
								String paxType = user.getUserType(leaveDate,
										returnDate);
								if (email == null
										|| (email != null && email.trim()
												.length() == 0)) {
									email = adultEmail;
									pIndex = up.findPassengerIndex(user);
								}
								if (paxType == null
										|| (paxType != null && paxType.trim()
												.length() == 0)) {
									paxType = null;
									missingInfo += "Birthdate,";
									pIndex = up.findPassengerIndex(user);
								}

								String ffqAirline = null;
								String ffqNumber = user.getEnrichNumber();
								if (ffqNumber != null
										&& ffqNumber.trim().length() == 0) {
									ffqNumber = null;
								}
								if (ffqNumber == null
										&& user.getLoyaltyProgramList() != null
										&& user.getLoyaltyProgramList().size() > 0) {

									ffqNumber = user.getLoyaltyProgramList()
											.get(0).getLoyaltyString();
									if (user.getLoyaltyProgramList().get(0)
											.getFfProgram() != null) {
										ffqAirline = user
												.getLoyaltyProgramList().get(0)
												.getFfProgram().getPrefix();
									}

								}
								if (ffqAirline == null
										&& user.getAllowedFFProgram() != null) {
									ffqAirline = user.getAllowedFFProgram()
											.getPrefix();
								}
								if (ffqAirline != null
										&& ffqAirline.trim().length() == 0) {
									ffqAirline = null;
								}

								String title = null;
								String birthdate = Functions.formatDate(
										user.getBirthDate(), "yyyy-MM-dd");
								if (birthdate != null
										&& birthdate.trim().length() == 0) {
									birthdate = null;
								}
								if (paxType != null
										&& paxType.equalsIgnoreCase("ADT")) {
									birthdate = null;
								}

								if (firstName == null || lastName == null
										|| paxType == null) {
									pIndex = up.findPassengerIndex(user);
									DONT_POST = true;
									break;
								} else {
									DONT_POST = false;
									PassportInfo passportInfo = null;
									List<TravelDocument> passports = user
											.getTravelDocumentList();
									if (passports != null
											&& passports.size() > 0) {
										TravelDocument passport = passports
												.get(0);
										if (passport != null) {
											if (passport.getCountry()
													.getAbbreviation_iso3() == null) {
												passport.setCountry(findCountry(passport
														.getCountry()
														.getAbbreviation()));
											}
											if (passport.getCountryOfIssue() != null
													&& passport
															.getCountryOfIssue()
															.getAbbreviation_iso3() == null) {
												passport.setCountryOfIssue(findCountry(passport
														.getCountryOfIssue()
														.getAbbreviation()));
											}
											String passportbdate = Functions.formatDate(
													passport.getDob(),
													"yyyy-MM-dd");
											// in case no dob is setup or null get it from birthdate, cause we may we just saved it when
											// the user marked it as an adult passenger in the profile
											if (passportbdate == null) {
												passportbdate = Functions.formatDate(
														user.getBirthDate(),
														"yyyy-MM-dd");
											}
											if (passport.getGender() == null) {
												passport.setGender(((user
														.getGender() == true) ? "M"
														: "F"));
											}

											if (passport.getFirstName() == null) {
												passport.setFirstName(user
														.getNameDetails()
														.getFirstName());
											}
											if (passport.getLastName() == null) {
												passport.setLastName(user
														.getNameDetails()
														.getLastName());
											}
											String issueCtry = null;
											if (passport != null
													&& passport
															.getCountryOfIssue() != null
													&& passport
															.getCountryOfIssue()
															.getAbbreviation_iso3() != null) {
												issueCtry = passport
														.getCountryOfIssue()
														.getAbbreviation_iso3();
											}

											passportInfo = new PassportInfo(
													passportbdate,
													passport.getCountry()
															.getAbbreviation_iso3(),
													passport.getPassportNumber(),
													Functions.formatDate(
															passport.getExpireDate(),
															"yyyy-MM-dd"),
													passport.getGender(),
													passport.getFirstName(),
													passport.getLastName(),
													issueCtry);

										}
									}
									NormalPassenger np = new NormalPassenger(
											lastName, firstName, email,
											phoneNumber, paxType, ffqNumber,
											(ffqNumber == null) ? null
													: ffqAirline, title,
											birthdate, passportInfo);
									pax.add(np);
								}
							}
						} else {
							missingInfo = "At least one adult should have both email and phone number.";
							DONT_POST = true;
						}

						// Card payload: the expiry is normalised to MMyyyy. A slash at index 1
						// gets a leading zero ("M/yyyy" becomes "0Myyyy"), index 2 just drops it,
						// any other position records an error and blocks posting.
						if (!DONT_POST && a != null && a[0] != null
								&& a[0].length == 2 && a[0][0] != null
								&& a[0][1] != null) {
							ccpi = (CreditCardPaymentInfo) Serializer
									.deserializeObject(a[0][1]);

							String tempDate = ccpi.getexpireDate_MMyyyy();
							if (tempDate.contains("/")) {
								int i = tempDate.indexOf("/");
								if (i != -1) {
									if (i == 1) {
										tempDate = tempDate.replace("/", "");
										tempDate = "0" + tempDate;
									} else if (i == 2) {
										tempDate = tempDate.replace("/", "");
									} else {
										missingInfo += "(Fix date format to MMYYYY) - "
												+ tempDate;
										DONT_POST = true;
									}
								}
							}
							ccpi.setexpireDate_MMyyyy(tempDate);

							// Card names longer than two characters map Visa to VI, Amex to AX and
							// Mastercard to CA, and other long names pass unchanged. A null code
							// or one of two characters or fewer becomes "VI".
							String tempCardCode = ccpi.getCardCode();
							if (tempCardCode != null
									&& tempCardCode.length() > 2) {
								if (tempCardCode.equalsIgnoreCase("Visa")) {
									tempCardCode = "VI";
								} else if (tempCardCode.equalsIgnoreCase("Amex")) {
									tempCardCode = "AX";
								} else if (tempCardCode
										.equalsIgnoreCase("Mastercard")) {
									tempCardCode = "CA";
								}
							} else {
								tempCardCode = "VI";
							}
							ccpi.setCardCode(tempCardCode);

							// The string must split into exactly two parts on ","; spaces are
							// removed from the number, e.g. "1234 5678,999" gives number
							// "12345678" and CCV "999". Number and CCV problems only add text to
							// missingInfo.
							String object = (String) Serializer
									.deserializeObject(a[0][0]);
							String[] ccInfo = object.split(",");
							if (ccInfo != null && ccInfo.length == 2) {
								String ccn = ccInfo[0];
								if (ccn != null && ccn.length() > 0) {
									ccn = ccn.replaceAll(" ", "");
								} else {
									missingInfo += "(Error in CreditCard Number)";
								}
								ccpi.setCardNumber(ccn);
								ccpi.setCardType(1);
								if (ccInfo[1] != null && ccInfo[1].length() > 0) {
									ccpi.setCcv(ccInfo[1]);
								} else {
									missingInfo += "(Error in CreditCard CCV)";
								}
							}
						} else if (!DONT_POST && a != null && a[0] != null
								&& a[0].length == 1 && a[0][0] != null) {
							// "paypal" creates PaypalPaymentInfo with no token (a setup request);
							// "#" plus a token carries the token returned by the web view.
							String paypal = new String(a[0][0]);
							if (paypal != null
									&& paypal.equalsIgnoreCase("paypal")) {
								paypalPaymentInfo = new PaypalPaymentInfo();
								paypalPaymentInfo.setPayPalToken(null);
								paypalPaymentInfo
										.setCancelURL(getString(R.string.payment_method_paypal_cancelURL));
								paypalPaymentInfo
										.setReturnURL(getString(R.string.payment_method_paypal_returnURL));

							} else if (paypal != null && paypal.startsWith("#")) {
								paypalPaymentInfo = new PaypalPaymentInfo();
								paypalPaymentInfo.setPayPalToken(paypal
										.replace("#", ""));

								paypalPaymentInfo
										.setCancelURL(getString(R.string.payment_method_paypal_cancelURL));
								paypalPaymentInfo
										.setReturnURL(getString(R.string.payment_method_paypal_returnURL));
							}
							System.out.println("paypalPaymentInfo: "
									+ paypalPaymentInfo);
						}
						// With more than one passenger they are ordered adults, children, infants
						// before emails and phones are adjusted.
						if (!DONT_POST) {
							if (pax != null && pax.size() > 1) {
								pax = Functions
										.fixPassengersEmailAndPhone(orderPax(pax));
							}

							// An unscanned card without regularBooking goes to Wirecard
							// prepare-auth; the card is cloned for the web view and the returned
							// pnr is kept. This is the first step of the card flow.
							if (wireCardAuth == null && ccpi != null && !ccpi.isCardScanned()
									&& !regularBooking) {
								System.out.println("Ahmad:::: Enterung wireCard");
								selectedCard = ccpi.clone();
								wireCardAuth = Tapi
										.postWirecardPrepareAuthRS(
												magicStringData, pax, ccpi,
												paypalPaymentInfo, companyDetails);
								pnr = wireCardAuth.getPnr();
								System.out
										.println("**************wirecard*************");
								System.out.println(wireCardAuth.toString());

							} else if (wireCardAuth == null && ccpi == null 
									&& paypalPaymentInfo == null
									&& !regularBooking) {

								// No payment data (the null-entry payload) books with ccpiGlobal
								// and the stored pnr; this is the step after the Wirecard web
								// view, and also what the hold button triggers.
								LoadingFragment frag = new LoadingFragment();
								Bundle b = new Bundle();
								b.putString(
										"loadingText",
										getString(R.string.book_loadingText));
								frag.setArguments(b);
								FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
								frag.show(ft, "LoadingScreen");
								System.out.println("Showing loading Fragment Inner");
								
								book = Tapi.postBookingInformation(magicStringData,
										pax, ccpiGlobal, paypalPaymentInfo,
										companyDetails, pnr, true);
								
							} else if (paypalPaymentInfo != null
									&& paypalPaymentInfo.getPayPalToken() == null) {
								System.out.println("Ahmad:::: Enterung paypal");
								// Token-less PayPal info asks for a PayPal setup; onPostExecute
								// opens the web view from the result.
								paypal = Tapi
										.postBookingInformationWithPaypal(
												magicStringData, pax, ccpi,
												paypalPaymentInfo, companyDetails);
								System.out.println("paypal: " + paypal);
							} else {
								System.out.println("Ahmad:::: Enterung booking");
								System.out
										.println("Ahmad:::: Enterung booking paypalPaymentInfo.getPayPalToken() != null");
								// Remaining cases: a PayPal token, a scanned card, or a card with
								// regularBooking set, are booked directly.
								book = Tapi.postBookingInformation(
										magicStringData, pax, ccpi,
										paypalPaymentInfo, companyDetails, true);
							}
							// doOps runs only when the booking has reservations; the book is
							// returned either way.
							if (book != null) {
								if (book.getAirReservations() != null) {

									doNothing= doOps(book);
								}
								return book;

							} else {
								System.out
										.println("BOOKING INFO WAS NOT POSTED 2 - DUE TO MISSING INFO");
							}
						} else {
							System.out
									.println("BOOKING INFO WAS NOT POSTED - DUE TO MISSING INFO");
						}
					} else {
						magicString = false;
					}
				}
			}
			return book;
		}

		/**
		 * Keeps email and phone only on the first adult that has both non-empty and clears them on
		 * every other passenger; if none qualifies the list is unchanged.
		 */
		private List<NormalPassenger> removeEmailnNumbers(
				List<NormalPassenger> pax) {
			if (pax != null) {
				int firstFoundAt = -1;
				for (int i = 0; i < pax.size(); i++) {
					NormalPassenger npi = pax.get(i);
					if (npi != null && npi.getPaxType().equalsIgnoreCase("ADT")) {
						String em = npi.getEmail();
						String pn = npi.getPhoneNumber();
						if (!((em != null) & (pn != null))) {

						}
						else if (em.length() > 0 && pn.length() > 0) {
							firstFoundAt = i;
							break;
						}

					}
				}
				for (int i = 0; i < pax.size() && firstFoundAt > -1; i++) {
					if (firstFoundAt == i) {
						// do nothing
					} else {
						pax.get(i).setEmail(null);
						pax.get(i).setPhoneNumber(null);
					}
				}
			}
			return pax;

		}

		/**
		 * Stable reordering: ADT and any other type, then CNN, then INF. E.g. [INF a, ADT b, CNN
		 * c, ADT d] becomes [b, d, c, a].
		 */
		private List<NormalPassenger> orderPax(List<NormalPassenger> pax) {
			List<NormalPassenger> ordered = new ArrayList<NormalPassenger>();
			if (pax != null) {
				List<Integer> infs = new ArrayList<Integer>();
				List<Integer> cnns = new ArrayList<Integer>();
				List<Integer> adts = new ArrayList<Integer>();
				for (int i = 0; i < pax.size(); i++) {
					if (pax.get(i).getPaxType().equalsIgnoreCase("INF")) {
						infs.add(Integer.valueOf(i));
					} else if (pax.get(i).getPaxType().equalsIgnoreCase("CNN")) {
						cnns.add(Integer.valueOf(i));
					} else {
						adts.add(Integer.valueOf(i));
					}
				}
				for (int i = 0; i < adts.size(); i++) {
					ordered.add(pax.get(adts.get(i)));
				}
				for (int i = 0; i < cnns.size(); i++) {
					ordered.add(pax.get(cnns.get(i)));
				}
				for (int i = 0; i < infs.size(); i++) {
					ordered.add(pax.get(infs.get(i)));
				}
			}
			return ordered;
		}

		/**
		 * Success needs isSuccess, no errors and a booking reference. It then tracks the purchase,
		 * sets time of purchase to now plus minutes to departure, and saveAndLoad stores the trip
		 * and finishes the activity.
		 */
		private boolean doOps(Book result) {
			boolean success = false;
			if (connected && result != null) {
				if (!DONT_POST) {
					success = result.isSuccess();
					if (success && (result.getErrors() == null || (result.getErrors() != null && result
									.getErrors().size() == 0))
							&& result.getAirReservations() != null && result.getAirReservations()
									.getBookingReferenceID() != null) {

						adobeAnalytics_OnPurchase(result);

						List<TravelerInfo> listofTravelerInfo = new ArrayList<TravelerInfo>();
						TravelerInfo travelerInfo = UserProfile.getInstance(
								context).getTravelerInfo();
						listofTravelerInfo.add(travelerInfo);
						// Taken from the first flight of the first origin-destination option; an
						// unparseable value is logged and leaves the time at now.
						String minutesToScheduledFlightDeparture = result
								.getAirReservations()
								.getOriginDestinationOptions().get(0)
								.getFlights().get(0)
								.getMinutesToScheduledFlightDeparture();
						Date timeOfBooking = new Date();
						Calendar timeOfPurchase = Calendar.getInstance();
						timeOfPurchase.setTime(timeOfBooking);
						if (minutesToScheduledFlightDeparture != null
								&& minutesToScheduledFlightDeparture.length() > 0
								&& !minutesToScheduledFlightDeparture
										.equalsIgnoreCase("null")) {
							try {
								timeOfPurchase.add(
										Calendar.MINUTE,
										Integer.valueOf(minutesToScheduledFlightDeparture));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						result.setTimeOfPurchase(timeOfPurchase.getTime());
						saveAndLoad(result);
						
						int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
						Bundle b = new Bundle();
						b.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId );	

					}
				}
			}
			return success;
		}

		/**
		 * Branch order: saved booking (only hide loading), offline, Wirecard auth (open web view
		 * on success), PayPal setup (open web view), booking errors, then missing info. Every path
		 * hides the loading dialog.
		 */
		@Override
		protected void onPostExecute(Book result) {
			if(doNothing){
				BaseFragment.HideLoadingDialog(getActivity());
				return;
			}
			System.out.println("wireCardAuth: " + wireCardAuth);
			String msg = "";
			// Offline: toast and go back unless this was a hold.
			if (!connected) {
				Toast.makeText(getActivity(), R.string.connection_error,
						Toast.LENGTH_LONG).show();
				if (!bookHoldOnly) {
					getActivity().onBackPressed();
					// turn off the view
				}

				BaseFragment.HideLoadingDialog(getActivity());
				super.onPostExecute(result);
				return;
			}
			// A successful auth with a post URL opens WirecardWebView with the auth and the cloned
			// card; its result returns through _WIRECARDLRESULT_.
			if (wireCardAuth != null) {
				if (wireCardAuth.isSuccess()
						&& wireCardAuth.getPostUrl() != null) {
					System.out.println("Calling to open wirecard webview");
					Intent wirecardWebView = new Intent(getActivity()
							.getApplicationContext(), WirecardWebView.class);
					wirecardWebView.putExtra("wireCardAuth",
							Serializer.serializeObject(wireCardAuth));
					wirecardWebView.putExtra("selectedCard",
							Serializer.serializeObject(selectedCard));

					System.out.println("Open wirecardWebView: ");

					startActivityForResult(wirecardWebView,
							_WIRECARDLRESULT_);
				}
			} else if (paypal != null) {
				System.out.println("Calling to open paypal webview");
				if(paypal.isSuccess() && paypal.getRedirectUrlParams() != null){
					Intent paypalWebView = new Intent(getActivity()
							.getApplicationContext(), PaypalWebView.class);
					paypalWebView.putExtra("PaypalObject",
							Serializer.serializeObject(paypal));
					paypalWebView.putExtra("paypal_url", paypal.getPayPalURL());
					paypalWebView.putExtra("paypal_red",
							paypal.getRedirectUrlParams());
					paypalWebView.putExtra("paypal_corr",
							paypal.getCorrelationId());
					paypalWebView
							.putExtra("paypal_token", paypal.getPayPalToken());
	
					startActivityForResult(paypalWebView, _PAYPALLRESULT_);
				}

			} else if (connected && result != null && !DONT_POST) {
				System.out.println("Connected and Don't Post");
				// A clean success returns early without hiding the loading dialog.
				if (result.isSuccess() && (result.getErrors() == null || (result.getErrors() != null && result.getErrors().size() == 0))
						&& result.getAirReservations() != null && result.getAirReservations().getBookingReferenceID() != null) {

					super.onPostExecute(result);
					return;
				} else if (result.getErrors() != null && result.getErrors().size() > 0) {
					msg = Functions.getErrorFromList(result.getErrors(), getActivity().getApplicationContext());
					if (!bookHoldOnly) {
						getActivity().onBackPressed();
					}
					Functions.ShowMsgDialog(R.string.booking_failed_pax_info_headermsg, msg, null, getActivity());
				}
			} else if (DONT_POST) {
				System.out.println("DONT_POSTDon't Post");
				// Trims the trailing comma as in the select listener, goes back unless on hold,
				// and opens the edit-profile dialog at pIndex.
				boolean removeQoma = missingInfo.endsWith(",");

				if (removeQoma) {
					int removeIndex = missingInfo.lastIndexOf(",");
					if (removeIndex > -1) {
						missingInfo = missingInfo.substring(0, removeIndex);
					}
				}
				msg += "Missing info: " + missingInfo;

				if (!bookHoldOnly) {
					getActivity().onBackPressed();
					// turn off the view
				}
				ShowMsgDialog(R.string.booking_failed_pax_info_headermsg,
						msg, getString(R.string.edit_Profile_btn),
						getActivity(), pIndex);
			}
			BaseFragment.HideLoadingDialog(getActivity());
			super.onPostExecute(result);

		}



		/**
		 * Returns the first departure and last arrival codes of the outbound option, e.g.
		 * "AAA-BBB", or null without obo.
		 */
		private String makeFromTo_Advanced() {
			String ret = null;
			if (obo != null) {
				if (obo != null) {
					ret = obo.getFlights().get(0).getDepartureAirport()
							.getCode();
					if (ro != null && ro.getFlights() != null
							&& ro.getFlights().size() > 0) {
						ret += "-"
								+ obo.getFlights()
										.get(obo.getFlights().size() - 1)
										.getArrivalAirport().getCode();
					} else {
						ret += "-"
								+ obo.getFlights()
										.get(obo.getFlights().size() - 1)
										.getArrivalAirport().getCode();
					}
				}
			}
			return ret;
		}

		/**
		 * From the booked reservation: origin is the first departure. One-way uses the first
		 * flight's arrival of the last option; round trip uses the departure of the option at
		 * size/2, e.g. two options give the second option's departure.
		 */
		private String makeFromTo(Book book) {
			if (book != null && book.getAirReservations() != null) {
				List<OriginDestinationOption> obo = book.getAirReservations()
						.getOriginDestinationOptions();
				if (obo != null && obo.size() > 0) {
					boolean roundTrip = Functions.isRoundTrip(obo);
					List<Flight> lof = obo.get(0).getFlights();
					if (lof != null && lof.size() > 0) {
						String from = lof.get(0).getDepartureAirport()
								.getCode();
						String to = null;
						if (!roundTrip) {
							List<Flight> lof_2 = obo.get(obo.size() - 1)
									.getFlights();
							if (lof_2 != null && lof_2.size() > 0) {
								to = obo.get(obo.size() - 1).getFlights()
										.get(0).getArrivalAirport().getCode();
							}

						} else {
							int half = obo.size() / 2;
							if (obo.size() > half) {
								to = obo.get(half).getFlights().get(0)
										.getDepartureAirport().getCode();
							}
						}
						return from + '-' + to;
					}
				}
			}
			return null;
		}

		/**
		 * Builds "RT|OW:fromTo:cabin:type" for analytics, taking the cabin in this order: shopping
		 * outbound object, ro or obo, the session's cabin class, then a "CABINCLASSNAME=" comment
		 * on the first flight.
		 */
		private String makeAdultFlight(Book book, String passengertype,
				String fromTo) {
			if (book != null && book.getAirReservations() != null) {
				List<OriginDestinationOption> obo1 = book.getAirReservations()
						.getOriginDestinationOptions();
				if (obo1 != null && obo1.size() > 0) {
					boolean roundTrip = Functions.isRoundTrip(obo1);
					List<Flight> lof = obo1.get(0).getFlights();
					if (lof != null && lof.size() > 0) {
						String classCabin = null;
						List<String> comments_containsClass = lof.get(0)
								.getComments();
						// The cabin name is used only when the cabin field is null or empty.
						OptionObject oo = book.getShoppingOutboundObject();
						if (oo != null && oo.getFlights() != null
								&& oo.getFlights().size() > 0) {
							classCabin = oo.getFlights().get(0).getCabin();
							if (classCabin == null || classCabin.length() == 0) {
								classCabin = book
										.getShoppingOutboundObject()
										.getFlights().get(0)
										.getCabinClassName();
							}
						}
						if (classCabin == null || classCabin.length() == 0) {

							if (ro != null) {
								if (ro.getFlights() != null
										&& ro.getFlights().size() > 0) {

									classCabin = ro.getFlights().get(0)
											.getCabin();
									if (classCabin == null) {
										classCabin = ro.getFlights().get(0)
												.getCabinClassName();
									}
								}
							} else if (obo != null) {
								if (obo.getFlights() != null
										&& obo.getFlights().size() > 0) {
									classCabin = obo.getFlights().get(0)
											.getCabin();
									if (classCabin == null) {
										classCabin = obo.getFlights().get(0)
												.getCabinClassName();

									}
								}
							}
							// Session fallback: the AppConfig cabin list at the session's cabin
							// number, mapped through getCabin and upper-cased.
							if (classCabin == null || classCabin.length() == 0) {
								BookingSession bookingSession = UserProfile
										.getInstance(
												getActivity()
														.getApplicationContext())
										.getBookingSession();
								String shopCabin = AppConfig
										.getInstance(
												getActivity()
														.getApplicationContext())
										.getCabinClasses()
										.get(bookingSession.getCabinNumber());
								shopCabin = bookingSession.getCabin(shopCabin,
										getActivity().getApplicationContext());
								if (shopCabin != null && shopCabin.length() > 0) {
									classCabin = shopCabin.toUpperCase();
								}
							}
							// Takes the text after "CABINCLASSNAME=" from the first comment
							// containing it.
							if ((classCabin == null || classCabin.length() == 0)
									&& comments_containsClass != null
									&& comments_containsClass.size() > 0) {
								for (int i = 0; i < comments_containsClass
										.size(); i++) {
									String comment = comments_containsClass
											.get(i);
									String comparator = "CABINCLASSNAME=";
									if (comment != null
											&& comment.contains(comparator)) {
										comment = comment.substring(comment
												.indexOf(comparator)
												+ comparator.length());
										if (comment != null) {
											classCabin = comment;
											break;

										}
									}
								}
							}
						}
						return (roundTrip ? "RT" : "OW") + ':' + fromTo + ':'
								+ classCabin + ':' + passengertype;
					}
				}
			}
			return null;
		}

		/**
		 * Builds the purchase analytics string from the booked reservation: one
		 * ";flight;count;revenue" entry per passenger type present (adults always), plus a
		 * taxes-and-fees entry, sent with route, booking reference and currency.
		 */
		private void adobeAnalytics_OnPurchase(Book book) {
			if (book != null) {
				AirReservation ar = book.getAirReservations();
				if (ar != null) {
					List<OriginDestinationOption> ool = ar
							.getOriginDestinationOptions();
					if (ool != null && ool.size() > 0) {
						List<Flight> loFlights = ool.get(0).getFlights();
						if (loFlights != null && loFlights.size() > 0) {

							Flight fFrom = loFlights.get(0);
							int lastFlightIndex = loFlights.size();
							Flight fTo = loFlights.get(lastFlightIndex - 1);

							// Uses obo's magic string with ro fallback as a presence check, so obo
							// must be set here.
							String magicStringData = obo.getMagicString();
							if ((magicStringData == null)
									|| (magicStringData.trim()
											.equalsIgnoreCase(""))
									|| (magicStringData.trim()
											.equalsIgnoreCase("null"))) {
								magicStringData = ro.getMagicString();
							}
							if (fFrom != null && fTo != null
									&& magicStringData != null) {
								String fromTo = makeFromTo_Advanced();
								if (fromTo == null
										|| fromTo.equalsIgnoreCase("")) {
									fromTo = makeFromTo(book);
								}
								// Counts passenger types from the reservation; CHD is counted with
								// CNN.
								int adt = 0;
								int cnn = 0;
								int inf = 0;
								for (int i = 0; ar.getPassengers() != null
										&& i < ar.getPassengers().size(); i++) {
									ExtendedPassenger ep = ar.getPassengers()
											.get(i);
									String type = ep.getPassengerTypeCode();
									if (type != null) {
										if (type.equalsIgnoreCase("ADT")) {
											adt++;
										} else if (type
												.equalsIgnoreCase("CNN")
												|| type.equalsIgnoreCase("CHD")) {
											cnn++;
										} else if (type
												.equalsIgnoreCase("INF")) {
											inf++;
										}
									}
								}
								// get totalperAdult ==> getOB + getRet
								double tADD = getTotalRevenue("ADT", book);
								// Revenue per type is the outbound plus return per-passenger fare
								// times the count; e.g. 2 adults at 100 outbound and 80 return
								// give 360.
								double tCNN = getTotalRevenue("CNN", book);
								double tINF = getTotalRevenue("INF", book);

								int i = adt + cnn + inf;
								tADD *= adt;
								tCNN *= cnn;
								tINF *= inf;
								double d = tADD + tCNN + tINF;

								String adultFlight = makeAdultFlight(book,
										"Adult", fromTo);
								// The adult entry is always added, even with zero adults; the
								// child and infant entries only when present.
								String productString = ";" + adultFlight + ";"
										+ adt + ";" + tADD;

								if (cnn > 0) {
									String childFlight = makeAdultFlight(book,
											"Child", fromTo);
									productString += ",;" + childFlight + ";"
											+ cnn + ";" + tCNN;
								}
								if (inf > 0) {
									String infantFlight = makeAdultFlight(book,
											"Infant", fromTo);
									productString += ",;" + infantFlight + ";"
											+ inf + ";" + tINF;
								}
								String currencyCode = getCurrencyCode(book);
								double taxesAndFeesOnly = getTotalTaxesAndFees(
										book, adt, cnn, inf);
								// Taxes use the event32 slot with empty flight and count fields.
								productString += ",;Taxes and Fees;;;event32="
										+ taxesAndFeesOnly;
								TrackingHelper.makePurchaseMeasurement(
										fromTo, productString,
										getActivity(),
										ar.getBookingReferenceID(),
										currencyCode);
							}
						}
					}
				}
			}
		}

		/**
		 * Returns the fare of the first entry matching the type whose fare parses; no match, no
		 * fare details or a null option gives 0.
		 */
		private double getOOPerPassengerFare(String type, OptionObject oo) {
			if (oo != null) {
				FareDetails fareDetails = oo.getFareDetails();
				if (fareDetails != null) {
					List<PerPassengerFare> ppFare = fareDetails
							.getPerPassengerJourneyFares();
					for (int i = 0; ppFare != null && i < ppFare.size(); i++) {
						PerPassengerFare ppf = ppFare.get(i);
						if (ppf != null && ppf.getPassengerType() != null
								&& ppf.getPassengerType().equalsIgnoreCase(
										type) && ppf.getFare() != null)
							try {
								return Double.valueOf(ppf.getFare());
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
					}
				}
			}
			return 0;
		}

		/**
		 * Adds each entry's total tax times the count of its type, e.g. ADT 20 with 2 adults plus
		 * CNN 10 with 1 child gives 50. Other type codes add nothing; unparseable taxes are
		 * skipped.
		 */
		private double getOOPerPassengerTax(OptionObject oo, int countAdt,
				int countChd, int countInf) {
			double totalTaxes = 0;
			if (oo != null) {
				FareDetails fareDetails = oo.getFareDetails();
				if (fareDetails != null) {
					List<PerPassengerTripTax> ppTax = fareDetails
							.getPerPassengerTripTaxes();
					for (int i = 0; ppTax != null && i < ppTax.size(); i++) {
						PerPassengerTripTax ppf = ppTax.get(i);
						try {
							if (ppf.getPassengerType() != null) {
								if (ppf.getPassengerType().equalsIgnoreCase(
										"ADT")) {
									totalTaxes += (Double.valueOf(ppf
											.getTotalTax()))
											* countAdt;
								} else if (ppf.getPassengerType()
										.equalsIgnoreCase("CNN")) {
									totalTaxes += (Double.valueOf(ppf
											.getTotalTax()))
											* countChd;
								} else if (ppf.getPassengerType()
										.equalsIgnoreCase("INF")) {
									totalTaxes += (Double.valueOf(ppf
											.getTotalTax()))
											* countInf;
								}
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return totalTaxes;
		}

		/**
		 * Outbound fare currency, else return fare currency; null without a book.
		 */
		private String getCurrencyCode(Book book) {
			if (book != null) {
				if (obo != null && obo.getFareDetails() != null)
					return obo.getFareDetails().getFareCurrency();
				else if (ro != null && ro.getFareDetails() != null)
					return ro.getFareDetails().getFareCurrency();
			}
			return null;
		}

		/**
		 * Taxes for both options combined; a missing ro contributes 0.
		 */
		private double getTotalTaxesAndFees(Book book, int countAdt,
				int countChd, int countInf) {
			double d = 0;
			if (book != null) {
				double adt_ppf = getOOPerPassengerTax(obo, countAdt, countChd,
						countInf);
				d += adt_ppf;
				d += getOOPerPassengerTax(ro, countAdt, countChd, countInf);
			}
			return d;
		}

		/**
		 * Per-passenger fare of one type summed across outbound and return.
		 */
		private double getTotalRevenue(String type, Book book) {
			double d = 0;
			if (book != null) {
				double adt_ppf = getOOPerPassengerFare(type, obo);
				d += adt_ppf;
				d += getOOPerPassengerFare(type, ro);
			}
			return d;
		}

		/**
		 * Stores the booking, then builds a TripBoarding unless one with the same booking
		 * reference already exists. It saves the list, flags the app rater, and puts the
		 * serialized trip, reference and a "BookHold" bundle into Functions.launchTrip before
		 * finishing the activity.
		 */
		private void saveAndLoad(Book bookingInfo) {
			// Adds the booking to the bookings list depending on its ticketing status.
			prepData(bookingInfo);

			int fragmentLayoutId = getArguments().getInt(
					getString(R.string.fragment_layout_id));
			Bundle b = new Bundle();
			b.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);

			b.putString("BookHold", "true");
			b.putByteArray("AirReservation",
					Serializer.serializeObject(bookingInfo.getAirReservations()));
			String bookref;

			AirReservation ar = bookingInfo.getAirReservations();
			bookref = ar.getBookingReferenceID();
			TripBoarding tripBoarding;

			List<TripBoarding> tripBoardings = UserProfile
					.getInstance(context).getTripBoarding();
			if (tripBoardings == null)
				tripBoardings = new ArrayList<TripBoarding>();

			tripBoarding = null;
			boolean skipUpdatingForNow = false;
			// The booking reference is matched case-insensitively; a match reuses that
			// TripBoarding and skips rebuilding.
			for (int i = 0; i < tripBoardings.size(); i++) {
				if (tripBoardings.get(i) != null
						&& tripBoardings.get(i).getBookingRef()
								.equalsIgnoreCase(bookref)) {
					skipUpdatingForNow = true;
					tripBoarding = tripBoardings.get(i);
					break;
				}
			}

			// Flights of every origin-destination option are flattened into one list for the trip
			// passengers.
			if (!skipUpdatingForNow) {
				List<ExtendedPassenger> p = ar.getPassengers();
				List<SSR> SSRs = ar.getSSRs();
				List<Flight> listOfFlights = new ArrayList<Flight>();
				for (int i = 0; i < ar.getOriginDestinationOptions().size(); i++) {
					listOfFlights.addAll(ar.getOriginDestinationOptions()
							.get(i).getFlights());
				}
				UserProfile userProfile = UserProfile
						.getInstance(getActivity()
								.getApplicationContext());
				List<TravelerInfo> travelers = new ArrayList<TravelerInfo>();
				TravelerInfo t;

				for (int i = 0; i < p.size(); i++) {

					ExtendedPassenger tep = p.get(i);
					t = userProfile.findPassenger(tep);
					// A passenger found in the profile gets the e-ticket from the matching TKNE
					// SSR.
					if (t != null) {
						String travelerRefNumber = tep.getTravelerRefNumber();
						String eticket = geteTicketNumber(travelerRefNumber,
								SSRs);
						t.seteTicket(eticket);
					} else {
						// A missing title defaults to "MR". Only "MR" and "MSTR" map to gender true.
						String title = tep.getNamePrefix();
						if (title == null || title.length() == 0) {
							title = "MR";
						}
						boolean gender;
						if (title.equalsIgnoreCase("MR") || title.equalsIgnoreCase("MSTR")) {
							gender = true;
						} else {
							gender = false;
						}

						NameDetails nameDetails = new NameDetails(title,
								tep.getGivenName(), "", tep.getSurname(),
								false);
						// Unknown passengers are rebuilt from the reservation, with phones
						// carrying an empty code.
						List<PhoneNumber> phoneNumbes = new ArrayList<PhoneNumber>();
						for (int k = 0; tep.getTelephones() != null
								&& k < tep.getTelephones().size(); k++) {
							phoneNumbes.add(new PhoneNumber(tep.getTelephones()
									.get(k).getPhoneTechType(), "", tep
									.getTelephones().get(k).getPhoneNumber(),
									false));
						}

						t = new TravelerInfo(nameDetails, null, tep.getEmails(),
								phoneNumbes, null, null, null, gender);
					}
					travelers.add(t);
				}

				tripBoarding = new TripBoarding();
				tripBoarding.setBookingRef(bookref);
				tripBoarding.setSSRs(SSRs);
				tripBoarding.setTravelers(travelers);
				tripBoarding.setPassengers_ByExtendedPassengers(
						getActivity(), p, listOfFlights, SSRs, bookingInfo);

				tripBoardings.add(tripBoarding);
			}
			// Saved after the optional append, so an existing trip list is written back unchanged.
			setDataForAppRater(getActivity());
			UserProfile.getInstance(context).setTripBoarding(tripBoardings);

			byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);

			// The trip handed over through a static field is the last thing set before the
			// activity finishes.
			Functions.launchTrip = new TripLaunchObject(
					baTripBoarding, b, bookref);
			getActivity().finish();

		}

		/**
		 * When the saved version differs from the installed versionName, it sets openapprater and
		 * records the version and time. If the version lookup fails the code is "", which matches
		 * a never-saved version and changes nothing.
		 */
		private void setDataForAppRater(FragmentActivity act) {
			String PACKAGE_CODE = "";
			try {
				PACKAGE_CODE = act.getPackageManager().getPackageInfo(
						act.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			SharedPreferences prefs = act.getSharedPreferences("apprater", 0);
			SharedPreferences.Editor editor = prefs.edit();
			String savedAppVersionForLastRating = prefs.getString("version", "");
			if (savedAppVersionForLastRating != null
					&& !savedAppVersionForLastRating
							.equalsIgnoreCase(PACKAGE_CODE) && editor != null) {
				editor.putBoolean("openapprater", true);
				editor.putString("version", PACKAGE_CODE);
				editor.putLong("timeofrating", (new Date()).getTime());
				editor.commit();
			}
		}

		/**
		 * Attaches the session's exchange rate and the shopping options to the booking. Ticketing
		 * status "2" or "3" adds it to the stored bookings list unless contains reports it already
		 * there; "3" first schedules calendar notifications.
		 */
		private void prepData(Book bookingInfo) {
			if (bookingInfo != null && bookingInfo.getAirReservations() != null
					&& bookingInfo.getAirReservations().getTicketing() != null) {
				String ticketStatus = bookingInfo.getAirReservations()
						.getTicketing().getTicketingStatus();
				bookingInfo.getAirReservations().getTicketing()
						.getTicketTimeLimit();
				BookingSession bookingSession = UserProfile.getInstance(
						getActivity().getApplicationContext()).getBookingSession();
				if (bookingSession != null
						&& bookingSession.getCurrencyExchange() != null) {
					bookingInfo.setCurrencyExchange(bookingSession
							.getCurrencyExchange());
				}
				if (obo != null) {
					bookingInfo.setShoppingOutboundObject(obo);
				}
				if (ro != null) {
					bookingInfo.setShoppingReturnObject(ro);
				}
				// Any other status leaves the bookings list untouched.
				if (ticketStatus != null && ticketStatus.length() > 0) {
					if (ticketStatus.equalsIgnoreCase("2")) {

						List<Book> bookingsList = UserProfile
								.getInstance(context).getBookingsList();
						if (bookingsList == null) {
							bookingsList = new ArrayList<Book>();
						}

						// contains compares with equals, so duplicates are judged by Book's
						// equals.
						boolean containsBook = bookingsList
								.contains(bookingInfo);
						if (!containsBook) {
							bookingsList.add(bookingInfo);
							UserProfile.getInstance(context).setBookingsList(
									bookingsList);
						}

					} else if (ticketStatus.equalsIgnoreCase("3")) {
						Add_FlightCalendar(bookingInfo);

						List<Book> bookingsList = UserProfile
								.getInstance(context).getBookingsList();
						if (bookingsList == null) {
							bookingsList = new ArrayList<Book>();
						}

						boolean containsBook = bookingsList
								.contains(bookingInfo);
						if (!containsBook) {
							bookingsList.add(bookingInfo);
							UserProfile.getInstance(context).setBookingsList(
									bookingsList);
						}

					}
				}
			}

		}

		public void Add_FlightCalendar(Book result) {
			HashMap<String, Boolean> functionAvailable = AppConfig.getInstance(
					context).getFunctionAvailable();
			// Allowance Checkin
			int allowCheckinMinMinutesBeforeDeparture = 4 * 60;
			// Check-in window: minimum fixed at 4 * 60 = 240 minutes, maximum from AppConfig; both
			// go to the flight notification.
			int allowCheckinMaxMinutesBeforeDeparture = AppConfig
					.getInstance(context).getCheckinConfig()
					.getAllowCheckinMaxMinutesBeforeDeparture();

			List<OriginDestinationOption> destinations = result
					.getAirReservations().getOriginDestinationOptions();
			if (destinations != null && destinations.size() > 0) {
				for (int i = 0; i < destinations.size(); i++) {
					OriginDestinationOption item = destinations.get(i);
					Flight flight = item.getFlights().get(0);
					String departureDate = item.getFlights().get(0)
							.getDepScheduled();
					String ArrivalDate = item.getFlights().get(0)
							.getArrScheduled();

					// One pass per origin-destination option, using its first flight only;
					// flightnum is airline code upper-cased plus flight number.
					String flightnum = result.getAirline().toUpperCase()
							+ flight.getFlightNumber();
					String title = Functions.formatDate(Functions.getDate(departureDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "MMM d, yyyy");
					
					DateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					try {

						String title2 = getString(R.string.Calendar_CheckinTitle)
								.replace("$1", flightnum)
								.replace("$2",
										flight.getDepartureAirport().getCity())
								.replace("$3",
										flight.getArrivalAirport().getCity());
						// Route key "DEP,ARR" is looked up in the check-in route map to decide
						// whether the check-in text is added.
						String KeyCodes = flight.getDepartureAirport()
								.getCode()
								+ ","
								+ flight.getArrivalAirport().getCode();
						String Checkingdesc = "";
						Checkingdesc += getString(R.string.Calendar_BookingRef)
								+ ": "
								+ result.getAirReservations()
										.getBookingReferenceID() + "\n";
						Checkingdesc += getString(R.string.Calendar_Eticketnum)
								+ ": "
								+ Functions.getEticketFixed(result
										.getAirReservations()
										.getSSRs()
										.get(0)
										.getRequest().toString()) + "\n\n";

						// Description text: booking reference, e-ticket from the first SSR,
						// check-in hours when the route is enabled, then every call center's title
						// and contacts in the device language.
						if (!(
									(AppConfig.getInstance(context)
											.getCheckinConfig() != null)
									&&
									(AppConfig.getInstance(context)
											.getCheckinConfig() != null)
									&&
									(AppConfig.getInstance(context)
											.getCheckinConfig()
											.getMapCheckInEnabledRoutes() != null)
									&&
									(AppConfig.getInstance(context)
											.getCheckinConfig()
											.getMapCheckInEnabledRoutes()
											.get(KeyCodes) != null))) {
							// Checkin Not available

						} else {
							// Checkin is Available
							Checkingdesc += getString(R.string.Calendar_CheckinDescription)
									.replace(
											"$1",
											(allowCheckinMaxMinutesBeforeDeparture / 60)
													+ "h");
						}

						// Titles and descriptions are looked up by upper-cased language code.
						List<CallCenter> callcenters = AppConfig
								.getInstance(context).getCallCenters();
						if (callcenters != null) {
							for (int indx = 0; indx < callcenters.size(); indx++) {
								Checkingdesc += "\n\n"
										+ callcenters.get(indx)
												.getTitles()
												.get(Locale.getDefault()
														.getLanguage()
														.toUpperCase()) + "\n";
								for (int j = 0; j < callcenters.get(indx)
										.getContactDetails().size(); j++) {
									ContactDetails detailitem = callcenters
											.get(indx).getContactDetails()
											.get(j);

									Checkingdesc += detailitem
											.getDescriptions()
											.get(Locale.getDefault()
													.getLanguage()
													.toUpperCase())
											+ ":"
											+ detailitem.getContact() + "\n";

								}

							}
						}

						// Dates need the zone-offset pattern; a parse failure skips only this
						// leg's notification.
						Date date1 = formatter.parse(departureDate);
						Calendar calendar1 = Calendar.getInstance();
						calendar1.setTime(date1);

						Date date2 = formatter.parse(ArrivalDate);
						Calendar calendar2 = Calendar.getInstance();
						calendar2.setTime(date2);
						// Notification key is flightnum_departureCode followed by the booking
						// reference.
						String Notifcationkey = flightnum
								+ "_"
								+ flight.getDepartureAirport().getCode()
								+ result.getAirReservations()
										.getBookingReferenceID();

						CheckinConfig checkinConfig = AppConfig.getInstance(
								context).getCheckinConfig();
						// The notification is scheduled from the parsed departure time and both
						// check-in window limits.
						Functions.SetFlightNotification(
								getActivity(), checkinConfig, flight, Notifcationkey,
								date1.getTime(),
								allowCheckinMaxMinutesBeforeDeparture,
								allowCheckinMinMinutesBeforeDeparture);

					} catch (ParseException e) {
						e.printStackTrace();
					}

				}

			}
		}

		/**
		 * Shows the "LoadingScreen" dialog; onPostExecute hides it through HideLoadingDialog.
		 */
		@Override
		protected void onPreExecute() {
			// loadingscreen
			LoadingFragment frag = new LoadingFragment();
			Bundle b = new Bundle();
			b.putString(
					"loadingText",
					getString(R.string.book_loadingText));
			frag.setArguments(b);
			FragmentManager fm = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			frag.show(ft, "LoadingScreen");
			super.onPreExecute();
		}

	}
	/**
	 * Last card payload received by the handler: entry 0 the "number,ccv" string, entry 1 the card
	 * info.
	 */
	byte[][] temp = null;
	/**
	 * Receives the chosen card from the wallet fragments as "p1ob" and "p2ob". Either missing
	 * gives a toast.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Both byte arrays must be present before anything is built.
			if (msg.getData().getByteArray("p1ob") == null || msg.getData().getByteArray("p2ob") == null) {
				Toast.makeText(context, "Failed getting CreditInfo", Toast.LENGTH_SHORT).show();
			} else {
				temp = new byte[2][];
				temp[0] = new byte[msg.getData().getByteArray("p1ob").length];
				temp[1] = new byte[msg.getData().getByteArray("p2ob").length];

				temp[0] = msg.getData().getByteArray("p1ob");
				temp[1] = msg.getData().getByteArray("p2ob");
				// ccpiGlobal is rebuilt from this payload; the later booking post that carries no
				// payment data relies on it.
				ccpiGlobal =	FixCreditCardforPost(temp);
				System.out.println("obo.isMandatory3d(): " + obo.isMandatory3d());
				System.out.println("ccpiGlobal IP: " + AppStatics.getLocalIpAddress());
				// When obo demands 3D and the card was not scanned, the enrollment check runs
				// first; otherwise the booking is posted with the two-entry payload. obo must be
				// set.
				if (obo.isMandatory3d() && ccpiGlobal != null && !ccpiGlobal.isCardScanned()) {
					System.out.println("run Wirecard3dEnrollment_Task: ");
					Wirecard3dEnrollment_Task wirecardTask = new Wirecard3dEnrollment_Task();
					wirecardTask.execute(temp);
				} else {
					BackgroundCall bgCall = new BackgroundCall(false);
					byte[][][] temp2 = new byte[1][][];
					temp2[0] = temp;
					bgCall.execute(temp2);
				}
			}
		}
	};
	/**
	 * Card prepared from the last wallet result; onActivityResult adds the Wirecard 3D auth
	 * details to it.
	 */
	CreditCardPaymentInfo ccpiGlobal;

	/**
	 * Checks Wirecard 3D enrollment for the card; on success it runs BackgroundCall with the same
	 * payload, which then goes through prepare-auth.
	 */
	class Wirecard3dEnrollment_Task extends AsyncTask<byte[][], Void, Wirecard3dEnrollment> {
		boolean connected = false;
		CreditCardPaymentInfo cardPaymentInfo = null;
		byte[][] bytecard = null;

		@Override
		protected void onPreExecute() {
			LoadingFragment frag = new LoadingFragment();
			Bundle b = new Bundle();
			b.putString("loadingText", getString(R.string.book_loadingText));
			frag.setArguments(b);
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			frag.show(ft, "LoadingScreen");
			super.onPreExecute();
		}

		/**
		 * The payload is kept in bytecard so onPostExecute can pass it on.
		 */
		@Override
		protected Wirecard3dEnrollment doInBackground(byte[][]... params) {
			Wirecard3dEnrollment wirecard3dEnrollment = null;
			connected = HttpRequest.isInternetAvailable(getActivity().getApplicationContext());
			if (connected) {
				bytecard = params[0];
				CreditCardPaymentInfo ccpi = FixCreditCardforPost(bytecard);
				ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);
				cardPaymentInfo = ccpi;
				wirecard3dEnrollment = Tapi.postWirecard3dEnrollment_CreditCardPaymentInfo(cardPaymentInfo);
				System.out.println("Wirecard3dEnrollment");
				System.out.println(wirecard3dEnrollment);
			}
			return wirecard3dEnrollment;
		}

		@Override
		protected void onPostExecute(Wirecard3dEnrollment result) {
			if (!connected) {
				Toast.makeText(getActivity(), R.string.connection_error, Toast.LENGTH_LONG).show();
				BaseFragment.HideLoadingDialog(getActivity());
				super.onPostExecute(result);
				return;
			}

			// Errors or a transaction state other than "success" stop the flow with a toast; a
			// null result only hides loading.
			if (result != null) {
				System.out.println("result of enrollement: " + result);
				if (result.getErrors() != null && result.getErrors().size() > 0
						|| (result.getTransaction_state() != null && !result.getTransaction_state().equalsIgnoreCase("success"))) {
					System.out.print("result card is eligible failed: " + result.toString());
					BaseFragment.HideLoadingDialog(getActivity());
					Toast.makeText(context, "card is not eligible for this route", Toast.LENGTH_LONG).show();
				} else {
					BackgroundCall bgCall = new BackgroundCall(false);
					byte[][][] temp2 = new byte[1][][];
					temp2[0] = bytecard;
					bgCall.execute(temp2);
					System.out.print("result card is eligible: " + result.toString());
					regularBooking = false;
				}
			}
			BaseFragment.HideLoadingDialog(getActivity());
			super.onPostExecute(result);
		}

	}

	/**
	 * Same card normalisation as in BackgroundCall, with a[1] the card and a[0] the string. A
	 * slash at another position leaves the date as is, and a string not splitting into two parts
	 * returns null.
	 */
	private CreditCardPaymentInfo  FixCreditCardforPost(byte[][] a) {
		CreditCardPaymentInfo ccpi;
		ccpi = (CreditCardPaymentInfo) Serializer.deserializeObject(a[1]);

		String tempDate = ccpi.getexpireDate_MMyyyy();
		// A slash at index 1 gets a leading zero, e.g. "M/yyyy" becomes "0Myyyy"; at index 2 it is
		// just removed.
		boolean fix = tempDate.contains("/");
		if (fix) {
			int i = tempDate.indexOf("/");
			if (i != -1) {
				if (i == 1) {
					tempDate = tempDate.replace("/", "");
					tempDate = "0" + tempDate;
				} else if (i == 2) {
					tempDate = tempDate.replace("/", "");
				}
			}
		}
		ccpi.setexpireDate_MMyyyy(tempDate);

		// Same card-code mapping: long names map to VI, AX or CA, and a null or short code becomes
		// "VI".
		String tempCardCode = ccpi.getCardCode();
		if (tempCardCode != null && tempCardCode.length() > 2) {
			if (tempCardCode.equalsIgnoreCase("Visa")) {
				tempCardCode = "VI";
			} else if (tempCardCode.equalsIgnoreCase("Amex")) {
				tempCardCode = "AX";
			} else if (tempCardCode.equalsIgnoreCase("Mastercard")) {
				tempCardCode = "CA";
			}
		} else {
			tempCardCode = "VI";
		}
		ccpi.setCardCode(tempCardCode);

		// Holds "cardNumber,ccv"
		String object = (String) Serializer.deserializeObject(a[0]);
		// Returning null here makes the handler skip the 3D check and post directly.
		String[] ccInfo = object.split(",");
		if (ccInfo != null && ccInfo.length == 2) {
			String ccn = ccInfo[0];
			if (ccn != null && ccn.length() > 0) {
				ccn = ccn.replaceAll(" ", "");
			}
			ccpi.setCardNumber(ccn);
			ccpi.setCardType(1);
			if (ccInfo[1] != null && ccInfo[1].length() > 0) {
				ccpi.setCcv(ccInfo[1]);
			}
		}else{
			ccpi = null;
		}
		return ccpi;
	}

	/**
	 * Called by AddPassportInfo after collecting a passport; reloads the session's travellers and
	 * clicks the select button to resume.
	 */
	@Override
	public void OnSave() {
		bookingSession = UserProfile.getInstance(context).getBookingSession();
		passengerList = bookingSession.getSelectedTravelersInfo();
		this.button_selectFlight.performClick();
	}

	/**
	 * Exact, case-sensitive match against AppConfig's PayPal currencies; no list means
	 * unsupported.
	 */
	private boolean isPaypalCurrencySupported(AppConfig appConfig,
			String currency) {
		List<String> list = appConfig.getPayPalSupportedCurrencies();
		return list == null ? false : list.contains(currency);
	}

	/**
	 * True when any card type's currency list in the Wirecard mapping contains the currency.
	 */
	private boolean isWireCurrencySupported(AppConfig appConfig,
			String currency) {
		HashMap<String, List<String>> wiremap = appConfig
				.getWirecardCreditCardToCurrencyMapping();
		if (wiremap != null && wiremap.size() > 0) {
			Set<String> keys = wiremap.keySet();
			Iterator<String> iterator = keys.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				List<String> listCurrencies = wiremap.get(key);
				if (listCurrencies.contains(currency)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A trimmed three-letter code matches ISO3 and a two-letter code matches the short
	 * abbreviation, first match wins. Other lengths, a null code or no country list give null.
	 */
	private Country findCountry(String abbr) {
		Country c = null;
		List<Country> Countries = AppConfig.getInstance(context)
				.getCountries();
		if (Countries != null && abbr != null) {

			for (int i = 0; i < Countries.size(); i++) {
				if (abbr.trim().length() == 3) {
					if (Countries.get(i).getAbbreviation_iso3()
							.equalsIgnoreCase(abbr)) {
						c = Countries.get(i);
						break;
					}
				} else if (abbr.trim().length() == 2) {
					if (Countries.get(i).getAbbreviation()
							.equalsIgnoreCase(abbr)) {
						c = Countries.get(i);
						break;
					}
				}
			}
		}

		return c;
	}

	/**
	 * The reference must parse as an integer, otherwise null. Among TKNE SSRs for that traveller,
	 * the last one wins.
	 */
	private String geteTicketNumber(String travelerReferenceId,
			List<SSR> SSRs) {
		String eTicket = null;
		if (travelerReferenceId != null && travelerReferenceId.length() != 0) {
			try {
				Integer.valueOf(travelerReferenceId).intValue();
				for (int i = 0; i < SSRs.size(); i++) {
					String ssrCode = SSRs.get(i).getSsrcode();
					String ssrTRefNumber = SSRs.get(i).getTravlerRefNbr();
					if (ssrCode != null
							&& ssrCode.equalsIgnoreCase("TKNE")
							&& ssrTRefNumber
									.equalsIgnoreCase(travelerReferenceId)) {
						eTicket = SSRs.get(i).getRequest();
					}
				}
			} catch (NumberFormatException e) {
			}

		}
		return eTicket;
	}

	/**
	 * True when passport data is not required, or every selected traveller has a travel document.
	 * Otherwise it opens AddPassportInfo for the first traveller without one, with this fragment
	 * as callback, and returns false.
	 */
	private boolean CheckPassportDataNeeded(boolean apiRequired) {
		boolean z = true;
		if (apiRequired) {
			List<AdapterTravelerInfo> detailedTravelerInfoList = bookingSession
					.getSelectedTravelersInfo();

			for (AdapterTravelerInfo item : detailedTravelerInfoList) {
				List<TravelDocument> passsports = item.getUser()
						.getTravelDocumentList();
				if (passsports == null || passsports.size() == 0) {

					Bundle b = new Bundle();
					b.putBoolean("showUserInfo", true);
					b.putBoolean("collectFromBooking", true);
					b.putSerializable("adapterTravelInfo", item);
					AddPassportInfo frag = new AddPassportInfo();
					frag.setArguments(b);
					frag.setCollectInterface(this);
					FragmentManager fm = getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					frag.show(ft, "AdvancedPassengerInfo");
					return false;
				}

			}
		}
		return z;
	}

}
