/*
 * Checks that links to the app's host open the matching screen, or fall back to MainNavigation
 * when they fail to validate. Before each test the app is started once and brought to
 * MainNavigation, because a link is checked against the config cached by that run. Each test then
 * sends a link as a "view=" step and inspects the top activity, its intent extras or the screen
 * text. Deals and loyalty links are followed after signedUpTraveller has stored a named profile.
 * Flight dates inside links are built from LocalDate.now, so the answers concern today or
 * tomorrow.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import aero.developer.iTravel.foo.fragments.profile.MainProfileList;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import host.Host;

/** Links to the app's host (R.string.DEEP_LINKING_API_URI) open their screens through ParseDeepLinkActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DeepLinkTest {
    /**
     * Base of every link. The path that follows picks the screen, for example "flifo/<date>/IT200"
     * or "booking/KUL/SIN/2/Economy".
     */
    private static final String LINK = "http://itravel.example.com/";
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Recreated in startAppOnce before each test; all of a test's steps go through this one Host.
     */
    private Host host;

    @Before
    public void startAppOnce() throws Exception {
        // A link is checked against the cached config, so the app has run once before.
        host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        // RemoveBtn is dismissed only when it is shown, so every test starts from the
        // MainNavigation that the next line requires.
        if (host.screenText().contains("RemoveBtn")) host.step("click=RemoveBtn");
        assertEquals(MainNavigation.class, host.top().getClass());
    }

    @Test
    public void flightStatusLinksShowTheStatusOfTheFlightOrRoute() throws Exception {
        // Tomorrow in the yyyy-MM-dd form that LocalDate.toString gives, which is the date segment
        // the flifo path is sent with.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        host.step("view=" + LINK + "flifo/" + tomorrow + "/IT200");
        // The status list is shown inside ParseDeepLinkActivity itself rather than in another
        // activity.
        assertEquals(ParseDeepLinkActivity.class, host.top().getClass());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("FlightNum: IT 200") && screen.contains("status: Scheduled"));
        assertTrue(screen, screen.contains("header_fullfromto: Kuala Lumpur to Singapore"));

        // A route link takes origin then destination. IT 200 flies KUL to Singapore, so its
        // absence shows that the earlier flight result was replaced.
        host.step("view=" + LINK + "status/" + tomorrow + "/KUL/PEN");
        screen = host.screenText();
        assertTrue(screen, screen.contains("FlightNum: IT 100") && screen.contains("FlightNum: IT 102"));
        assertFalse(screen, screen.contains("IT 200"));
    }

    @Test
    public void timetableLinkShowsTomorrowsFlightsOfTheRoute() throws Exception {
        // The timetable link carries no date. Its first airport fills et_dep and the second fills
        // et_arr, and both are shown in brackets.
        host.step("view=" + LINK + "timetable/SIN/KUL");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("et_dep: [SIN]") && screen.contains("et_arr: [KUL]"));
        assertTrue(screen, screen.contains("FlightNum: IT 201") && screen.contains("FlightNum: IT 203"));
    }

    @Test
    public void dealsLinkShowsTheDealsOfItsAirport() throws Exception {
        // Deals links need a named traveller, so one is stored before the link is followed.
        signedUpTraveller();
        host.step("view=" + LINK + "deals/menu/offers/PEN");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("hint=Deals from PEN"));
        assertTrue(screen, screen.contains("tv_from: PEN") && screen.contains("tv_book_result_header_airportTo: SIN"));

        // Without an airport the deals are those of the traveller's favourite airport.
        host.step("view=" + LINK + "deals/menu/offers");
        screen = host.screenText();
        assertTrue(screen, screen.contains("hint=Deals from KUL") && screen.contains("tv_book_result_header_airportTo: NRT"));
    }

    @Test
    public void bookingLinkOpensOneSearchWithItsValues() throws Exception {
        // The activity depth before the link is recorded so the check below can count how many
        // screens the link leaves behind.
        int depth = host.depth();
        host.step("view=" + LINK + "booking/KUL/SIN/2/Economy");
        assertEquals(MapActivity.class, host.top().getClass());
        // The link itself has finished; below the search is the main menu only.
        assertEquals(depth + 2, host.depth());
        // The path segments map in order to the departure airport, arrival airport and passenger
        // count extras. The last segment, Economy, is not checked here.
        Intent search = host.top().getIntent();
        assertEquals("KUL", search.getStringExtra("bdp_DepAirport"));
        assertEquals("SIN", search.getStringExtra("bdp_ArrAirport"));
        assertEquals(2, search.getIntExtra("bdp_PassengerCount", 0));
    }

    @Test
    public void loyaltyLinkOpensTheProfileWhenNotSignedIn() throws Exception {
        signedUpTraveller();
        host.step("view=" + LINK + "loyalty");
        // With no loyalty member signed in, the link ends on the profile list inside
        // LauncherActivity rather than on a loyalty screen.
        assertEquals(LauncherActivity.class, host.top().getClass());
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager()
                .findFragmentById(R.id.ProfileContent) instanceof MainProfileList);
    }

    @Test
    public void linksThatDoNotValidateRestartTheApp() throws Exception {
        String today = LocalDate.now().toString();
        // The paths are a flifo date that is not a date, a flight number without digits, a route
        // with an unknown code, a timetable with an unknown code, deals for an unknown airport, a
        // check-in path and an unknown path.
        String[] invalid = { "flifo/someday/IT200", "flifo/" + today + "/IT", "flifo/" + today + "/KUL/XXX",
                "timetable/KUL/ABC", "deals/menu/offers/XYZ", "checkin/ABC123", "unknown" };
        signedUpTraveller();
        // All seven links go through the same Host in turn, so each one must land back on
        // MainNavigation. The path is the assertion message, so a failure shows which link it was.
        for (String path : invalid) {
            host.step("view=" + LINK + path);
            assertEquals(path, MainNavigation.class, host.top().getClass());
        }
    }

    /** A traveller profile with a name, as sign-up leaves it (deals and loyalty links need one). */
    private static void signedUpTraveller() {
        TravelerInfo traveller = new TravelerInfo();
        traveller.setNameDetails(new NameDetails("Ms", "Aminah", "", "Yusof", false));
        // The profile is kept in the UserProfile singleton, where the deals and loyalty links read
        // it, for the rest of the test.
        UserProfile.getInstance(RuntimeEnvironment.getApplication()).setTravelerInfo(traveller);
    }
}
