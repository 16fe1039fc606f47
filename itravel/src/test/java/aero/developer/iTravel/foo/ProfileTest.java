/*
 * Checks that what the profile screens save survives a restart, and how two forms treat a country
 * typed over the one picked. Tests drive the forms through the Host, then either call
 * FreshProcess.reset and start a new Host so that UserProfile must be loaded from storage, or read
 * UserProfile straight away. signInAndFillPersonalData runs first wherever a signed-in owner is
 * needed, since the first sign-in opens the personal data form it completes. A third test starts
 * the app for a booking instead and saves the owner only once a phone number is given.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import host.Host;

/** The traveller profile: what the screens save is in User_Profile and read back by a new process. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ProfileTest {
    /**
     * Each test gets a new server and cleared statics, so no profile is carried over from an
     * earlier test.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Reassigned by each test, and again after the simulated restart, so the steps helper always
     * drives the newest host.
     */
    private Host host;

    /**
     * Replays the steps in the given order, stopping at the first one that throws.
     */
    private void steps(String... steps) throws Exception {
        for (String step : steps) host.step(step);
    }

    /** Starts the app, signs in and fills the personal data form that the first sign-in opens. */
    private void signInAndFillPersonalData() throws Exception {
        // The middle name is typed in lower case and title position 2 is picked; the restart
        // assertions expect "Wei" and "MR", so both depend on how the form capitalises names and
        // orders its titles.
        host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        steps("click=RemoveBtn", "click=Sign in", "type=LoyalityNumber=200300400", "type=LoyalityPassword=gold5678",
                "click=Login");
        steps("type=middleName=wei", "pick=title=2", "click=dateBirth", "type=datePicker=1985-03-09", "click=button1",
                "click=header_rightAction");
    }

    @Test
    public void profileEditsAreReadBackAfterARestart() throws Exception {
        signInAndFillPersonalData();
        // a passport and a phone number
        steps("click=goToProfile", "click=My Profile", "click=Passports", "type=passportNumber=A12345678",
                "type=aCountry=Malay", "pick=aCountry=0", "type=iCountry=Malay", "pick=iCountry=0", "click=ExpireDate",
                "type=datePicker=2031-05-20", "click=button1", "click=SaveBtn");
        // The phone is typed as one string and read back split. Worked example: "+60 12-345 6789"
        // gives code "60" and number "123456789", with the spaces and dash removed.
        steps("click=Phone numbers", "type=input_title=+60 12-345 6789", "click=SaveBtn", "click=header_leftAction");
        // a companion
        steps("click=Companions", "click=AddPassPortView", "pick=title=3", "type=firstName=aiko", "type=lastName=Tan",
                "click=BirthDate", "type=datePicker=2015-04-02", "click=button1", "click=header_rightAction",
                "click=header_leftAction");
        // a bag: type, then colour
        steps("click=Travel Preferences", "click=Bags", "click=AddPassPortView", "pick=listView1=1", "pick=listView1=6",
                "click=header_leftAction", "click=header_leftAction");
        // a GST company
        steps("click=GST Refund", "click=AddGSTView", "type=companyName=Tan Trading Sdn Bhd",
                "type=companyEmail=accounts@tantrading.example.com", "type=companyBNR=201901234567",
                "type=companyAddress=8 Jalan Sultan Ismail", "type=companyCity=Kuala Lumpur",
                "type=companyState=Wilayah Persekutuan", "type=companyCountry=Malay", "pick=companyCountry=0",
                "click=header_rightAction");

        // Clears static state as a new process would, so the UserProfile read below must come from
        // what the screens saved, not from memory.
        FreshProcess.reset();
        host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        UserProfile profile = UserProfile.getInstance(host.top());
        TravelerInfo me = profile.getTravelerInfo();
        assertEquals("Wei", me.getNameDetails().getMiddleName());
        assertEquals("MR", me.getNameDetails().getTitle());
        assertEquals("A12345678", me.getTravelDocumentList().get(0).getPassportNumber());
        assertEquals("Malaysia", me.getTravelDocumentList().get(0).getCountryOfIssue().getName());
        assertEquals("60", me.getPhoneNumberList().get(0).getCode());
        assertEquals("123456789", me.getPhoneNumberList().get(0).getNumber());
        assertEquals(1, me.getTravelPreferences().getBagProfile().size());
        // The companion typed in lower case comes back capitalised and, with the birth date
        // entered above, is listed as Child.
        List<TravelerInfo> companions = profile.getCompanionList();
        assertEquals("Aiko", companions.get(0).getNameDetails().getFirstName());
        assertEquals("Tan Trading Sdn Bhd", profile.getAppGSTs().get(0).getName());

        steps("click=goToProfile", "click=My Profile");
        String detail = host.screenText();
        // The detail joins first, middle and last names with single spaces and shows the passport
        // expiry in the medium date format.
        assertTrue(detail, detail.contains("Daniel Wei Tan"));
        assertTrue(detail, detail.contains("May 20, 2031"));
        assertTrue(detail, detail.contains("+60 12-345 6789 (Home)"));
        steps("click=header_leftAction", "click=Companions");
        assertTrue(host.screenText().contains("tv_user_type: Child"));
    }

    @Test
    public void startedForABookingItOpensTheProfileOrAddsTheTraveller() throws Exception {
        // Starting Splash with fromBookingHold=3 opens the add-traveller form; without a phone
        // number the save leaves one activity on the stack and getTravelerInfo() null. With the
        // number, the save finishes the activity and depth drops to 0.
        host = new Host(() -> false);
        host.start(host.intent(".Splash", "fromBookingHold=3", ""));
        steps("pick=title=4", "type=firstName=Siew Lan", "type=lastName=Tan", "click=BirthDate", "click=button1",
                "type=emailaddress=siewlan@example.com", "click=header_rightAction");
        assertEquals(1, host.depth()); // the owner needs a phone number: nothing saved yet
        assertNull(UserProfile.getInstance(host.top()).getTravelerInfo());
        steps("type=PhoneNumber=+65 9123 4567", "click=header_rightAction");
        assertEquals(0, host.depth()); // saved, back to the booking that asked

        host = new Host(() -> false);
        // fromBookingHold=2 opens the saved profile detail; with no middle name the detail shows
        // two spaces between the first and last names.
        host.start(host.intent(".Splash", "fromBookingHold=2", ""));
        String detail = host.screenText();
        assertTrue(detail, detail.contains("Siew Lan  Tan"));
        assertTrue(detail, detail.contains("+65 9123 4567 (Mobile)"));
        assertTrue(detail, detail.contains("siewlan@example.com"));
    }

    @Test
    public void aCountryTypedOverThePickedOneIsNotSaved() throws Exception {
        signInAndFillPersonalData();
        // Malaysia is picked, then "Singapore" is typed over it, so the field no longer matches
        // the pick; the save must store no passport, and a null list or an empty one both pass.
        steps("click=goToProfile", "click=My Profile", "click=Passports", "type=passportNumber=A12345678",
                "type=aCountry=Malay", "pick=aCountry=0", "type=aCountry=Singapore", "type=iCountry=Malay", "pick=iCountry=0",
                "click=ExpireDate", "type=datePicker=2031-05-20", "click=button1", "click=SaveBtn");
        List<aero.developer.iTravel.foo.objects.TravelDocument> docs =
                UserProfile.getInstance(host.top()).getTravelerInfo().getTravelDocumentList();
        assertTrue(String.valueOf(docs), docs == null || docs.isEmpty()); // the nationality shown is not the one picked
    }

    @Test
    public void aCompanyCountryTypedOverThePickedOneIsNotSaved() throws Exception {
        signInAndFillPersonalData();
        steps("click=goToProfile", "click=GST Refund", "click=AddGSTView", "type=companyName=Tan Trading Sdn Bhd",
                "type=companyEmail=accounts@tantrading.example.com", "type=companyBNR=201901234567",
                "type=companyAddress=8 Jalan Sultan Ismail", "type=companyCity=Kuala Lumpur",
                "type=companyState=Wilayah Persekutuan", "type=companyCountry=Malay", "pick=companyCountry=0",
                "type=companyCountry=Singapore", "click=header_rightAction");
        // Same rule for the GST company: a typed country that differs from the pick means no
        // company is stored.
        List<?> companies = UserProfile.getInstance(host.top()).getAppGSTs();
        assertTrue(String.valueOf(companies), companies == null || companies.isEmpty()); // the country shown is not the one picked
    }
}
