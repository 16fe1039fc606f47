/*
 * Exercises check-in rules both on screen, through TripSteps and a Host, and directly against
 * ITravelApiConnector calls. Screen tests start from the menu or My Trips, add a trip by reference
 * and surname, then find the right pager page by its texts. Several tests first fill UserProfile
 * with travellers built by traveller, so the check-in flow has passport data to use. Refusals from
 * the API are checked by their success flag and the first error message.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinBoardingPass;
import aero.developer.iTravel.foo.objects.CheckinPassengers;
import aero.developer.iTravel.foo.objects.CheckinSeat;
import aero.developer.iTravel.foo.objects.Country;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import host.Host;

/** The rules check-in rests on: window, sequence and special services; seats for a passenger with an infant; archiving; refusals read back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckinRulesTest {
    /**
     * A JUnit rule, so it is set up before each test and torn down after it. Its get() is passed
     * to TripSteps to read or move departure times.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A new connector is made for each call, built from the app's airline code, key and the
     * application context.
     */
    private ITravelApiConnector api() {
        return new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, app);
    }

    /** The page of the trip's pager that shows all these texts. */
    private static View page(Host host, String... texts) {
        // Only pages the pager holds as children at this moment are searched, in child order.
        ViewPager pager = host.top().findViewById(R.id.pager_2);
        for (int i = 0; i < pager.getChildCount(); i++) {
            String all = texts(pager.getChildAt(i));
            boolean found = true;
            // Every text must appear somewhere on the page. With no texts given, found stays true
            // and the first child is returned.
            for (String t : texts) found &= all.contains(t);
            if (found) return pager.getChildAt(i);
        }
        throw new AssertionError("no page with " + String.join(", ", texts));
    }

    /**
     * Joins every TextView's text under the view, depth first, each followed by a newline, so one
     * contains() call can test a whole page.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static View checkinButton(View page) {
        // The check-in button is looked up by this id within the given page, so each flight's page
        // yields its own button.
        return page.findViewById(R.id.button_book_flight_holdbook_call_us_to_make_payment);
    }

    /**
     * Builds a Malaysian passenger whose passport expires five years from now. Birth is 1 March of
     * the given year, and the passport number is "P" plus that year. The birth date is set on the
     * traveller as well as on the passport.
     */
    private static TravelerInfo traveller(String prefix, String first, String last, boolean male, int year) {
        Country malaysia = new Country("Malaysia", "MY", "MYS", "my.png");
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 5);
        Calendar born = Calendar.getInstance();
        born.set(year, Calendar.MARCH, 1);
        List<TravelDocument> passports = new ArrayList<>();
        passports.add(new TravelDocument(malaysia, expiry.getTime(), "P" + year, malaysia, first, last, born.getTime(), male ? "M" : "F"));
        TravelerInfo t = new TravelerInfo(new NameDetails(prefix, first, "", last, false), null, new ArrayList<>(), new ArrayList<>(),
                passports, null, null, male);
        t.setBirthDate(born.getTime());
        return t;
    }

    @Test
    public void checkInIsOfferedInsideTheWindowInSequenceAndWithoutAirportOnlyServices() throws Exception {
        Host host = TripSteps.startToMyTrips();
        TripSteps.addTrip(host, "EF3GH", "LEE");
        host.step("click=EF3GH");
        // Both pages are found by flight and passenger name, so each button checked belongs to
        // David Lee's own leg.
        assertEquals(View.VISIBLE, checkinButton(page(host, "IT 1301", "DAVID LEE")).getVisibility());
        assertEquals(View.GONE, checkinButton(page(host, "IT 1302", "DAVID LEE")).getVisibility()); // departs in 6 days: not open yet
        host.step("back");

        TripSteps.addTrip(host, "WX9YZ", "NG");
        host.step("click=WX9YZ");
        // The click goes straight to the button on the connecting flight's page, not through the
        // page the pager is showing.
        checkinButton(page(host, "IT 1305")).performClick(); // the connection, before the first flight is checked in
        host.step("wait");
        assertTrue(host.screenText(), host.screenText().contains("Please check in for your earlier flight first."));
        host.step("click=RemoveBtn");
        host.step("back");

        TripSteps.addTrip(host, "RS6TU", "CHAN"); // a wheelchair to the aircraft door
        host.step("click=RS6TU");
        host.step("click=button_book_flight_holdbook_call_us_to_make_payment");
        assertTrue(host.screenText(), host.screenText().contains("needs airport check-in"));

        // Calls the API directly for the second leg of EF3GH, the one six days out, so the refusal
        // comes from the server rather than from the hidden button.
        CheckinPassengers early = api().doCheckin(TripSteps.departureDate(server.get(), "EF3GH", 1), "1302", "SIN", "LEE", "DAVID", 'M',
                false, null, null, null, false, "2321234500021", true, null, null);
        assertFalse(early.isSuccess());
        assertTrue(early.getErrors().get(0).getMessage(), early.getErrors().get(0).getMessage().contains("opens 48 hours before departure"));
    }

    @Test
    public void checkInOpensFortyEightHoursBeforeDepartureOnTheTripList() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // TimeZone.setDefault changes the whole JVM's zone. The finally block restores it so later
        // tests run in the usual zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London")); // the device is not in the airport's zone (+08:00)
        try {
            Host host = TripSteps.startToMyTrips();
            // 48 × 60 + 30 = 2910 minutes is 48h30m, so check-in opens in 30 minutes. 47 × 60 + 30
            // = 2850 minutes is 1d 23h 30m, already inside the window.
            TripSteps.departIn(server.get(), "AB2CD", 48 * 60 + 30);
            TripSteps.departIn(server.get(), "RS6TU", 47 * 60 + 30);
            TripSteps.addTrip(host, "AB2CD", "TAN");
            TripSteps.addTrip(host, "RS6TU", "CHAN");
            String list = host.screenText();
            assertTrue(list, list.contains("RS6TU\ntv_myTrips_passengerCount: 1 PASSENGER\ntv_myTrips_stops: NONSTOP\n"
                    + "tv_myTrips_list_text_1: Departs in 1d 23h 30m\nbutton_mytrips_list_checkin: Check in"));
            // The slice runs from AB2CD to the end of the screen, so it also takes in any trip
            // listed after AB2CD.
            String notYet = list.substring(list.indexOf("AB2CD"));
            assertTrue(list, notYet.contains("tv_myTrips_list_text_1: Check-in opens in 30m"));
            assertFalse(list, notYet.contains("button_mytrips_list_checkin"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void anAdultWithAnInfantIsOfferedNoExitRowSeatAndNoTakenSeat() throws Exception {
        Host host = TripSteps.startToMenu();
        UserProfile profile = UserProfile.getInstance(app);
        // The profile holds both travellers before My Trips opens, so the check-in flow can fill
        // Mei Lee's travel document from it.
        profile.setTravelerInfo(traveller("MR", "DAVID", "LEE", true, 1980));
        List<TravelerInfo> companions = new ArrayList<>();
        companions.add(traveller("MRS", "MEI", "LEE", false, 1983));
        profile.setCompanionList(companions);
        host.step("click=My Trips");
        TripSteps.addTrip(host, "EF3GH", "LEE");
        host.step("click=EF3GH");
        checkinButton(page(host, "IT 1301", "MEI LEE")).performClick();
        host.step("wait");
        host.step("click=proceed_btn");
        // The first SaveBtn saves the document screen and the second confirms it, which leads to
        // the offer of the held seat.
        host.step("click=SaveBtn");
        host.step("click=SaveBtn");
        assertTrue(host.screenText(), host.screenText().contains("Do you want seat 12D?"));
        // Declining the offer leaves the seat map on screen for the row checks below.
        host.step("click=RemoveBtn");

        assertEquals("[]", seatsOfRow(host, "14").toString()); // the exit row: not offered with an infant on the lap
        assertEquals("[A, D, E, F]", seatsOfRow(host, "10").toString()); // 10B and 10C are taken
    }

    @Test
    public void theHeldSeatCanBeChosenAgainOnTheSeatMap() throws Exception {
        Host host = TripSteps.startToMenu();
        UserProfile.getInstance(app).setTravelerInfo(traveller("MR", "DAVID", "LEE", true, 1980));
        host.step("click=My Trips");
        TripSteps.addTrip(host, "EF3GH", "LEE");
        host.step("click=EF3GH");
        checkinButton(page(host, "IT 1301", "DAVID LEE")).performClick();
        host.step("wait");
        host.step("click=proceed_btn");
        host.step("click=SaveBtn");
        host.step("click=SaveBtn");
        assertTrue(host.screenText(), host.screenText().contains("Do you want seat 12A?"));
        host.step("click=RemoveBtn");
        // The held seat must still be selectable, so its letter has to appear among row 12's
        // seats.
        assertTrue(seatsOfRow(host, "12").toString(), seatsOfRow(host, "12").contains("A"));
    }

    /** The letters shown on the seats of the row (a seat that can't be chosen shows none). */
    private static List<String> seatsOfRow(Host host, String row) {
        // The row is found as the first TextView, in tree order, whose text equals the row number.
        // Its parent is taken as the row, and the row's letters come from its CTextView children
        // that have text.
        List<String> letters = new ArrayList<>();
        for (View v : all(host.top().getWindow().getDecorView())) {
            if (v instanceof TextView && row.equals(((TextView) v).getText().toString())) {
                ViewGroup r = (ViewGroup) v.getParent();
                for (int i = 0; i < r.getChildCount(); i++) {
                    View seat = r.getChildAt(i);
                    if (seat instanceof aero.developer.iTravel.foo.customViews.CTextView && ((TextView) seat).getText().length() > 0)
                        letters.add(((TextView) seat).getText().toString());
                }
                return letters;
            }
        }
        throw new AssertionError("no row " + row);
    }

    /**
     * Flattens the tree in pre-order: the view itself, then each child's subtree in child order.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void aTripIsArchivedOnlyOnceItsLastFlightHasLeft() throws Exception {
        TripSteps.startToMenu();
        Book flown = api().getBookingInformationByRefId("JK4LM");
        Book halfFlown = api().getBookingInformationByRefId("EF3GH");
        // Only the first flight of the first option is changed, so the trip still holds a flight
        // that has not left.
        halfFlown.getAirReservations().getOriginDestinationOptions().get(0).getFlights().get(0)
                .setDepScheduled("2024-01-10T09:00:00.000+0800"); // the outbound has left, the return has not
        Functions.addTrip(flown, app);
        Functions.addTrip(halfFlown, app);

        // After archiving, the fully flown trip must be in the past list, and the half-flown one
        // must stay among current bookings.
        Functions.archivingTripsProcess(app);

        UserProfile profile = UserProfile.getInstance(app);
        assertEquals(1, profile.getBookingsListPast().size());
        assertEquals("JK4LM", profile.getBookingsListPast().get(0).getAirReservations().getBookingReferenceID());
        assertEquals(1, profile.getBookingsList().size());
        assertEquals("EF3GH", profile.getBookingsList().get(0).getAirReservations().getBookingReferenceID());
    }

    @Test
    public void aRefusedCheckInCallKeepsTheReason() throws Exception {
        TripSteps.startToMenu();
        String date = TripSteps.departureDate(server.get(), "AB2CD", 0);

        // Seat 10B is the one the seat map shows as taken, so the server refuses it and the reason
        // is kept as the first error.
        CheckinSeat taken = api().assignSeatPut("10B", "ALEX", "TAN", "2321234500011", "KUL", "1234", date, false, false);
        assertFalse(taken.isSuccess());
        assertEquals("Seat 10B is not available.", taken.getErrors().get(0).getMessage());

        // No check-in has been made for this passenger, so no boarding pass comes back and the
        // list is empty, not null.
        CheckinBoardingPass notCheckedIn = api().getBoardingPass("AB2CD", "2321234500011", date, "1234", "KUL", "TAN", "ALEX");
        assertFalse(notCheckedIn.isSuccess());
        assertTrue(notCheckedIn.getBoardingPassList().isEmpty());

        // ZZ9ZZ matches no booking, so the lookup fails with an empty passenger list and an
        // explanatory message.
        CheckinPassengers unknown = api().getCheckinPassengers(date, "1234", "KUL", "ZZ9ZZ", null, null, false, null, false);
        assertFalse(unknown.isSuccess());
        assertTrue(unknown.getPassengers().isEmpty());
        assertTrue(unknown.getErrors().get(0).getMessage().startsWith("No passengers of this booking"));
    }
}
