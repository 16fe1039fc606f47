/*
 * Runs the checkout library's screens inside a Robolectric test, drawing them with native
 * graphics. run starts a CheckoutServer on its default port, and Host launches Caller. Caller
 * places a view model in the static CheckoutHolder, which the checkout then takes up. Host is
 * built with a busy check: it waits while the server is busy or loading() reports an action under
 * way. Steps from system properties run one by one, each followed by show, and the final screen is
 * saved as a PNG. The server is stopped in finally.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrotia.amadeuscheckout.CheckoutHolder;
import com.dalrotia.amadeuscheckout.R;
import com.dalrotia.amadeuscheckout.datamodel.BookingDetails;
import com.dalrotia.amadeuscheckout.datamodel.FlightDetails;
import com.dalrotia.amadeuscheckout.datamodel.PassengerDetails;
import com.dalrotia.amadeuscheckout.datamodel.TermsLink;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutConfig;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel;
import com.dalrotia.amadeuscheckout.views.CheckoutActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.checkout.CheckoutServer;

/**
 * The checkout's caller, as an example: pays session -Dppid (default PP1001) of the stand-in payment
 * page. Caller fills CheckoutHolder and starts CheckoutActivity for a result; the host shows the
 * screens and runs -Dsteps ("|"-separated: click=, type=, pick=, back, wait, and page=LABEL to press a
 * button on an open payment web page); the result is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutExample {

    /** The app's part: hands the checkout its view model and waits for its result. */
    public static class Caller extends Activity {
        /**
         * Shows the outcome text, so the last screenshot carries the result.
         */
        private TextView result;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            result = new TextView(this);
            setContentView(result);
            // The same id picks the checkout session in the config and the booking read from
            // sessions.json, so the two always match.
            String ppid = System.getProperty("ppid", "PP1001");
            // The callback scheme and host come from the checkout library's own string resources.
            CheckoutViewModel viewModel = new CheckoutViewModel(
                    new CheckoutConfig("http://127.0.0.1:" + CheckoutServer.DEFAULT_PORT + "/checkout/", ppid),
                    getString(R.string.am_callback_scheme), getString(R.string.am_callback_host));
            viewModel.setLocale(Locale.UK);
            viewModel.setBookingDetails(booking(ppid));
            viewModel.setTermsLinks(Collections.singletonList(
                    new TermsLink("Conditions of carriage", Uri.parse("https://www.example.com/conditions"))));
            // Set before the checkout starts, so it is in place when that screen opens. The finish
            // callback clears the static reference, and loading() reports false after that.
            CheckoutHolder.viewModel = viewModel;
            CheckoutHolder.finishCallback = () -> CheckoutHolder.viewModel = null;
            // Request code 1 is the only request this activity makes, and onActivityResult does
            // not check it.
            startActivityForResult(new Intent(this, CheckoutActivity.class), 1);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // data is null when the checkout ends without a result intent. Status and error then
            // print as "null" instead of throwing.
            String text = "Payment result: code " + resultCode + ", status " + (data == null ? null : data.getStringExtra("status"))
                    + ", error " + (data == null ? null : data.getStringExtra("error"));
            System.out.println("== result: " + text);
            result.setText(text);
        }

        /** The booking being paid (the one the stand-in's session holds). */
        private BookingDetails booking(String ppid) {
            // Reads the whole classpath resource into text, 4096 characters at a time.
            try (Reader in = new InputStreamReader(CheckoutServer.class.getResourceAsStream("/checkout/sessions.json"), StandardCharsets.UTF_8)) {
                StringBuilder text = new StringBuilder();
                char[] buf = new char[4096];
                for (int n; (n = in.read(buf)) > 0;) text.append(buf, 0, n);
                // Parses only what follows the first line. If there is no newline, indexOf gives
                // -1 and substring(0) parses the whole text.
                for (JsonElement s : JsonParser.parseString(text.substring(text.indexOf("\n") + 1)).getAsJsonObject().getAsJsonArray("sessions")) {
                    JsonObject session = s.getAsJsonObject();
                    // Sessions match on PPID; the first match is turned into the booking.
                    if (!session.get("PPID").getAsString().equals(ppid)) continue;
                    List<FlightDetails> flights = new ArrayList<>();
                    for (JsonElement f : session.getAsJsonObject("booking").getAsJsonArray("flights")) {
                        JsonObject o = f.getAsJsonObject();
                        flights.add(new FlightDetails(o.get("flightNumber").getAsString(), o.get("origin").getAsString(),
                                o.get("destination").getAsString(), o.get("departure").getAsString()));
                    }
                    List<PassengerDetails> passengers = new ArrayList<>();
                    for (JsonElement p : session.getAsJsonObject("booking").getAsJsonArray("passengers")) {
                        passengers.add(new PassengerDetails(p.getAsJsonObject().get("name").getAsString(), p.getAsJsonObject().get("type").getAsString()));
                    }
                    return new BookingDetails(flights, passengers);
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Reached when no session has the given ppid, so the view model gets a null booking.
            return null;
        }
    }

    @Test
    public void run() throws Exception {
        CheckoutServer server = CheckoutServer.start(CheckoutServer.DEFAULT_PORT);
        try {
            // Host treats the app as idle only when the server is not busy and no checkout action
            // is loading.
            Host host = new Host(() -> server.busy() || loading());
            host.start(host.intent(Caller.class.getName(), "", ""));
            host.show();
            // Steps split on "|" or on U+001F. Empty pieces are skipped, so an unset property or a
            // trailing separator runs nothing.
            for (String step : System.getProperty("steps", "").split("[|\u001f]")) {
                if (step.isEmpty()) continue;
                System.out.println("== step: " + step);
                host.step(step);
                host.show();
            }
            // The -Dout property sets where the screenshot goes; without it, the file is
            // checkout-screen.png in the working directory.
            host.screenshot(new File(System.getProperty("out", "checkout-screen.png")));
        } finally {
            // Runs even when a step throws, so the port is free for the next run.
            server.stop();
        }
    }

    /** An action of the checkout is under way (its answer not yet handled). */
    static boolean loading() {
        // Reads the static field once, so the null check and the call see the same view model. A
        // null loading value counts as not loading.
        CheckoutViewModel viewModel = CheckoutHolder.viewModel;
        return viewModel != null && Boolean.TRUE.equals(viewModel.getLoadingState().getValue());
    }
}
