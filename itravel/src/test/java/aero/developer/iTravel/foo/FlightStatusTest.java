/*
 * Exercises the flight status form reached from the main menu, searching by flight number and by
 * route. It also covers how a search ends when the answer is an error, when the network is down,
 * or when the screen has gone or been saved before the answer arrives. clockAt fixes the clock of
 * the FlifoHandler behind the StandInServer rule, so a status such as Departed or Landed follows a
 * chosen time of day rather than the moment the test runs. One test also feeds
 * TravelApiFlifoParser a transport failure directly, and the last two tests use
 * BookingSteps.clickUntilTheAnswerWaits to act while the answer is still pending.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import aero.developer.iTravel.foo.fragments.flightstatus.CheckFlightStatusList;
import aero.developer.iTravel.foo.objects.TravelApiFlifo;
import aero.developer.iTravel.foo.parsers.TravelApiFlifoParser;
import host.Host;
import stubs.itravel.FlifoHandler;

/** Flight status from the main menu: by flight number or by route, for the date in the form (today). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FlightStatusTest {
    /**
     * Each test gets its own server, and clockAt reaches its FlifoHandler through server.get().
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /** The stand-in's clock: today (the date the form sends) at a time of day in Kuala Lumpur. */
    private void clockAt(String time) {
        // The instant is built in Kuala Lumpur's zone, so "08:30" means 08:30 local time on
        // today's date, which is 00:30 UTC at that zone's fixed +8 offset.
        ZoneId kul = ZoneId.of("Asia/Kuala_Lumpur");
        // Only the handler's clock is fixed. The date part uses LocalDate.now() to match the date
        // the form sends.
        server.get().handler(FlifoHandler.class).setClock(Clock.fixed(
                LocalDate.now().atTime(LocalTime.parse(time)).atZone(kul).toInstant(), kul));
    }

    private Host flightStatusForm() throws Exception {
        Host host = BookingSteps.startToMenu();
        host.step("click=Flight Status");
        // Flight Status opens in LauncherActivity, whose ProfileContent container later holds the
        // result list.
        assertEquals(LauncherActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void statusByFlightNumber() throws Exception {
        // At 08:30, IT 200 (08:00 to 09:00) has left but not yet arrived, which is why Departed is
        // expected rather than Scheduled or Landed.
        clockAt("08:30");
        Host host = flightStatusForm();
        host.step("type=flightNumber=IT200");
        host.step("click=checkFlightStatusAction");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("header_fullfromto: Kuala Lumpur to Singapore"));
        // Times are shown in 12-hour form with AM/PM, and the flight number is split into airline
        // code and number.
        assertTrue(screen, screen.contains("FlightNum: IT 200") && screen.contains("DepartureTime: 08:00 AM")
                && screen.contains("ArrivalTime: 09:00 AM") && screen.contains("gate: E4"));
        assertTrue(screen, screen.contains("status: Departed"));
    }

    @Test
    public void statusByRoute() throws Exception {
        // At noon IT 100 is expected to have landed and IT 102 is still to come, so the two
        // statuses below depend on this time.
        clockAt("12:00");
        Host host = flightStatusForm();
        host.step("type=et_dep=KUL");
        host.step("pick=lv_suggestionList=0");
        host.step("type=et_arr=PEN");
        host.step("pick=lv_suggestionList=0");
        host.step("click=checkFlightStatusAction_fromto");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("header_fullfromto: Kuala Lumpur to Penang"));
        // These are positions in the screen text, and IT 100 must come before IT 102.
        int first = screen.indexOf("FlightNum: IT 100"), second = screen.indexOf("FlightNum: IT 102");
        assertTrue(screen, first >= 0 && second > first);
        // indexOf from a start position ties each status to a flight: Landed must fall between the
        // two entries, and Scheduled must fall after IT 102's.
        assertTrue(screen, screen.indexOf("status: Landed", first) < second && screen.indexOf("status: Scheduled", second) > second);
    }

    @Test
    public void flifoErrorsAreShownAndNoListOpens() throws Exception {
        Host host = flightStatusForm();
        host.step("type=flightNumber=IT999");
        host.step("click=checkFlightStatusAction");
        String screen = host.screenText();
        // The server's error text is shown on the form, and no row with a FlightNum appears.
        assertTrue(screen, screen.contains("Flight IT999 is not a flight of IT."));
        assertFalse(screen, screen.contains("FlightNum:"));

        // A transport failure reaches the parser as the RequestFail that HttpRequest writes in place of the body.
        TravelApiFlifo failed = new TravelApiFlifoParser(new JSONObject(
                "{\"status\":503,\"statusText\":\"RESPONSE_CODE_NOT_OK\",\"responseText\":\"503\",\"fail\":false,\"noResponse\":true}")).getObject();
        // With noResponse set, the parser returns an unsuccessful result holding exactly one
        // error, whose code is the responseText "503".
        assertFalse(failed.isSuccess());
        assertEquals(1, failed.getErrors().size());
        assertEquals("503", failed.getErrors().get(0).getCode());
        // Either no details list or an empty one is accepted.
        assertTrue(failed.getFlightInfoDetails() == null || failed.getFlightInfoDetails().isEmpty());
    }

    @Test
    public void aSearchWithoutNetworkClosesTheLoadingScreen() throws Exception {
        Host host = flightStatusForm();
        host.step("type=flightNumber=IT200");
        server.get().stop(); // the API host can't be reached
        host.step("click=checkFlightStatusAction");
        FragmentManager fm = ((FragmentActivity) host.top()).getSupportFragmentManager();
        // The loading fragment is looked up by tag; null means the failure path dismissed it
        // instead of leaving it open.
        assertTrue(fm.findFragmentByTag("LoadingScreen") == null);
    }

    @Test
    public void aSearchEndingAfterTheScreenClosedIsDropped() throws Exception {
        Host host = flightStatusForm();
        host.step("type=flightNumber=IT200");
        FragmentManager fm = ((FragmentActivity) host.top()).getSupportFragmentManager();
        // The form is captured before the click so it can be removed while the request is pending.
        Fragment form = fm.findFragmentByTag("CheckFlightStatus");
        BookingSteps.clickUntilTheAnswerWaits(host, "checkFlightStatusAction");
        // the screen closes before the answer is shown
        fm.beginTransaction().remove(form).commitNowAllowingStateLoss();
        host.step("wait");
        // The result list must not be placed into content whose form has been removed.
        assertFalse(fm.findFragmentById(R.id.ProfileContent) instanceof CheckFlightStatusList);
    }

    @Test
    public void aSearchEndingAfterTheAppWentToTheBackgroundOpensTheList() throws Exception {
        Host host = flightStatusForm();
        host.step("type=flightNumber=IT200");
        // This activity is kept so that its state can be saved below and its fragments inspected
        // afterwards.
        FragmentActivity activity = (FragmentActivity) host.top();
        BookingSteps.clickUntilTheAnswerWaits(host, "checkFlightStatusAction");
        // the user goes home before the answer is shown: the activity saves its state
        new android.app.Instrumentation().callActivityOnSaveInstanceState(activity, new android.os.Bundle());
        host.step("wait");
        // Even after its state was saved, this same activity shows the result list once the answer
        // arrives.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ProfileContent) instanceof CheckFlightStatusList);
    }
}
