/*
 * Walks check-in from a stored trip through the screens to the boarding pass, then confirms the
 * result by querying ITravelApiConnector. Each test opens the trip from My Trips and taps the
 * check-in button. It goes through dangerous goods (proceed_btn), optionally travel documents,
 * then the seat map, and saves. Some tests first prepare shared state in UserProfile or AppConfig,
 * such as held passes, a profile passport or a tighter check-in limit, so the flow meets that
 * case.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.widget.ImageView;

import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BoardingPass;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinPassengers;
import aero.developer.iTravel.foo.objects.Country;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.SeatRequest;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import host.Host;

/** Check-in from the trip: dangerous goods, travel documents, seat map and seat, check-in, boarding pass with its barcode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckinTest {
    /**
     * A JUnit rule, set up before and torn down after each test. Its get() lets TripSteps read the
     * departure date the checks below use.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * A new connector per call, using the app's airline code and key with the application context.
     */
    private ITravelApiConnector api() {
        return new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, RuntimeEnvironment.getApplication());
    }

    @Test
    public void checkInThroughToTheBoardingPass() throws Exception {
        Host host = TripSteps.startToMyTrips();
        TripSteps.addTrip(host, "AB2CD", "TAN");
        host.step("click=AB2CD");
        host.step("click=button_book_flight_holdbook_call_us_to_make_payment");
        assertTrue(host.screenText(), host.screenText().contains("Dangerous goods"));
        host.step("click=proceed_btn");
        assertTrue(host.screenText(), host.screenText().contains("Select a seat"));
        // A tap on "C" picks the first free seat with that letter, which here is 11C.
        host.step("click=C"); // the first free C seat: 11C
        host.step("click=SaveBtn");

        String pass = host.screenText();
        assertTrue(pass, pass.contains("header_title: Boarding Pass"));
        assertTrue(pass, pass.contains("tv_boardingPass_seat_seat_number_val: 11C"));
        assertTrue(pass, pass.contains("tv_boardingPass_flight_val: IT1234"));
        ImageView barcode = host.top().findViewById(R.id.iv_boardingPassPicture);
        // A null drawable would mean the barcode was never drawn into the image view.
        assertNotNull("barcode image", barcode.getDrawable());

        // the next lookup of the check-in system shows the passenger checked in on that seat
        CheckinPassengers after = api().getCheckinPassengers(TripSteps.departureDate(server.get(), "AB2CD", 0), "1234", "KUL", "AB2CD",
                null, null, false, null, false);
        // Reading back through the API shows the check-in and seat were stored by the server, not
        // only shown on screen.
        Flight flight = after.getPassengers().get(0).getFlights().get(0);
        assertTrue(flight.isCheckedIn());
        assertEquals("11C", flight.getSeatNumber());
    }

    @Test
    public void aFetchedPassIsStoredOnceInATripThatHoldsTwoPasses() throws Exception {
        Host host = TripSteps.startToMyTrips();
        TripSteps.addTrip(host, "AB2CD", "TAN");
        // the stored trip already holds two passes of earlier flights
        UserProfile profile = UserProfile.getInstance(RuntimeEnvironment.getApplication());
        // The trip list is changed and stored back through setTripBoarding before the trip is
        // opened, so the check-in flow reads the two held passes.
        List<TripBoarding> trips = profile.getTripBoarding();
        List<BoardingPass> held = new ArrayList<>();
        held.add(heldPass(11111111, "1201", "BKI"));
        held.add(heldPass(22222222, "1202", "KUL"));
        trips.get(0).setBoardingPasses(held);
        profile.setTripBoarding(trips);
        host.step("click=AB2CD");
        host.step("click=button_book_flight_holdbook_call_us_to_make_payment");
        host.step("click=proceed_btn");
        host.step("click=C");
        host.step("click=SaveBtn");
        assertTrue(host.screenText(), host.screenText().contains("header_title: Boarding Pass"));

        List<String> stored = new ArrayList<>();
        for (BoardingPass bp : profile.getTripBoarding().get(0).getBoardingPasses())
            stored.add(bp.getFlightNumber());
        // Exact order and count: the two held passes stay first, and the new 1234 pass is added
        // once after them.
        assertEquals("[1201, 1202, 1234]", stored.toString());
    }

    /**
     * Builds a pass for the same e-ticket, name and booking as AB2CD. The departure is the other
     * airport of the pair: an arrival at BKI departs from KUL, and an arrival at KUL departs from
     * BKI.
     */
    private static BoardingPass heldPass(int bpId, String flightNumber, String arrivalAirport) {
        BoardingPass bp = new BoardingPass();
        bp.setBpId(bpId);
        bp.setFlightNumber(flightNumber);
        bp.setDepAirport("KUL".equals(arrivalAirport) ? "BKI" : "KUL");
        bp.setArrivalAirport(arrivalAirport);
        bp.seteTicket("2321234500011");
        bp.setFirstName("ALEX");
        bp.setLastName("TAN");
        bp.setBookingRef("AB2CD");
        return bp;
    }

    @Test
    public void aHeldSeatIsChangedOnTheSeatMapWithThePassportOfTheProfile() throws Exception {
        Host host = TripSteps.startToMenu();
        Country malaysia = new Country("Malaysia", "MY", "MYS", "my.png");
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 5);
        Calendar born = Calendar.getInstance();
        born.set(1980, Calendar.JULY, 2);
        List<TravelDocument> passports = new ArrayList<>();
        passports.add(new TravelDocument(malaysia, expiry.getTime(), "A12345678", malaysia, "DAVID", "LEE", born.getTime(), "M"));
        TravelerInfo david = new TravelerInfo(new NameDetails("MR", "DAVID", "", "LEE", false), null, new ArrayList<>(),
                new ArrayList<>(), passports, null, null, true);
        david.setBirthDate(born.getTime());
        // The profile passport must be in place before the trip opens, since the travel document
        // screen fills from it.
        UserProfile.getInstance(RuntimeEnvironment.getApplication()).setTravelerInfo(david);
        host.step("click=My Trips");
        TripSteps.addTrip(host, "EF3GH", "LEE");
        host.step("click=EF3GH");
        host.step("click=button_book_flight_holdbook_call_us_to_make_payment");
        host.step("click=proceed_btn");
        String passport = host.screenText();
        // The passport number shows that the document screen took its data from the profile
        // traveller.
        assertTrue(passport, passport.contains("A12345678"));
        host.step("click=SaveBtn");
        host.step("click=SaveBtn"); // confirms the travel document
        assertTrue(host.screenText(), host.screenText().contains("Do you want seat 12A?"));
        host.step("click=RemoveBtn");
        // Declining 12A and then tapping "D" picks the first free D seat, so the held seat has to
        // be released for 10D to replace it.
        host.step("click=D"); // the first free D seat: 10D
        host.step("click=SaveBtn");

        String pass = host.screenText();
        assertTrue(pass, pass.contains("tv_boardingPass_seat_seat_number_val: 10D"));
        Book booking = api().getBookingInformationByRefId("EF3GH");
        List<String> seats = new ArrayList<>();
        // Each key is getSeatNumber() then getSeatRow(), matching the 10D form the seat map shows.
        // Only requests for flight 1301 are kept.
        for (SeatRequest r : booking.getAirReservations().getSeatRequest())
            if ("1301".equals(r.getFlightNumber()))
                seats.add(r.getSeatNumber() + r.getSeatRow());
        assertTrue(seats.toString(), seats.contains("10D") && !seats.contains("12A"));
        CheckinPassengers after = api().getCheckinPassengers(TripSteps.departureDate(server.get(), "EF3GH", 0), "1301", "KUL", "EF3GH",
                null, null, false, null, false);
        assertEquals("2", after.getPassengers().get(0).getApistatus()); // the travel document was sent
    }

    @Test
    public void aSeatChosenAfterCheckInClosedTellsSo() throws Exception {
        Host host = TripSteps.startToMyTrips();
        TripSteps.addTrip(host, "AB2CD", "TAN");
        host.step("click=AB2CD");
        host.step("click=button_book_flight_holdbook_call_us_to_make_payment");
        host.step("click=proceed_btn");
        // the user stays on the seat map until check-in has closed: the time left is now below the limit
        AppConfig.getInstance(RuntimeEnvironment.getApplication()).getCheckinConfig().setAllowCheckinMinMinutesBeforeDeparture(7 * 24 * 60);
        host.step("click=C");
        host.step("click=SaveBtn");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("Online check-in is closed for this flight."));
    }
}
