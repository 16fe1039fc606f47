/*
 * Drives the airline info screens through Host steps from the main menu, with a fresh
 * StandInServer rule for each test and Robolectric shadows setting the device's location and
 * installed packages. Helpers reach the menu or the airline info screen, and deviceAt places the
 * device before any screen is opened, so the fix is already there when the screens start. The
 * offices screen is flattened by officeGroups into one pipe-joined string of headers and titles,
 * so whole orders can be compared in one assertion. Outgoing calls and links are read from the
 * intents Host records as leaving the app.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import host.Host;

/** Airline info from the main menu (call centres, sales offices, timetable) and the menu's social button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AirlineInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInServer server = new StandInServer();

    private Host menu() throws Exception {
        return BookingSteps.startToMenu();
    }

    private Host airlineInfo() throws Exception {
        Host host = menu();
        host.step("click=Airline Info");
        return host;
    }

    /** The device's last known position. */
    private void deviceAt(double latitude, double longitude) {
        // Both location permissions are granted, but only the GPS provider is enabled and given a
        // last known fix, so code that checks the network provider finds it disabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time, so it is never older than a fix from another
        // provider.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The offices screen's group headers and titles, in order, e.g. "Nearest to you|Penang - Malaysia|All offices|...". */
    private static String officeGroups(Host host) {
        StringBuilder groups = new StringBuilder();
        // Screen lines have the form "id: text". Only WhereText and group_title lines are kept,
        // each cut after its first ": ", so "group_title: Penang - Malaysia" gives "Penang -
        // Malaysia". A "|" goes before every entry but the first.
        for (String line : host.screenText().split("\n"))
            if (line.startsWith("WhereText: ") || line.startsWith("group_title: "))
                groups.append(groups.length() > 0 ? "|" : "").append(line.substring(line.indexOf(": ") + 2));
        return groups.toString();
    }

    @Test
    public void callCentresListTheContactsAndCallTheTappedNumber() throws Exception {
        Host host = airlineInfo();
        host.step("click=Call Centres");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("group_title: Malaysia") && screen.contains("group_title: Singapore"));
        assertTrue(screen, screen.contains("titletext: Reservations (24 hours)") && screen.contains("Itemtext: +65 6123 4567"));
        host.step("click=+65 6123 4567");
        List<Intent> outside = host.outsideIntents();
        // The last recorded outside intent is the one the tap raised, even when earlier ones were
        // recorded.
        Intent call = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+65 6123 4567", call.getData().toString());
    }

    @Test
    public void salesOfficesShowTheNearestFirstAndOpenOnTheMap() throws Exception {
        // Penang lies within 500 km, so it heads a "Nearest to you" group. It is then listed again
        // under "All offices" with the others, in the order the assertion gives.
        deviceAt(5.41, 100.33); // George Town, Penang
        Host host = airlineInfo();
        host.step("click=Sales Offices");
        assertEquals("Nearest to you|Penang - Malaysia|All offices|Kuala Lumpur - Malaysia|Penang - Malaysia|Singapore - Singapore",
                officeGroups(host));
        // Tapping an office row opens the map screen for that office's country.
        host.step("click=Departure Hall");
        assertEquals(AirlinInfoMap.class, host.top().getClass());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("header_title: Penang") && screen.contains("Map: MY"));
    }

    @Test
    public void onlyAnOfficeWithin500KmCountsAsNearest() throws Exception {
        deviceAt(1.30, 103.85); // Singapore: the nearest is not the first office of the config
        Host host = airlineInfo();
        host.step("click=Sales Offices");
        // startsWith checks only that Singapore is the nearest office, not the rest of the list.
        assertTrue(officeGroups(host), officeGroups(host).startsWith("Nearest to you|Singapore - Singapore|All offices|"));
        host.step("click=Done");

        // FreshProcess.reset runs between the two visits, so the London visit does not start from
        // the state the Singapore visit left behind.
        FreshProcess.reset();
        deviceAt(51.5, -0.12); // London: every office is farther than 500 km
        host = airlineInfo();
        host.step("click=Sales Offices");
        // With no office within 500 km, the "Nearest to you" group is left out entirely and the
        // list starts at "All offices".
        assertEquals("All offices|Kuala Lumpur - Malaysia|Penang - Malaysia|Singapore - Singapore", officeGroups(host));
    }

    @Test
    public void theFilterFindsTheFirstOfficeWhenNoneIsNearest() throws Exception {
        deviceAt(51.5, -0.12); // London: every office is farther than 500 km
        Host host = airlineInfo();
        host.step("click=Sales Offices");
        // Typing "Kuala" leaves one office, and no "Nearest to you" group appears.
        host.step("type=search_box=Kuala");
        assertEquals("All offices|Kuala Lumpur - Malaysia", officeGroups(host));
    }

    @Test
    public void timetableOfARouteAndItsReturn() throws Exception {
        Host host = airlineInfo();
        host.step("click=Timetable");
        host.step("type=et_dep=KUL");
        // Each airport is chosen by picking the first suggestion the typed code brings up.
        host.step("pick=lv_suggestionList=0");
        host.step("type=et_arr=PEN");
        host.step("pick=lv_suggestionList=0");
        host.step("click=showTimetable");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("FlightNum: IT 100") && screen.contains("DepartureTime: 07:00 AM")
                && screen.contains("FlightNum: IT 102") && screen.contains("comments: Non-stop, 1h 0m"));
        // The return timetable swaps the route. Departure becomes PEN, only the flights IT 101 and
        // IT 103 are listed, and the outbound IT 100 is gone.
        host.step("click=Showreturntimetable");
        screen = host.screenText();
        assertTrue(screen, screen.contains("et_dep: [PEN]") && screen.contains("FlightNum: IT 101") && screen.contains("FlightNum: IT 103"));
        assertFalse(screen, screen.contains("FlightNum: IT 100"));
    }

    @Test
    public void socialButtonOpensTheLinkInTheInstalledApp() throws Exception {
        // A package is installed with only its name set, so the social menu offers that one app's
        // entry and no other. The tapped link must then be a VIEW intent aimed at that package.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        Host host = menu();
        host.step("click=socialBtn");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("Facebook") && !screen.contains("Twitter"));
        host.step("click=Facebook");
        List<Intent> outside = host.outsideIntents();
        Intent link = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("com.facebook.katana", link.getPackage());
        assertTrue(link.getDataString(), link.getDataString().startsWith("https://www.facebook.com/"));
    }
}
