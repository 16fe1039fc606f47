/*
 * Exercises the My Trips list through the Host: trips added by booking reference and last name
 * with TripSteps, a search that also needs flight, airport and date, deletion by long click, flown
 * trips moved to the past bookings list, the countdown shown on the card and in the detail, and
 * trips brought in after a loyalty sign-in. Trip data comes from the server the rule starts. Where
 * a test changes it, as departIn does, it must do so before addTrip fetches the trip.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.Spinner;

import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.UserProfile;
import host.Host;

/** My Trips: a trip added by booking reference and last name (or, from another system, with its flight), deleted, archived once flown, and synced by loyalty number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyTripsTest {
    /**
     * A new server and cleared statics for each test, so trips added in one test never appear in
     * another.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void aTripAddedByReferenceAndLastNameIsListedAndOpens() throws Exception {
        Host host = TripSteps.startToMyTrips();
        // The last name is given in lower case, while the detail shows passenger names in upper
        // case.
        TripSteps.addTrip(host, "AB2CD", "tan");
        String list = host.screenText();
        assertTrue(list, list.contains("tv_myTrips_bookref_text: AB2CD"));
        assertTrue(list, list.contains("PENANG"));
        host.step("click=AB2CD");
        String detail = host.screenText();
        assertTrue(detail, detail.contains("IT 1234"));
        assertTrue(detail, detail.contains("ALEX TAN"));
        assertTrue(detail, detail.contains("2321234500011"));

        // a booking of another reservation system: found through its flight in the check-in system
        host.step("back");
        // Takes the first departure (index 0) of LM7NPQ from the server and formats it with the
        // device's short date format, the same text the date picker puts in the field.
        String day = DateFormat.getDateFormat(RuntimeEnvironment.getApplication())
                .format(new SimpleDateFormat("yyyy-MM-dd").parse(TripSteps.departureDate(server.get(), "LM7NPQ", 0)));
        host.step("click=header_rightAction");
        host.step("type=input_text_bookref_Search=LM7NPQ");
        host.step("type=input_text_lastName_Search=LIM");
        host.step("type=input_text_flightNumber=1234");
        // Scans the spinner's Airport items for the KUL code instead of using a fixed position, so
        // the test does not depend on the order of the airport list.
        Spinner airports = (Spinner) host.find("spinnerDepartureAirPort");
        for (int i = 0; i < airports.getCount(); i++)
            if ("KUL".equals(((Airport) airports.getItemAtPosition(i)).getCode()))
                host.step("pick=spinnerDepartureAirPort=" + i);
        ((EditText) host.find("input_text_depDate")).setText(day); // as the date picker writes it
        host.step("click=button_search_boofref");
        assertTrue(host.screenText(), host.screenText().contains("tv_myTrips_bookref_text: LM7NPQ"));
    }

    @Test
    public void aDeletedTripGoesAndAFlownTripIsArchived() throws Exception {
        Host host = TripSteps.startToMyTrips();
        TripSteps.addTrip(host, "AB2CD", "TAN");
        TripSteps.addTrip(host, "JK4LM", "TAN");
        // The long click opens a delete confirmation whose SaveBtn confirms; the trip must then
        // leave the list at once.
        host.step("longclick=AB2CD");
        host.step("click=SaveBtn");
        assertFalse(host.screenText().contains("AB2CD"));

        // Reopening My Trips moves JK4LM out of the current list into getBookingsListPast; it
        // shows again, marked TRIP EXPIRED, only in the all-trips view.
        host.step("back");
        host.step("click=My Trips");
        assertFalse(host.screenText().contains("JK4LM"));
        assertEquals("JK4LM", UserProfile.getInstance(RuntimeEnvironment.getApplication()).getBookingsListPast().get(0)
                .getAirReservations().getBookingReferenceID());
        host.step("click=header_rightAction");
        host.step("click=button_allTrips");
        String all = host.screenText();
        assertTrue(all, all.contains("JK4LM"));
        assertTrue(all, all.contains("TRIP EXPIRED"));
    }

    @Test
    public void theListCardAndTheDetailGiveTheSameTimeToDeparture() throws Exception {
        // A countdown worked out in device time would differ from one in the airport's zone.
        // Worked example: 25 * 60 + 30 = 1530 minutes = 1d 1h 30m, the figure both the card and
        // the detail must show. The finally restores the JVM-wide default zone for later tests.
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")); // the device is not in the airport's zone (+08:00)
        try {
            Host host = TripSteps.startToMyTrips();
            TripSteps.departIn(server.get(), "AB2CD", 25 * 60 + 30);
            TripSteps.addTrip(host, "AB2CD", "TAN");
            assertTrue(host.screenText(), host.screenText().contains("tv_myTrips_list_text_1: Departs in 1d 1h 30m"));
            host.step("click=AB2CD");
            assertTrue(host.screenText(), host.screenText().contains("Time remaining: 1d 1h 30m"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void theLoyaltyNumberBringsInTheMembersTrips() throws Exception {
        // Starts at the menu rather than My Trips because the member's trips are fetched only
        // after sign-in; the dialog reports one trip held for this number, and SaveBtn adds it to
        // the list.
        Host host = TripSteps.startToMenu();
        host.step("click=Sign in");
        host.step("type=LoyalityNumber=123456789");
        host.step("type=LoyalityPassword=blue2468");
        host.step("click=Login");
        host.step("back"); // the profile form the first sign-in opens
        host.step("click=My Trips");
        String dialog = host.screenText();
        assertTrue(dialog, dialog.contains("1 new trip(s) found"));
        host.step("click=SaveBtn");
        assertTrue(host.screenText(), host.screenText().contains("tv_myTrips_bookref_text: EF3GH"));
    }
}
