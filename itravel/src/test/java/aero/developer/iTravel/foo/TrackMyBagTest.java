/*
 * Tests for bag tracking that drive the app from the main menu with Host steps and check the
 * results in screenText(), a text dump of the screen in which each view shows as "id: text". Every
 * UI test enters through trackMyBags(), types a reference into WRTRefnom and taps TrackBag. The
 * other checks skip the screens. They feed JSON straight to TravelApiDelayedBaggageParser and read
 * the resulting Baggage, or render one row through DelayedBagsAdapter. The first test also leaves
 * to MainNavigation and comes back, to check that the last reference is offered again.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aero.developer.iTravel.foo.adapters.DelayedBagsAdapter;
import aero.developer.iTravel.foo.objects.Baggage;
import aero.developer.iTravel.foo.parsers.TravelApiDelayedBaggageParser;
import host.Host;

/** Track my bag from the main menu: a delayed-baggage file by its WorldTracer reference. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TrackMyBagTest {
    /**
     * As a JUnit rule, a new instance wraps each test method, so no test sees state left by
     * another.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Starts the app through BookingSteps.startToMenu() and opens the tracking form, so every UI
     * test begins on the same screen.
     */
    private Host trackMyBags() throws Exception {
        Host host = BookingSteps.startToMenu();
        host.step("click=Track My Bags");
        return host;
    }

    @Test
    public void aFileShowsItsPassengersAndBagsAndIsRemembered() throws Exception {
        Host host = trackMyBags();
        // The reference is typed in lower case with spaces at both ends, and the assertions below
        // expect KULIT10001, so the app trims and upper-cases it before showing it.
        host.step("type=WRTRefnom= kulit10001 ");
        host.step("click=TrackBag");
        String screen = host.screenText();
        // The count "2 Bags" matches the two tags, IT123456 and IT123457, asserted below.
        assertTrue(screen, screen.contains("tv_Wrt_Num: KULIT10001") && screen.contains("tv_bagsnumber: 2 Bags"));
        assertTrue(screen, screen.contains("tv_fullname: AMINAH BINTI YUSOF HASSAN BIN ALI"));
        assertTrue(screen, screen.contains("tv_bag_tag: IT123456") && screen.contains("tv_bag_status: Status: Bag located at SIN"));
        assertTrue(screen, screen.contains("tv_bag_tag: IT123457"));
        // Back to the menu and in again: the form offers the reference last tracked.
        host.step("click=header_leftAction");
        // Two presses are needed: the first leaves the result screen and the second leaves the
        // form, which reaches MainNavigation.
        host.step("click=header_leftAction");
        assertEquals(MainNavigation.class, host.top().getClass());
        host.step("click=Track My Bags");
        // The brackets show the field's current text, which is the trimmed, upper-case reference
        // and not the raw input typed earlier.
        assertTrue(host.screenText(), host.screenText().contains("WRTRefnom: [KULIT10001]"));
    }

    @Test
    public void anUnknownFileOrAFailedCallShowsTheError() throws Exception {
        Host host = trackMyBags();
        host.step("type=WRTRefnom=KULIT99999");
        host.step("click=TrackBag");
        String screen = host.screenText();
        // An unknown reference gives a "Bag tracking" message that names the reference the user
        // typed.
        assertTrue(screen, screen.contains("Bag tracking") && screen.contains("No delayed baggage file KULIT99999 was found."));
        // No result views are rendered for a failure, so no bag count appears.
        assertFalse(screen, screen.contains("tv_bagsnumber"));

        // A transport failure reaches the parser as the RequestFail that HttpRequest writes in place of the body.
        Baggage failed = new TravelApiDelayedBaggageParser(new JSONObject(
                "{\"status\":-2,\"statusText\":\"No_Internet\",\"responseText\":\"Internet Connection Problem\",\"fail\":false,\"noResponse\":true}")).getObject();
        // The body has a status of -2 and no success field, so the file counts as failed.
        assertFalse(failed.isSuccess());
        // The error code is the numeric status as a string, and its message is taken from
        // responseText.
        assertEquals("-2", failed.getErrors().get(0).getCode());
        assertEquals("Internet Connection Problem", failed.getErrors().get(0).getMessage());
        // A failed file still returns an empty bag list rather than null, so callers can iterate
        // it without a check.
        assertTrue(failed.getDelayedBags().isEmpty());
    }

    @Test
    public void aFileWithoutPhonesKeepsItsBagsAndItsHomeAddress() throws Exception {
        // A null phones or tempAddress must not stop parsing; the bags and the permanent address
        // are still read.
        Baggage file = new TravelApiDelayedBaggageParser(new JSONObject("{\"success\":true,\"authorisedAPI\":true,"
                + "\"passengerFullNames\":[\"LIM WEI MING\"],\"passengerSurnames\":[\"LIM\"],\"phones\":null,\"tempAddress\":null,"
                + "\"permanentAddress\":{\"formatted\":false,\"addressLines\":[\"8 Lebuh Pantai\"]},"
                + "\"delayedBags\":[{\"bagTag\":\"IT654321\",\"status\":[\"Status: Tracing in progress\"]}]}")).getObject();
        assertEquals("IT654321", file.getDelayedBags().get(0).getBagTag());
        assertEquals("8 Lebuh Pantai", file.getPermanentAddress().getAddressLines().get(0));
    }

    @Test
    public void aBagWithoutATypeIsListed() throws Exception {
        Baggage file = new TravelApiDelayedBaggageParser(new JSONObject("{\"success\":true,\"authorisedAPI\":true,"
                + "\"passengerFullNames\":[\"LIM WEI MING\"],\"passengerSurnames\":[\"LIM\"],\"phones\":null,\"tempAddress\":null,"
                + "\"delayedBags\":[{\"color\":\"BU\",\"bagTag\":\"IT654321\",\"status\":[\"Status: Tracing in progress\"]}]}")).getObject();
        // A real Activity from Robolectric supplies the context that the adapter needs to inflate
        // its row.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null convertView forces the adapter to inflate a fresh row, and the FrameLayout parent
        // provides layout params.
        View row = new DelayedBagsAdapter(activity, file.getDelayedBags()).getView(0, null, new FrameLayout(activity));
        // The tag is shown even though the bag has a color and no type, so a missing type does not
        // break the row.
        assertEquals("IT654321", ((TextView) row.findViewById(R.id.tv_bag_tag)).getText().toString());
    }
}
