/*
 * Fragment that shows a paged month calendar for picking travel dates and then runs a flight
 * search for the chosen airports. onCreateView builds the first month page and starts
 * BackgroundMonthLoad, which appends ten more months to the parallel CalendarList and
 * CalendarViews lists that back the pager. prev and next move the pager and keep the title in step
 * through the shared displayingMonth. The calendar pages report picks through updatefooterDetails,
 * which stores depDate and arrDate. The find-flights button writes those dates into the booking
 * session and starts BackgroundCall, which calls the shop API and either opens the results screen
 * or shows an error dialog.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.BookSearchResult;
import aero.developer.iTravel.foo.ConversionRemarketing;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.interfaces.BookCallbacks;
import aero.developer.iTravel.foo.modules.calendar.CalendarView;
import aero.developer.iTravel.foo.modules.calendar.CustomViewPager;
import aero.developer.iTravel.foo.modules.calendar.PagerAdapterCalendar;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registers itself as the pager's touch listener, so every pager touch passes through onTouch
 * before the active month page sees it.
 */
public class BookCalendar extends Fragment implements View.OnTouchListener {
	
	Context context;
	/**
	 * Static, so one value is shared by every instance; onTouch recomputes it for each event and
	 * passes it to the active page.
	 */
	static int rangeDif   = 0;
	int        width      = 0;
	int        height     = 0;
	/**
	 * 60dp converted to pixels in onResume; it stays 0 until onResume has run.
	 */
	float      px;
	TextView   tv_map_calendar_classOfTravel;
	TextView   tv_dateFromTo;
	TextView   tv_roundTrip;
	TextView   title;
	ImageButton next, previous;
	Calendar depDate, arrDate;
	FragmentActivity mActivity;
	Fragment frag;
	/**
	 * The running search and month-load tasks are kept so the lifecycle callbacks can cancel them.
	 */
	BackgroundCall bgc = null;
	BackgroundMonthLoad monthLoad = null;
	RadioGroup onewayRoundTrip;
	CheckedTextView rg_roundTrip_radioButton;
	CheckedTextView rg_Oneway_radioButton;
	Button button_findflights;
	
	CustomViewPager mPager;
	Calendar displayingMonth;
	Calendar lastVisibleMonth;
	/**
	 * One "year-month-day" key per loaded month, with zero-based month and no padding, so month
	 * index 2 and day 5 give "year-2-5".
	 */
	List<String>  addedMonthesList = new ArrayList<String>();
	/**
	 * Index i of CalendarList matches index i of CalendarViews and pager page i; both lists are
	 * only appended to.
	 */
	List<CalendarView>   CalendarList;
	List<View>           CalendarViews;
	PagerAdapterCalendar calendarPagerAdapter;
	/**
	 * Set true when a search starts, reset to false whenever it fails or the airports change.
	 */
	boolean      doneWithCalendar = false;
	/**
	 * Count of month pages built so far; also used as the pager's offscreen limit so no page is
	 * torn down.
	 */
	int TabsLimit;
	Resources    r;
	Airport      from, to;
	// MAXIMUM MONTH ON CALENDAR
	int MAX_MONTHES_COUNT = 11;

	public BookCalendar() {
	}

	@Override
	public void onPause() {
		// Stops a running flight search as soon as the fragment is no longer in the foreground.
		if (bgc != null && !bgc.isCancelled()) {
			bgc.cancel(true);
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		if (bgc != null && !bgc.isCancelled()) {
			bgc.cancel(true);
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Cancelling the month load triggers its onCancelled, which releases its lock; the search
		// task was already cancelled in onPause and onStop.
		if (monthLoad != null && !monthLoad.isCancelled()) {
			monthLoad.cancel(true);
		}
		// Drops view and activity references; no UI method of this fragment may run after this
		// point.
		frag = null;
		mActivity = null;
		context = null;
		lastVisibleMonth = null;
		CalendarViews = null;
		CalendarList = null;
		mPager = null;
		calendarPagerAdapter = null;
		addedMonthesList = null;
		calendarLayoutView = null;
		bookCallback = null;
		tv_dateFromTo = null;
		tv_map_calendar_classOfTravel = null;
		tv_roundTrip = null;
		rg_roundTrip_radioButton = null;
		rg_Oneway_radioButton = null;
		onewayRoundTrip = null;
		button_findflights = null;
		from = null;
		to = null;
		super.onDestroy();
	}

	public void updateCabinClassType() {
		// Looks the view up again if it has not been bound yet, so the method can be called before
		// or after onCreateView.
		if (tv_map_calendar_classOfTravel == null) {
			if (calendarLayoutView != null) {
				tv_map_calendar_classOfTravel = (TextView) calendarLayoutView.findViewById(R.id.tv_map_calendar_classOfTravel);
			}
		}

		if (tv_map_calendar_classOfTravel != null) {
			// The session's cabin number is used as an index into the configured list of cabin
			// class names.
			String text = AppConfig.getInstance(AppController.getInstance().getApplicationContext()).getCabinClasses().get(
					UserProfile.getInstance(AppController.getInstance().getApplicationContext()).getBookingSession().getCabinNumber());
			tv_map_calendar_classOfTravel.setText(text);
		}
	}

	public void setCalendarDoneStatus(boolean val) {
		doneWithCalendar = val;
	}

	public boolean getCalendarDoneStatus() {
		return doneWithCalendar;
	}

	public void setFromToAirports(Airport from, Airport to) {
		this.from = from;
		this.to = to;
		// indicate that the calendar flow should restart
		doneWithCalendar = false;
	}

	View             calendarLayoutView;
	BookCallbacks    bookCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frag = this;
		mActivity = getActivity();
		// Views are inflated through a themed wrapper so the calendar uses AppBaseTheme regardless
		// of the host activity's theme.
		context = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);

		// Hiding the Virtual Keyboard at the beginning of the Activities
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Calendar will load MAXIMUM MONTHS based on the configured max days to departure
		int maxDays = AppConfig.getInstance(context).getDaysToMaxDepartDate();
		// Integer division by 30: 330 days gives 11 months and 365 gives 12. A value from 1 to 29
		// gives 0, after which next() never moves past the first page.
		if (maxDays>0) {
			MAX_MONTHES_COUNT = maxDays/30;
		}

		// The host activity must implement BookCallbacks, otherwise this cast throws
		// ClassCastException.
		if (bookCallback == null) {
			bookCallback = (BookCallbacks) getActivity();
		}

		// Tells the host which header state to show; updatefooterDetails later switches it to the
		// "_one" or "_both" variant.
		bookCallback.setActiveBookingFragment("BookCalendar");
		String selectDates = getResources().getString(R.string.map_calendar_title);
		String backText = getResources().getString(R.string.Back);
		bookCallback.setCenterItemText(selectDates);
		bookCallback.setLeftItemText(backText);
		
		calendarLayoutView = localInflater.inflate(R.layout.calendar, container, false);

		title = (TextView) calendarLayoutView.findViewById(R.id.title);
		previous = (ImageButton) calendarLayoutView
				.findViewById(R.id.previous);
		next = (ImageButton) calendarLayoutView.findViewById(R.id.next);

		tv_dateFromTo = (TextView) calendarLayoutView.findViewById(R.id.tv_dateFromTo);
		tv_dateFromTo.setText(getResources().getString(R.string.map_calendar_no_dates_selected));
		
		tv_map_calendar_classOfTravel = (TextView) calendarLayoutView.findViewById(R.id.tv_map_calendar_classOfTravel);
		tv_map_calendar_classOfTravel.setText(AppConfig.getInstance(context).getCabinClasses().get(UserProfile.getInstance(AppController.getInstance().getApplicationContext()).getBookingSession().getCabinNumber()));
		
		tv_roundTrip = (TextView) calendarLayoutView.findViewById(R.id.tv_roundTrip);
		
		rg_roundTrip_radioButton = (CheckedTextView) calendarLayoutView.findViewById(R.id.rg_roundTrip_radioGroup);
		// The two CheckedTextViews act as a hand-made radio pair: each click ticks one, unticks
		// the other and moves the purple border.
		rg_roundTrip_radioButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				rg_Oneway_radioButton.setChecked(false);
				rg_roundTrip_radioButton.setChecked(true);
				rg_Oneway_radioButton.setBackgroundResource(0);
				rg_roundTrip_radioButton.setBackgroundResource(R.drawable.empty_box_purple_border);
			}
		});
		rg_Oneway_radioButton = (CheckedTextView) calendarLayoutView.findViewById(R.id.rg_Oneway_radioGroup);
		rg_Oneway_radioButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				rg_Oneway_radioButton.setChecked(true);
				rg_roundTrip_radioButton.setChecked(false);
				rg_Oneway_radioButton.setBackgroundResource(R.drawable.empty_box_purple_border);
				rg_roundTrip_radioButton.setBackgroundResource(0);
			}
		});
		// Starts in one-way mode.
		rg_roundTrip_radioButton.setChecked(false);
		rg_Oneway_radioButton.setChecked(true);
		rg_Oneway_radioButton.setBackgroundResource(R.drawable.empty_box_purple_border);
		rg_roundTrip_radioButton.setBackgroundResource(0);

		onewayRoundTrip = (RadioGroup)calendarLayoutView.findViewById(R.id.rg_roundTripOneway_radioGroup);

		button_findflights = (Button) calendarLayoutView.findViewById(R.id.button_findflights);
		button_findflights.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("Go To Shoping Flow");

				// Nothing happens until a departure date has been picked through
				// updatefooterDetails.
				if (depDate != null) {
					// With the round-trip box ticked, the return is set to the same Calendar as
					// departure, giving a same-day return search. Otherwise arrDate keeps the
					// value updatefooterDetails last stored.
					if (rg_roundTrip_radioButton.isChecked()) {
						arrDate = depDate;
						System.out.println("ROUND TRIP FLIGHT - SAME DAY");
					} else {
						System.out.println("ONE WAY FLIGHT");
					}
					BookingSession bookingSession = UserProfile.getInstance(AppController.getInstance().getApplicationContext()).getBookingSession();
					bookingSession.setDepDate(depDate);
					bookingSession.setArrDate(arrDate);
					// The session is written back so BackgroundCall, which reads the session
					// again, sees the new dates.
					UserProfile.getInstance(AppController.getInstance().getApplicationContext()).setBookingSession(bookingSession);
                    ConversionRemarketing.getInstance().sendShopRequests(bookingSession);
					BackgroundCall bCall = new BackgroundCall();
					bCall.execute();
					// Kept in bgc so onPause and onStop can cancel it.
					bgc = bCall;
				}
			}
		});
		
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		CalendarViews = new ArrayList<View>();
		CalendarList = new ArrayList<CalendarView>();
		TabsLimit = 0;
		// LOADING CURRENT MONTH
		Calendar month = Calendar.getInstance();
		// Key for the current month in the same unpadded, zero-based format that
		// BackgroundMonthLoad uses.
		String d = month.get(Calendar.YEAR) + "-" + month.get(Calendar.MONTH)+ "-" + month.get(Calendar.DAY_OF_MONTH);

		// Cloned so that advancing lastVisibleMonth in the loader does not move displayingMonth,
		// which is cloned separately below.
		lastVisibleMonth = (Calendar) month.clone();
		addedMonthesList.add(d);
		
		// First page, built with index 0 because TabsLimit is still 0 here.
		CalendarView calendarView = new CalendarView(frag, mActivity, d,
				TabsLimit, title, next, previous);
		CalendarViews.add(calendarView.getView()); // the calendar
		CalendarList.add(calendarView);

		CharSequence date = CalendarList.get(0).getMonthName();
		title.setText(date);

		displayingMonth = (Calendar) month.clone();
		TabsLimit++;
		
		mPager = (CustomViewPager) calendarLayoutView.findViewById(R.id.pager);
		calendarPagerAdapter = new PagerAdapterCalendar(context, CalendarViews);
		mPager.setAdapter(calendarPagerAdapter);
		// After this line TabsLimit is 1; BackgroundMonthLoad raises it as pages arrive so every
		// page stays alive.
		mPager.setOffscreenPageLimit(TabsLimit);
		mPager.setCurrentItem(0);
		mPager.setPageMargin(10);

		mPager.setOnTouchListener(this);
		
		// LETS LOAD THE NEXT 10 MONTHS
		BackgroundMonthLoad bgMonthLoad1 = new BackgroundMonthLoad(false, 10);
		bgMonthLoad1.execute();
		monthLoad = bgMonthLoad1;

		return calendarLayoutView;
	}

	/**
	 * Called by the month pages with the current pick. A non-null fromDate enables search, and a
	 * null fromDate resets the footer to "no dates selected". In every branch the manual trip-type
	 * selector is hidden, and the trip type follows from whether toDate is set.
	 */
	public void updatefooterDetails(Calendar fromDate, Calendar toDate) {
		depDate = fromDate;
		arrDate = toDate;
		String date = "";
		System.out.println("From Date: "+fromDate);
		System.out.println("To Date: "+toDate);
		
		if (fromDate != null) {
			// getStringMonth takes the zero-based Calendar month; for example, month 2 and day 5
			// give "MAR 5".
			date = date + getStringMonth(fromDate.get(Calendar.MONTH)) + " " + fromDate.get(Calendar.DAY_OF_MONTH);
			button_findflights.setEnabled(true);
			if (toDate != null) {
				bookCallback.setActiveBookingFragment("BookCalendar_both");
				String backText = getResources().getString(R.string.Back);
				bookCallback.setLeftItemText(backText);
				date = date + " - " + getStringMonth(toDate.get(Calendar.MONTH))+ " " + toDate.get(Calendar.DAY_OF_MONTH);
				tv_dateFromTo.setText(date);
				tv_roundTrip.setText(R.string.map_calendar_triptype_roundtrip);
				tv_roundTrip.setVisibility(View.VISIBLE);
				onewayRoundTrip.setVisibility(View.GONE);
			} else {
				bookCallback.setActiveBookingFragment("BookCalendar_one");
				String backText = getResources().getString(R.string.Back);
				bookCallback.setLeftItemText(backText);
				tv_dateFromTo.setText(date);
				tv_roundTrip.setText(R.string.map_calendar_triptype_oneway);
				tv_roundTrip.setVisibility(View.VISIBLE);
				onewayRoundTrip.setVisibility(View.GONE);
			}
		} else {
			bookCallback.setActiveBookingFragment("BookCalendar");
			String backText = getResources().getString(R.string.Back);
			bookCallback.setLeftItemText(backText);
			tv_roundTrip.setText("");
			tv_roundTrip.setVisibility(View.INVISIBLE);
			onewayRoundTrip.setVisibility(View.GONE);
			tv_dateFromTo.setText(getResources().getString(R.string.map_calendar_no_dates_selected));
			button_findflights.setEnabled(false);
		}
		System.out.println("New Dep Date: " + (depDate != null ? depDate.getTime() : "null"));
		System.out.println("New Arr Date: " + (arrDate != null ? arrDate.getTime() : "null"));
	}

	public void refreshActiveAdapter(int adapterIndex) {
		// Silently ignores indexes of pages that have not been loaded yet.
		if (adapterIndex < CalendarList.size()) {
			CalendarView temp = CalendarList.get(adapterIndex);
			temp.refreshAdapter();
		}
	}

	/**
	 * Adds one to the zero-based month and returns "JAN" through "DEC"; any index outside 0 to 11
	 * returns an empty string. The English locale keeps upper-casing independent of the device
	 * locale.
	 */
	public String getStringMonth(int MonthNumber) {
		String MMM = "";
		switch (MonthNumber+1) {
			case 1 : MMM = "Jan".toUpperCase(Locale.ENGLISH); break;
			case 2 : MMM = "Feb".toUpperCase(Locale.ENGLISH); break;
			case 3 : MMM = "Mar".toUpperCase(Locale.ENGLISH); break;
			case 4 : MMM = "Apr".toUpperCase(Locale.ENGLISH); break;
			case 5 : MMM = "May".toUpperCase(Locale.ENGLISH); break;
			case 6 : MMM = "Jun".toUpperCase(Locale.ENGLISH); break;
			case 7 : MMM = "Jul".toUpperCase(Locale.ENGLISH); break;
			case 8 : MMM = "Aug".toUpperCase(Locale.ENGLISH); break;
			case 9 : MMM = "Sep".toUpperCase(Locale.ENGLISH); break;
			case 10: MMM = "Oct".toUpperCase(Locale.ENGLISH); break;
			case 11: MMM = "Nov".toUpperCase(Locale.ENGLISH); break;
			case 12: MMM = "Dec".toUpperCase(Locale.ENGLISH); break;
		}
		
		return MMM;
	}

	/**
	 * Moves one page back. The title is stepped back only when the pager actually moves, which
	 * keeps displayingMonth aligned with the visible page.
	 */
	public void prev(String currDate, Calendar dp) {
		int active = mPager.getCurrentItem();
		CalendarList.get(active).hideHelper(1);
		if (active > 0) {
			refreshActiveAdapter(active - 1);
			mPager.setCurrentItem(active - 1);
			Log.e("CALENDAR", "PREV");
			title.setText(getPreviousMonth());
		}
	}

	/**
	 * Moves one page forward. From the second-to-last page, while fewer than MAX_MONTHES_COUNT
	 * pages exist, one more month is requested before moving.
	 */
	public void next(String currDate, final Calendar month) {
		int active = mPager.getCurrentItem();
		CalendarList.get(active).hideHelper(2);
		CalendarList.get(active).setActiveItem(active);
		// For example, with 11 pages and a limit of 12, being on page 9 starts a one-month load
		// and moves to page 10. The new page 11 arrives later in
		// BackgroundMonthLoad.onPostExecute.
		if (active == CalendarList.size() - 2 && CalendarList.size() < MAX_MONTHES_COUNT) {
			BackgroundMonthLoad bgMonthLoad = new BackgroundMonthLoad(true, 1);
			bgMonthLoad.execute();

			if (active >= 0) {
				mPager.setCurrentItem(active + 1);
				CalendarList.get(active + 1).setActiveItem(active + 1);
				Log.e("CALENDAR", "NEXT");
				title.setText(getNextMonth());
			}
		} else if ((active + 1) < MAX_MONTHES_COUNT && (active + 1) < CalendarList.size()) {
			refreshActiveAdapter(active + 1);
			if (active >= 0) {
				mPager.setCurrentItem(active + 1);
				// Exceptions from the page are ignored so the title still advances.
				try {
					CalendarList.get(active + 1).setActiveItem(active + 1);
				} catch (Exception ex) {
				}
				Log.e("CALENDAR", "NEXT");
				title.setText(getNextMonth());
			}
		}
	}

	/**
	 * Forwards to the page at adapterIndex; an index beyond the loaded pages throws
	 * IndexOutOfBoundsException.
	 */
	public void updateInactiveAdapterSelectDepature(int adapterIndex, int selectedDepatureIndex) {
		CalendarList.get(adapterIndex).updateInactiveAdapterSelectDepature(adapterIndex, selectedDepatureIndex);
	}

	public void updateInactiveAdapterSelectArrival(int adapterIndex, int selectedArrivalIndex) {
		CalendarList.get(adapterIndex).updateInactiveAdapterSelectArrival(adapterIndex, selectedArrivalIndex);
	}

	@Override
	public void onResume() {
		r = getResources();
		// Converting DIP multiplies by the display density, so 60dp is 120px at density 2.0.
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
		super.onResume();
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

		System.out.println("onTouch 2");
		int yDifference = (int) px;

		System.out.println("NEWVALLLLLLLL:::: "+yDifference);
		int active = mPager.getCurrentItem();

		Log.e("ORIGINAL-XY", arg1.getX() + " - " + arg1.getY() + " ----- " + (arg1.getY() - yDifference));

		if (arg1.getY() - yDifference > -120 && arg1.getY() - yDifference < -140) {
			rangeDif = (int) arg1.getY() - yDifference;
		} else {
			rangeDif = 0;
		}

		// shift the touch up by the header offset before handing it to the calendar
		arg1.setLocation(arg1.getX(), arg1.getY() - yDifference);

		CalendarList.get(active).dispatchOnTouch(arg0, arg1, yDifference, rangeDif);
		return true;
	}

	/**
	 * month is the same object as displayingMonth, so the field is changed in place and not
	 * copied.
	 */
	public CharSequence getNextMonth() {
		Calendar month = displayingMonth;
		// In the last month of the year it jumps to day 1 of the first month of the next year.
		// Otherwise add() keeps the day, clamped to the new month's length.
		if (month.get(Calendar.MONTH) == month.getActualMaximum(Calendar.MONTH)) {
			month.set((month.get(Calendar.YEAR) + 1), month.getActualMinimum(Calendar.MONTH), 1);
		} else {
			month.add(Calendar.MONTH, 1);
		}
		displayingMonth = month;
		Log.e("CALENDAR", "NEXT-INSIDE");
		return DateFormat.format("MMMM yyyy", displayingMonth);
	}

	/**
	 * Mirror of getNextMonth: in the first month it goes to day 1 of the last month of the
	 * previous year, and it mutates displayingMonth in place.
	 */
	public CharSequence getPreviousMonth() {
		Calendar month = displayingMonth;
		
		if (month.get(Calendar.MONTH) == month.getActualMinimum(Calendar.MONTH)) {
			month.set((month.get(Calendar.YEAR) - 1), month.getActualMaximum(Calendar.MONTH), 1);
		} else {
			month.add(Calendar.MONTH, -1);
		}
		
		displayingMonth = month;
		Log.e("CALENDAR", "PREV-INSIDE");
		return DateFormat.format("MMMM yyyy", displayingMonth);
	}

	/**
	 * Runs the flight search off the UI thread. doInBackground sets doNothing when it has already
	 * opened the results screen, canSearch when the cabin rule blocks the search, and connected
	 * for the network state; onPostExecute uses these to pick one outcome.
	 */
	class BackgroundCall extends AsyncTask<Void, Void, byte[]> {

		boolean doNothing = false;
		boolean canSearch = true;
		private boolean connected;

		@Override
		protected byte[] doInBackground(Void... params) {
			// Marked done up front; every failure path below sets it back to false.
			doneWithCalendar = true;

			connected = HttpRequest.isInternetAvailable(AppController.getInstance().getApplicationContext());
			if (connected) {
				
				ITravelApiConnector Tapi = new ITravelApiConnector(
						AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,
						context);

				System.out.println("New Dep Date: " + depDate.getTime());
				String shopFrom = from.getCode(); // user selected
				String shopTo = to.getCode(); // user selected
				
				BookingSession bookingSession = UserProfile.getInstance(AppController.getInstance().getApplicationContext()).getBookingSession();

				// When the launching intent carries DEEPLINK_SKIP_SELECTION as true, the passenger
				// counts already in the session are used as they are.
				if (getActivity().getIntent() != null
						&& getActivity().getIntent().getExtras() != null
						&& getActivity().getIntent().getExtras().getBoolean("DEEPLINK_SKIP_SELECTION")) {
					Log.e("DEEPLINK", "SKIPPING_CALCULATION");
				} else {
					Date _depDate = null;
					Date _retDate = null;
					if (depDate != null) {
						_depDate = depDate.getTime();
					}
					if (arrDate != null) {
						_retDate = arrDate.getTime();
					}

					// Recomputes the session's adult, child and infant counts using the chosen
					// dates, which are null for one-way returns.
					bookingSession.calculateCountOfUserTypes(getActivity().getApplicationContext(),"BOOKCALENDAR:doInBackground",_depDate, _retDate);
					Log.e("DEEPLINK", "NOT_SKIPPING_CALCULATION");
				}
					
				int shopAdults = bookingSession.getAdultCount();
				int shopChild  = bookingSession.getChildCount();
				int shopInfants = bookingSession.getInfantCount();

				// The configured cabin name is passed through the session's getCabin to get the
				// value sent to the API.
				String shopCabin = AppConfig.getInstance(context).getCabinClasses().get(bookingSession.getCabinNumber());
				shopCabin = bookingSession.getCabin(shopCabin,getActivity().getApplicationContext());

				boolean allowInfantsinFirstClass = getResources().getBoolean(R.bool.allowInfantsinFirstClass);
				boolean firstClass = shopCabin.toLowerCase().contains("first");
				boolean hasAdultsAndInfants;
				if (shopAdults > 0 && shopInfants > 0) {
					hasAdultsAndInfants = true;
				} else {
					hasAdultsAndInfants = false;
				}

				// The search is blocked only when the cabin name contains "first", there is at
				// least one adult and one infant, and the resource flag forbids infants in first
				// class.
				canSearch = !firstClass || !hasAdultsAndInfants || allowInfantsinFirstClass;

				if (!canSearch || depDate == null) {
					doneWithCalendar = false;
					return null;
				}

				// The month and day are zero-padded. March 5 gives year-03-05.
				int mInt = depDate.get(Calendar.MONTH);
				String mString = String.valueOf(mInt+1);				
				if (mString.length() == 1) {
					mString = "0"+mString;
				}				
				String departureDate = depDate.get(Calendar.YEAR)+"-"+mString+"-"+String.format(Locale.US, "%02d", depDate.get(Calendar.DAY_OF_MONTH));
				
				String shopDepDate = "";
				if (depDate != null) {
					shopDepDate = departureDate;
				}
				
				// Stays null for one-way trips; a non-null arrDate makes the search round-trip.
				String shopRetDate = null;
				
				boolean roundTrip = false;

				if (arrDate != null) {
					mInt = arrDate.get(Calendar.MONTH);
					mString = String.valueOf(mInt+1);				
					if (mString.length() == 1) {
						mString = "0"+mString;
					}
					String arrivalDate = arrDate.get(Calendar.YEAR)+"-"+mString+"-"+String.format(Locale.US, "%02d", arrDate.get(Calendar.DAY_OF_MONTH));
					shopRetDate = "";
					if (arrDate != null) {
						shopRetDate = arrivalDate;
					}
					roundTrip = true;
				}

				System.out.println("am on this page!!!!!");
				
				System.out.println("Selected Formatted Dates: " + shopDepDate);
				System.out.println("Selected Formatted Dates: " + shopRetDate);
				System.out.println("getShopFlights:shopAdults - shopChild: " + shopAdults + " - " + shopChild);
				System.out.println("getShopFlights:shopAdults shopFrom: " + shopFrom);
				System.out.println("getShopFlights:shopAdults shopTo: " + shopTo);
				
				// Blocking network call; a null result falls through to the final null return.
				ShopFlights shopFlights  = Tapi.getShopFlights(shopFrom, shopTo, shopAdults, shopChild, shopInfants, shopCabin, shopDepDate, shopRetDate);

				if (shopFlights != null) {
					if (shopFlights.getOutboundOptions() != null) {
						int oSize = shopFlights.getOutboundOptions().size();
						// An empty outbound list still reaches the serialization below, so
						// onPostExecute handles the response.
						if (oSize > 0) {
							List<OutboundOption> obo = shopFlights.getOutboundOptions();
							// check for selected ROUND trip with no return, just break, no go forward
							if (roundTrip && (obo.get(0)==null || obo.get(0).getReturnOptions()==null || obo.get(0).getReturnOptions().size()==0)) {
								Log.e("DONOTHING", "1 doNothing: "+doNothing);
								doNothing = false;
							} else {
								Log.e("DONOTHING", "0 doNothing: "+doNothing);
								// The first outbound option's fare currency is used as the
								// currency to convert from, at a value of 1.
								if (shopFlights.getOutboundOptions().get(0).getFareDetails() != null && shopFlights.getOutboundOptions().get(0).getFareDetails().getFareCurrency() != null) {
									String currency = shopFlights.getOutboundOptions().get(0).getFareDetails().getFareCurrency();
									Bundle b = new Bundle();
									b.putString("fromCurrency", currency);
									b.putDouble("conversionValue", 1);
									getCurrencyExchangeRate(b);
								}
							}
						}
						
						// The response is serialized into the task result and rebuilt in
						// onPostExecute.
						byte[] bs = Serializer.serializeObject(shopFlights);

						// doNothing becomes true only for a successful response that is one-way or
						// has return options on the first outbound option. In that case the
						// results screen is opened directly from here.
						if (shopFlights.isSuccess() && shopFlights.getOutboundOptions() != null) {
							List<OutboundOption> obo = shopFlights.getOutboundOptions();
							if (roundTrip && obo.size() > 0 && (obo.get(0).getReturnOptions()==null || obo.get(0).getReturnOptions().size()==0)) {
								Log.e("DONOTHING", "2 doNothing: "+doNothing);
								doNothing = false;
							} else {
								Log.e("DONOTHING", "3 doNothing: "+doNothing);
								doNothing = true;
							}
							
							if (doNothing) {
								Intent bookSearchresult;
								// If building the intent with the stored context fails, it falls
								// back to the activity, and that activity becomes the context used
								// afterwards.
								try {
									bookSearchresult = new Intent(context, BookSearchResult.class);
								} catch (Exception e) {
									Log.e("bookSearchresult", e.getMessage());
									bookSearchresult = new Intent(getActivity(), BookSearchResult.class);
									context = getActivity();
								}
								
								bookingSession.setShopFlights(shopFlights);
								// The shop response is stored in the session before the results
								// activity starts, so that activity finds it in the session.
								UserProfile.getInstance(context).setBookingSession(bookingSession);
								String shopRequestDate = Functions.formatDate(depDate.getTime(),"EEE, MMM d, yyyy");
								bookSearchresult.putExtra("shopRequestDate", shopRequestDate);
								bookSearchresult.putExtra("fromCalendar", true);
								// Request code 1; the calendar's activity is finished in
								// onPostExecute once doNothing is true.
								mActivity.startActivityForResult(bookSearchresult, 1);
							}
						}

						// Returned whenever the outbound list is non-null, whether or not the
						// results screen was opened.
						return bs;
					}

				}
			}

			// Reached with no network, a null response or a null outbound list; onPostExecute then
			// shows a connection or service error.
			doneWithCalendar = false;
			return null;
		}

		/**
		 * Fetches a rate from the fare currency to the device locale's currency and stores it,
		 * together with the local currency code, in the booking session.
		 */
		private void getCurrencyExchangeRate(Bundle args) {
			ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE,	AppStatics.api_KEY_VALUE, context);

			Currency curr = null;
			try {
				// Throws for locales with no country currency; curr then stays null and no rate is
				// fetched.
				curr = Currency.getInstance(Locale.getDefault());
			} catch (IllegalArgumentException e) {
				// this will occur if the locale default is, for instance, "es_ES_HA"
			}

			// Compared case-insensitively; no request is made when the device currency already
			// matches the fare currency.
			if (curr != null && args != null && args.getString("fromCurrency")!=null && !curr.getCurrencyCode().equalsIgnoreCase(args.getString("fromCurrency"))) {
				CurrencyExchange currExchangeRate = Tapi.getCurrencyExchangeRate(args, curr.getCurrencyCode());
				currExchangeRate.setLocalCurrency(curr.getCurrencyCode());
				
				BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
				bookingSession.setCurrencyExchange(currExchangeRate);
				UserProfile.getInstance(context).setBookingSession(bookingSession);
			}
		}

		@Override
		protected void onPostExecute(byte[] result) {
			// The results screen is already open, so the loader is hidden and the calendar's
			// activity is closed.
			if (doNothing) {
				BaseFragment.HideLoadingDialog(mActivity);
				mActivity.finish();
				return;
			}
			// A usable result exists only when the search was allowed, the device was online and
			// bytes were returned.
			if (canSearch && connected && result!=null && result.length>0) {
				ShopFlights shopFlights = (ShopFlights) Serializer.deserializeObject(result);
				// Error
				if (shopFlights.getErrors() != null && shopFlights.getErrors().size() > 0) {
					doneWithCalendar = false;
					String msg = Functions.getErrorFromList(shopFlights.getErrors(), AppController.getInstance().getApplicationContext());
					BaseFragment.HideLoadingDialog(mActivity);

					String errorType_NoFlightAvailable = getString(R.string.booking_error_no_seats_available);
					// NO_SEATS
					if (msg!=null && msg.equalsIgnoreCase(errorType_NoFlightAvailable)) {
						if (msg.equalsIgnoreCase(errorType_NoFlightAvailable)) {
							int mInt;
							String mString;
							String shopDepDate;
							Bundle b = null;
							// The bundle carries the outbound route and date for the timetable
							// option; it stays null if the date or either airport is missing.
							if (depDate != null && from != null && to != null) {
								mInt = depDate.get(Calendar.MONTH);
								mString = String.valueOf(mInt+1);
								if (mString.length() == 1) {
									mString = "0"+mString;
								}				
								shopDepDate = depDate.get(Calendar.YEAR)+"-"+mString+"-"+String.format(Locale.US, "%02d", depDate.get(Calendar.DAY_OF_MONTH));
								b = new Bundle();
								b.putString("fromAirportCode", from.getCode());
								b.putString("toAirportCode", to.getCode());
								b.putString("dateOn", shopDepDate);
							}
							// getString and getActivity need an attached fragment, so each dialog
							// is shown only while isAdded is true.
							if (isAdded()) {
								Functions.ShowMsgDialog_NoFlightAvailable(R.string.book_flight_search_result_error_no_flights_title, 
										getString(R.string.booking_error_no_seats_available),
										getString(R.string.timetable), getString(R.string.calendar_search_fail_change_dates),
										getActivity(), b);
							}
						}
					} else { // DIFFERENT ERROR
						// Any error other than no seats is shown as a generic service-unavailable
						// message.
						msg = getString(R.string.service_unavailable);
						if (isAdded()) {
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, msg, null, getActivity());
						}
					}
					
				} else if (shopFlights.isSuccess() && shopFlights.getOutboundOptions() != null) {
					List<OutboundOption> obo = shopFlights.getOutboundOptions();
					boolean roundTrip = false;
					if (arrDate != null) {
						roundTrip = true;
					}
					// No return flights for the selected round trip
					if (roundTrip && obo.size() > 0 && (obo.get(0).getReturnOptions()==null || obo.get(0).getReturnOptions().size()==0)) {
						int mInt;
						String mString;
						String shopDepDate;
						Bundle b = null;
						if (arrDate != null && from != null && to != null) { // the return leg, searched from destination back to origin
							mInt = arrDate.get(Calendar.MONTH);
							mString = String.valueOf(mInt+1);
							if (mString.length() == 1) {
								mString = "0"+mString;
							}				
							shopDepDate = arrDate.get(Calendar.YEAR)+"-"+mString+"-"+String.format(Locale.US, "%02d", arrDate.get(Calendar.DAY_OF_MONTH));
							b = new Bundle();
							b.putString("fromAirportCode", to.getCode());
							b.putString("toAirportCode", from.getCode());
							b.putString("dateOn", shopDepDate);
						}
						BaseFragment.HideLoadingDialog(mActivity);
						if (isAdded()) {
							String errorType_NoFlightAvailable = getString(R.string.booking_error_no_seats_available_returnFlights);
							Functions.ShowMsgDialog_NoFlightAvailable(R.string.book_flight_search_result_error_no_flights_title, 
																		errorType_NoFlightAvailable,
																		getString(R.string.timetable), getString(R.string.calendar_search_fail_change_dates),
																		getActivity(), b);
						}
					}
				} else if (shopFlights.getProcessingDurationMillis() == null || shopFlights.getProcessingDurationMillis().length() == 0) {
					doneWithCalendar = false;
					BaseFragment.HideLoadingDialog(mActivity);

					if (isAdded()) {
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, getString(R.string.connection_error), null, getActivity());
					}

				}
			} else {
				// No result bytes: the messages are checked in order of the cabin rule, then the
				// network state, then a generic service failure.
				if (!canSearch) {
					doneWithCalendar = false;
					BaseFragment.HideLoadingDialog(mActivity);
					if (isAdded()) {
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, getString(R.string.allowInfantsinFirstClass_error_msg), null, getActivity());
					}
				} else {
					doneWithCalendar = false;
					if (!connected) {
						BaseFragment.HideLoadingDialog(mActivity);
						if (isAdded()) {
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, getString(R.string.connection_error), null, getActivity());
						}
					} else {
						BaseFragment.HideLoadingDialog(mActivity);
						if (isAdded()) {
							Functions.ShowMsgDialog(R.string.map_calendar_searching_failed, getString(R.string.service_unavailable), null, getActivity());
						}
					}
				}
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			
			// Shown under the tag "LoadingScreen" and hidden later through
			// BaseFragment.HideLoadingDialog.
			LoadingFragment frag = new LoadingFragment();
			FragmentManager fm = mActivity.getSupportFragmentManager();
	        FragmentTransaction ft = fm.beginTransaction();
	        frag.show(ft, "LoadingScreen");
			
			super.onPreExecute();
		}

	}

	/**
	 * Builds the next loadsize month pages after lastVisibleMonth in the background and appends
	 * them to the pager on the UI thread. loadNext is stored but not read here.
	 */
	class BackgroundMonthLoad extends AsyncTask<Void, Void, List<CalendarView>> {

		private ProgressDialog dialog;
		boolean showLoader = false;
		boolean loadNext = false;
		int loadsize = 1;

		private final ReentrantLock lock = new ReentrantLock();

		public BackgroundMonthLoad(boolean loadNext, int loadsize) {
			this.loadNext = loadNext;
			this.loadsize = loadsize;
		}

		@Override
		protected void onPreExecute() {
			// Sizes below 2, including 0 or negative, are clamped to 1 and load silently. Larger
			// batches show a cancelable progress dialog.
			if (loadsize < 2) {
				loadsize = 1;
				showLoader = false;
			} else {
				showLoader = true;
			}
			if (showLoader) {
				dialog = ProgressDialog.show(mActivity, "", getResources().getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog cancels the task; onPostExecute is then skipped
						// and onCancelled runs.
						BackgroundMonthLoad.this.cancel(true);
					}
				});
				super.onPreExecute();
			}
		}

		@Override
		protected List<CalendarView> doInBackground(Void... arg0) {

			List<CalendarView> calendarViews;
			
			try {
				
				// The lock belongs to this task instance; an interrupt while waiting ends in the
				// catch below with a null result.
				lock.lockInterruptibly();
				calendarViews = new ArrayList<CalendarView>();
				
				for (int i = 0;  i < loadsize; i++) {
					// Checked before each month so a cancel stops the batch between pages.
					if (isCancelled()) {
						break;
					}
					// Alias, not a copy, so lastVisibleMonth itself advances by one month on each
					// pass.
					Calendar month  = lastVisibleMonth;
					if (month.get(Calendar.MONTH) == month.getActualMaximum(Calendar.MONTH)) {
						month.set((month.get(Calendar.YEAR) + 1), month.getActualMinimum(Calendar.MONTH), 1);
					} else {
						month.add(Calendar.MONTH, 1);
					}
					String tempMonth = month.get(Calendar.YEAR) + "-" + month.get(Calendar.MONTH)+ "-" + month.get(Calendar.DAY_OF_MONTH);
					lastVisibleMonth = month;
					Log.e("mPager", "addedMonthesList.size: "+addedMonthesList.size());
					addedMonthesList.add(tempMonth);
					try {
						// Every page in one batch receives the same TabsLimit value, because
						// TabsLimit only grows in onPostExecute. A page whose constructor throws
						// is skipped after logging.
						calendarViews.add(new CalendarView(frag, mActivity, tempMonth, TabsLimit, title, next, previous));
					} catch (Exception ex1) {
						Log.e("BackgroundMonthLoad", ex1.toString());
					}
				}
				
				releaseLock();
			} catch (InterruptedException e) {
				
				releaseLock();
				calendarViews = null;
			}

			return calendarViews;

		}

		@Override
		protected void onPostExecute(List<CalendarView> result) {

			// Pages are appended to both parallel lists in order, then the adapter is notified and
			// the offscreen limit is raised to the new page count.
			if (result != null) {
				for (int i = 0;  i < result.size(); i++) {
					CalendarViews.add(result.get(i).getView());
					CalendarList.add(result.get(i));
					TabsLimit++;

				}
				calendarPagerAdapter.notifyDataSetChanged();
				mPager.setOffscreenPageLimit(TabsLimit);
			}
			
			if (dialog != null && showLoader == true) {
				dialog.dismiss();
			}
			
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			terminateTask();
			super.onCancelled();
		}

		/**
		 * Unlocks only when the calling thread holds the lock, avoiding
		 * IllegalMonitorStateException.
		 */
		public void releaseLock() {
			if (lock.isHeldByCurrentThread()) {
				lock.unlock();
			}
		}

		/**
		 * Runs on the UI thread. Unlocking a lock held by the worker thread throws
		 * IllegalMonitorStateException, which is swallowed here.
		 */
		public void terminateTask() {
			if (lock.isLocked()) {						
				try {
					lock.unlock();
				} catch (Exception ex) {
				}
			}
		}
	}
}
