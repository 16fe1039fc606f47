/*
 * Drives the loyalty flows through a Host that replays UI steps written as "action=target=value"
 * strings, then checks the screen text the host reports and the LoggedUser held by the UserProfile
 * singleton. The StandInServer rule gives each test a freshly started server and cleared static
 * state, so the accounts these tests use must exist on that server. start() leaves the main menu
 * in front. signIn only fills and submits a form that is already open, and storedUser reads back
 * what sign-in or sign-out stored.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.UserProfile;
import host.Host;

/** Loyalty: sign in from the main menu footer, wrong password, sign up then sign in, sign out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LoyaltyTest {
    @Rule
    public final StandInServer server = new StandInServer();
    private Host host;

    @Before
    public void start() throws Exception {
        // Launches the app with an empty intent; the RemoveBtn click that follows is what lets
        // every test name main-menu rows and footer items directly.
        host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        host.step("click=RemoveBtn");
    }

    /**
     * Opens nothing itself: callers first click "Sign in", or "Logout" while it offers sign-in, so
     * that these field ids exist on screen.
     */
    private void signIn(String number, String password) throws Exception {
        host.step("type=LoyalityNumber=" + number);
        host.step("type=LoyalityPassword=" + password);
        host.step("click=Login");
    }

    /**
     * Goes through the profile of the top activity; getTravelerInfo() is dereferenced without a
     * check, so call this only once a sign-in has stored traveller info.
     */
    private LoggedUser storedUser() {
        return UserProfile.getInstance(host.top()).getTravelerInfo().getLoggedUser();
    }

    @Test
    public void signInShowsTierMilesAndTheMilesList() throws Exception {
        // The tier, miles total and activity rows asserted here all come from the server's record
        // for this member number.
        host.step("click=Sign in");
        signIn("200300400", "gold5678");
        host.step("back"); // the profile form the first sign-in opens (no birth date yet)
        String footer = host.screenText();
        assertTrue(footer, footer.contains("Welcome, Daniel"));
        assertTrue(footer, footer.contains("Stand-in Miles #200300400 GOLD"));
        assertTrue(footer, footer.contains("58940 miles"));
        assertTrue(footer, footer.contains("Logout: Sign out"));

        // The miles list shows formatted dates and a grouped figure ("3,500"), so changing date or
        // number formatting in that list breaks these checks.
        host.step("click=goToProfile");
        host.step("click=My Miles");
        String miles = host.screenText();
        assertTrue(miles, miles.contains("tv_flightNumber: IT0088"));
        assertTrue(miles, miles.contains("tv_activityDate: Fri, Feb 2, 2024"));
        assertTrue(miles, miles.contains("in Jun 30, 2026"));
        assertTrue(miles, miles.contains("3,500"));
        assertTrue(miles, miles.contains("in 2027"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        // The server's error text must reach the dialog unchanged, and a refused sign-in must
        // leave getTravelerInfo() null rather than a partial record.
        host.step("click=Sign in");
        signIn("200300400", "gold9999");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("Sign-in failed"));
        assertTrue(screen, screen.contains("The membership number or the password is not correct."));
        host.step("back");
        assertNull(UserProfile.getInstance(host.top()).getTravelerInfo());
        assertTrue(host.screenText().contains("Sign up"));
    }

    @Test
    public void aNewMemberCanSignInWithTheNumberTheServerGave() throws Exception {
        // Sign-up creates the member on the server; the number is then read from the app's profile
        // and looked up in the server's LoyaltyHandler, and the email stored there must match the
        // one typed, tying the app's number to the server's record.
        host.step("click=Sign up");
        host.step("type=firstName=Nur");
        host.step("type=lastName=Hassan");
        host.step("type=email=nur.hassan@example.com");
        host.step("type=mobile=+60 12-555 0101");
        host.step("click=Signup");
        assertTrue(host.screenText(), host.screenText().contains("Your Stand-in Miles membership has been created."));
        // RemoveBtn closes the success message and header_rightAction finishes the profile form;
        // the footer then shows the new number with tier BLUE yet still offers sign-in.
        host.step("click=RemoveBtn");
        host.step("click=header_rightAction"); // the profile form after sign-up: Done
        String number = UserProfile.getInstance(host.top()).getTravelerInfo().getEnrichNumber();
        assertEquals(server.get().handler(stubs.itravel.LoyaltyHandler.class).member(number).get("email").getAsString(),
                "nur.hassan@example.com");
        String footer = host.screenText();
        assertTrue(footer, footer.contains("Stand-in Miles #" + number + " BLUE"));
        assertTrue(footer, footer.contains("Logout: Sign in")); // not signed in until the member signs in

        // While not signed in, the Logout button opens the sign-in form that signIn fills.
        host.step("click=Logout");
        signIn(number, "125550101"); // the first password: the mobile number
        footer = host.screenText();
        assertTrue(footer, footer.contains("Welcome, Nur"));
        assertTrue(footer, footer.contains("Logout: Sign out"));
    }

    @Test
    public void signOutKeepsTheMemberButForgetsThePassword() throws Exception {
        host.step("click=Sign in");
        // The password is kept as bytes after sign-in; signing out must null the password and
        // sign-in date but keep the member id, and the profile must then hide My Miles and offer
        // sign-in in its header.
        signIn("100200300", "blue1234");
        host.step("back");
        assertArrayEquals("blue1234".getBytes(), storedUser().getPassword());
        host.step("click=Logout");
        assertTrue(host.screenText(), host.screenText().contains("Logout: Sign in"));
        assertNull(storedUser().getPassword());
        assertNull(storedUser().getLoggedinDate());
        assertEquals("100200300", storedUser().getMemberId());

        host.step("click=goToProfile");
        String profile = host.screenText();
        assertFalse(profile, profile.contains("My Miles"));
        assertTrue(profile, profile.contains("header_rightAction: Sign in"));
    }
}
