/*
 * Works in three steps. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground checks connectivity, calls the check-in API and stores the trip. onPostExecute
 * dismisses the dialog and reports the outcome. The connected and stored flags are written on the
 * background thread and read afterwards in onPostExecute to choose which outcome to report. Before
 * the new boarding entry is added, every boarding entry with the same booking reference is
 * removed.
 */
package aero.developer.iTravel.foo.asyncTasks;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinPassengers;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.Telephone;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adds or refreshes a booking made through another system (a GDS locator longer than five
 * characters). The check-in passengers call for the given flight, date and departure airport
 * returns the passengers and their flights; from them a trip (Book, with the call's result kept as
 * its check-in item) and its TripBoarding are stored in place of any earlier copy. The handler
 * gets an empty message when the trip was stored; otherwise an error dialog is shown.
 *
 * Bundle keys: "bookref", "lastName", "flightNumber", "date_yyyy_MM_dd", "airportCode",
 * "nonSitaLocator".
 */
public class CheckinPassengerUpdate extends AsyncTask<Bundle, Void, CheckinPassengers> {

	private static final String TAG = "CheckinPassengerUpdate";
	private final FragmentActivity activity;
	private final Context context;
	private final Handler handler;
	private ProgressDialog dialog;
	/**
	 * Stays false when the device is offline, which selects the connection-error message.
	 */
	private boolean connected = false;
	/**
	 * True only after saveTrip has run. This flag alone marks success in onPostExecute, whatever
	 * the result object holds.
	 */
	private boolean stored = false;

	public CheckinPassengerUpdate(FragmentActivity activity, Handler handler) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, "",
				activity.getString(R.string.searching_for_bookref_loading), true, false);
		super.onPreExecute();
	}

	@Override
	protected CheckinPassengers doInBackground(Bundle... params) {
		Bundle b = params[0];
		String bookref = b.getString("bookref");
		String lastName = b.getString("lastName");

		connected = HttpRequest.isInternetAvailable(context);
		if (!connected)
			return null;

		ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE,
				AppStatics.api_KEY_VALUE, context);
		CheckinPassengers cp = Tapi.getCheckinPassengers(b.getString("date_yyyy_MM_dd"),
				b.getString("flightNumber"), b.getString("airportCode"), bookref, lastName, null,
				false, null, b.getBoolean("nonSitaLocator"));

		// Stores the trip only when all of these hold: the call succeeded with no errors, the
		// first passenger has at least one flight, and the helper finds the given last name among
		// the passengers.
		if (cp != null && cp.isSuccess() && (cp.getErrors() == null || cp.getErrors().size() == 0)
				&& cp.getPassengers() != null && cp.getPassengers().size() > 0
				&& cp.getPassengers().get(0).getFlights() != null
				&& cp.getPassengers().get(0).getFlights().size() > 0
				&& Functions.isPassengerOnBoard_LastName(lastName, cp.getPassengers())) {
			saveTrip(bookref, cp);
			stored = true;
		}
		return cp;
	}

	private void saveTrip(String bookref, CheckinPassengers cp) {
		UserProfile userProfile = UserProfile.getInstance(context);
		List<ExtendedPassenger> passengers = new ArrayList<ExtendedPassenger>();
		List<TravelerInfo> travelers = new ArrayList<TravelerInfo>();

		for (Passenger p : cp.getPassengers()) {
			ExtendedPassenger ep = new ExtendedPassenger();
			ep.setNamePrefix(p.getNamePrefix());
			ep.setGivenName(p.getFirstName());
			ep.setSurname(p.getLastName());
			ep.setTravelerRefNumber(String.valueOf(p.getPaxRPH()));
			ep.setParentTravelerRefNumber(String.valueOf(p.getParentPassengerRPH()));
			ep.setPassengerTypeCode(p.getPassengerTypeCode());
			ep.setInfant(p.isInfant());
			ep.setChild(p.isChild());
			ep.setTelephones(p.getTelephones());
			ep.setEmails(p.getEmails());
			ep.setAddresses(p.getAddresses());
			passengers.add(ep);

			// A passenger known to the profile keeps its traveler record; anyone else gets one
			// built from the check-in data, male only for the title MR.
			TravelerInfo t = userProfile.findPassenger(p);
			if (t == null) {
				String title = p.getNamePrefix();
				if (title == null || title.length() == 0)
					title = "MR";
				List<PhoneNumber> phoneNumbers = new ArrayList<PhoneNumber>();
				for (int k = 0; p.getTelephones() != null && k < p.getTelephones().size(); k++) {
					Telephone tel = p.getTelephones().get(k);
					phoneNumbers.add(new PhoneNumber(tel.getPhoneTechType(), "", tel.getPhoneNumber(), false));
				}
				// The last argument is the male flag. It is true for MR or MSTR in any case, so
				// MRS or MS gives false, and an empty prefix defaults to MR.
				t = new TravelerInfo(new NameDetails(title, p.getFirstName(), "", p.getLastName(), false),
						null, p.getEmails(), phoneNumbers, null, null, null, title.equalsIgnoreCase("MR") || title.equalsIgnoreCase("MSTR"));
			}
			// The e-ticket is set both on travelers found in the profile and on new ones.
			t.seteTicket(p.geteTicketNumber());
			travelers.add(t);
		}

		// The whole itinerary comes from the first passenger's flights. It becomes one
		// origin-destination option with no stop-overs, marked direct only when there is exactly
		// one flight.
		List<Flight> flights = cp.getPassengers().get(0).getFlights();
		List<OriginDestinationOption> odos = new ArrayList<OriginDestinationOption>();
		odos.add(new OriginDestinationOption(new ArrayList<StopOver>(), flights.size() == 1, flights));

		Book book = new Book();
		book.setAirline(cp.getAirline());
		AirReservation ar = book.getAirReservations();
		ar.setBookingReferenceID(bookref);
		ar.setOriginDestinationOptions(odos);
		ar.setPassengers(passengers);
		book.setCheckInItem(cp);
		book.setTimeOfLastUpdate(new Date());

		// Runs only when the profile already has a bookings list. It is called with this reference
		// before the new trip is added.
		if (userProfile.getBookingsList() != null)
			Functions.findAndRemove(bookref, context);
		Functions.addTrip(book, context);

		List<TripBoarding> tripBoardings = userProfile.getTripBoarding();
		if (tripBoardings == null)
			tripBoardings = new ArrayList<TripBoarding>();
		// Walks backwards so that removing by index does not skip the next entry. The match
		// ignores case, so "abc123" also removes "ABC123".
		for (int i = tripBoardings.size() - 1; i >= 0; i--) {
			if (tripBoardings.get(i) != null && bookref.equalsIgnoreCase(tripBoardings.get(i).getBookingRef()))
				tripBoardings.remove(i);
		}
		TripBoarding tripBoarding = new TripBoarding();
		tripBoarding.setBookingRef(bookref);
		tripBoarding.setSSRs(ar.getSSRs());
		tripBoarding.setTravelers(travelers);
		// E-tickets and passenger numbers come from the book's check-in item, matched by name.
		tripBoarding.setPassengers_ByExtendedPassengers(context, passengers, flights, ar.getSSRs(), book);
		tripBoarding.setTimeOfLastUpdate(new Date());
		tripBoardings.add(tripBoarding);
		// Saved back even when the list was created just above, so the profile ends with a
		// non-null list.
		userProfile.setTripBoarding(tripBoardings);
		Log.e(TAG, "stored trip " + bookref);
	}

	@Override
	protected void onPostExecute(CheckinPassengers result) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		// Outcomes are checked in this order: stored, offline, API errors, a successful call that
		// stored nothing (no passengers, no flights, or no name match), and finally a null or
		// failed result, shown as an invalid booking reference.
		if (stored) {
			if (handler != null)
				handler.sendEmptyMessage(0);
		} else if (!connected) {
			Functions.ShowMsgDialog(R.string.mytrips_failed_to_retrieve_booking,
					activity.getString(R.string.connection_error), null, activity);
		} else if (result != null && result.getErrors() != null && result.getErrors().size() > 0) {
			Functions.ShowMsgDialog(R.string.mytrips_failed_to_retrieve_booking,
					Functions.getErrorFromList(result.getErrors(), activity), null, activity);
		} else if (result != null && result.isSuccess()) {
			Functions.ShowMsgDialog(R.string.mytrips_failed_to_retrieve_booking,
					activity.getString(R.string.mytrips_failed_to_retrieve_booking_passenger_not_associated),
					null, activity);
		} else {
			Functions.ShowMsgDialog(R.string.mytrips_failed_to_retrieve_booking,
					activity.getString(R.string.mytrips_invalid_book_Reference), null, activity);
		}
		super.onPostExecute(result);
	}
}
