/*
 * Checks the rules behind the loyalty and profile screens. These are the Functions checks for
 * names, emails and phone numbers; the membership number format for each programme, both at
 * sign-in and when adding a programme; and how the sign-in password is stored and reused once the
 * sign-in is old. The tests also cover the error and alternate-field paths of LoggedUserParser and
 * the passport filter in TravelerInfo. Each test starts the app and clicks RemoveBtn. The sign-in
 * tests drive screens with step commands, while the parser and passport tests build objects
 * directly. storedUser reads the member back from the UserProfile singleton, which is how the
 * tests see what sign-in kept.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import aero.developer.iTravel.foo.objects.Country;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.parsers.LoggedUserParser;
import aero.developer.iTravel.foo.utils.Functions;
import host.Host;

/** The rules the loyalty and profile jobs rest on: input checks, the stored password, the member parser, passports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LoyaltyRulesTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000. Because DAY is a long, 400 * DAY =
     * 34,560,000,000 does not overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    @Rule
    public final StandInServer server = new StandInServer();
    private Host host;

    @Before
    public void start() throws Exception {
        host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        // The click is unconditional, so each start here must show RemoveBtn.
        host.step("click=RemoveBtn");
    }

    private LoggedUser storedUser() {
        // This is the LoggedUser inside the stored TravelerInfo, so it is only meaningful once
        // sign-in or an earlier run has stored a traveller.
        return UserProfile.getInstance(host.top()).getTravelerInfo().getLoggedUser();
    }

    @Test
    public void namesEmailsAndPhoneNumbers() {
        // Letters with single spaces pass; a digit or a double space fails.
        assertTrue(Functions.isValidFirstName("Mei Ling"));
        assertFalse(Functions.isValidFirstName("D4niel"));
        assertFalse(Functions.isValidFirstName("Mei  Ling"));
        assertFalse(Functions.isValidLastName(""));
        assertTrue(Functions.isValidEmailAddress("nur.hassan@example.com"));
        assertFalse(Functions.isValidEmailAddress("nur.hassan@example"));
        assertFalse(Functions.isValidEmailAddress("nur hassan@example.com"));
        // Spaces and the dash are ignored, giving country code 60 and national number 123456789.
        // Input that is too short or not a number gives null.
        assertEquals(60, Functions.validatePhoneNumber(host.top(), "+60 12-345 6789").getCountryCode());
        assertEquals(123456789L, Functions.validatePhoneNumber(host.top(), "+60 12-345 6789").getNationalNumber());
        assertNull(Functions.validatePhoneNumber(host.top(), "+60 12"));
        assertNull(Functions.validatePhoneNumber(host.top(), "call me"));
    }

    @Test
    public void theMembershipNumberFollowsItsProgramme() throws Exception {
        host.step("click=Sign in");
        host.step("type=LoyalityNumber=PX1234567");
        host.step("type=LoyalityPassword=gold5678");
        host.step("click=Login");
        // PX1234567 has a letter prefix, so it fails the nine-digit rule of the sign-in form and
        // nothing is signed in.
        assertTrue(host.screenText().contains("Please enter a valid membership number (9 digits)."));
        host.step("back");
        // The password typed before is still in its field, so only the number is retyped.
        host.step("type=LoyalityNumber=200300400");
        host.step("click=Login");
        host.step("back");

        host.step("click=goToProfile");
        host.step("click=My Profile");
        host.step("click=Loyalty programmes");
        host.step("pick=ItemType=1"); // Partner Club: PX and 7 digits
        host.step("type=input_title=200300400");
        // The nine-digit number does not match Partner Club's PX form, so a toast reports it and
        // nothing is saved.
        host.step("click=SaveBtn");
        assertEquals("Please enter a valid membership number.", ShadowToast.getTextOfLatestToast());
        host.step("click=Loyalty programmes");
        host.step("pick=ItemType=1");
        host.step("type=input_title=PX1234567");
        host.step("click=SaveBtn");
        String detail = host.screenText();
        // The detail screen lists both programmes: the partner number just saved and the number
        // used to sign in.
        assertTrue(detail, detail.contains("Partner Club PX1234567"));
        assertTrue(detail, detail.contains("Stand-in Miles 200300400"));
    }

    @Test
    public void thePasswordIsKeptAsBytesAndSignsInAgainAfterADay() throws Exception {
        host.step("click=Sign in");
        host.step("type=LoyalityNumber=100200300");
        // The spaces around the password are typed on purpose, to show below that only the trimmed
        // value is stored.
        host.step("type=LoyalityPassword= blue1234 ");
        host.step("click=Login");
        host.step("back");
        assertArrayEquals("blue1234".getBytes(), storedUser().getPassword()); // trimmed, as sent

        // Clearing the static fields and starting a new Host acts like a relaunch, so the password
        // must come back from storage.
        FreshProcess.reset();
        host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        LoggedUser user = storedUser();
        assertArrayEquals("blue1234".getBytes(), user.getPassword());
        // Backdating the sign-in by two days makes it more than a day old.
        Date old = new Date(System.currentTimeMillis() - 2 * DAY);
        user.setLoggedinDate(old);
        TravelerInfo me = UserProfile.getInstance(host.top()).getTravelerInfo();
        // The changed TravelerInfo is handed back to UserProfile, so the profile sees the
        // backdated sign-in time.
        UserProfile.getInstance(host.top()).setTravelerInfo(me);

        host.step("click=goToProfile"); // the profile signs in again with the stored password
        Date renewed = storedUser().getLoggedinDate();
        // old + DAY is now minus one day, so a stored date past it can only come from a new
        // sign-in.
        assertTrue(renewed + " after " + old, renewed.getTime() > old.getTime() + DAY);
        // Signing in again keeps the same stored bytes.
        assertArrayEquals("blue1234".getBytes(), storedUser().getPassword());
    }

    @Test
    public void loggedUserParserErrorPaths() throws Exception {
        // a transport failure as HttpRequest reports it
        LoggedUser failed = new LoggedUserParser(new JSONObject(
                "{\"status\":503,\"statusText\":\"Service Unavailable\",\"responseText\":\"down\",\"fail\":true,\"noResponse\":false}"))
                .getObject();
        assertFalse(failed.isSuccess());
        // With fail set, the status becomes the error code and the responseText becomes the
        // message.
        assertEquals("503", failed.getErrors().get(0).getCode());
        assertEquals("down", failed.getErrors().get(0).getMessage());

        // the server's errors: no member fields are read
        LoggedUser refused = new LoggedUserParser(new JSONObject("{\"authorisedAPI\":true,\"success\":false,"
                + "\"Errors\":[{\"code\":\"LOY001\",\"type\":\"AUTHENTICATION_FAILED\",\"message\":\"No\"}],"
                + "\"memberId\":\"100200300\",\"firstName\":\"Aisha\",\"balance\":10}")).getObject();
        assertEquals("LOY001", refused.getErrors().get(0).getCode());
        // When success is false, the member fields in the same JSON are skipped, leaving null
        // names and a zero balance.
        assertNull(refused.getMemberId());
        assertNull(refused.getFirstName());
        assertEquals(0.0, refused.getBalance(), 0);

        // the alternate field names: bonus miles add to the balance
        LoggedUser alternate = new LoggedUserParser(new JSONObject("{\"authorisedAPI\":true,\"success\":true,\"Errors\":[],"
                + "\"givenNames\":\" Mei Ling \",\"surname\":\"Wong \",\"currentBalance\":1200,\"bonusMiles\":300,"
                + "\"currentTier\":\"SILVER\",\"expriringActivities\":[{\"year\":\"2027\",\"points\":50}]}")).getObject();
        // Names are trimmed, and the balance is currentBalance plus bonusMiles: 1200 + 300 = 1500.
        assertEquals("Mei Ling", alternate.getFirstName());
        assertEquals("Wong", alternate.getLastName());
        assertEquals(1500.0, alternate.getBalance(), 0);
        assertEquals("SILVER", alternate.getTier());
        assertEquals("2027", alternate.getExpriringActivities().get(0).getYear());

        // an answer without authorisation is a problem, and says so in its errors
        LoggedUserParser unauthorised = new LoggedUserParser(new JSONObject("{\"authorisedAPI\":false,\"success\":true,\"Errors\":[]}"));
        // noProblem is false because authorisedAPI is false, even though success is true and
        // Errors is empty. The parser adds its own error message.
        assertFalse(unauthorised.noProblem());
        assertEquals("Not Authorized to access server", unauthorised.getObject().getErrors().get(0).getMessage());

        // A null JSON still gives an object rather than null.
        assertNotNull(new LoggedUserParser(null).getObject());
    }

    @Test
    public void passportsExpiringTodayOrWithoutIssuingCountryAreDropped() {
        Country my = new Country("Malaysia", "MY", "MYS", "my.png");
        Date now = new Date();
        TravelerInfo traveller = new TravelerInfo();
        // The four documents expired a day ago, expire now, are valid without an issuing country,
        // and are valid with one. Only the last passes both checks.
        traveller.setTravelDocumentList(new ArrayList<TravelDocument>(Arrays.asList(
                new TravelDocument(my, new Date(now.getTime() - DAY), "EXPIRED", my, null, null, null, null),
                new TravelDocument(my, now, "TODAY", my, null, null, null, null),
                new TravelDocument(my, new Date(now.getTime() + 400 * DAY), "NOISSUER", null, null, null, null, null),
                new TravelDocument(my, new Date(now.getTime() + 400 * DAY), "VALID", my, null, null, null, null))));
        // The list read back holds only documents that expire after today and name an issuing
        // country.
        List<TravelDocument> kept = traveller.getTravelDocumentList();
        assertEquals(1, kept.size());
        assertEquals("VALID", kept.get(0).getPassportNumber());
    }
}
