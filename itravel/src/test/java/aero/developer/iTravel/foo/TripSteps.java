package aero.developer.iTravel.foo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.JsonObject;

import host.Host;
import stubs.itravel.ITravelServer;

/** The steps the trip tests share: start as a new process, open My Trips, add a trip by booking reference and last name. */
final class TripSteps {
    private TripSteps() {
    }

    /** Starts the app as the host would and opens My Trips from the main menu. */
    static Host startToMyTrips() throws Exception {
        Host host = startToMenu();
        host.step("click=My Trips");
        return host;
    }

    static Host startToMenu() throws Exception {
        return BookingSteps.startToMenu();
    }

    /** Add/Filter, the reference and the last name, Search. */
    static void addTrip(Host host, String bookingReference, String lastName) throws Exception {
        host.step("click=header_rightAction");
        host.step("type=input_text_bookref_Search=" + bookingReference);
        host.step("type=input_text_lastName_Search=" + lastName);
        host.step("click=button_search_boofref");
    }

    /** The local departure date (yyyy-MM-dd) of a flight of a stored booking, as the app sends it. */
    static String departureDate(ITravelServer server, String pnr, int odo) {
        return flight(server, pnr, odo).get("depScheduled").getAsString().substring(0, 10);
    }

    /** The stored booking's first flight now leaves in these minutes (and 50 seconds), written in its airport's zone as the API writes it. */
    static void departIn(ITravelServer server, String pnr, int minutes) {
        JsonObject flight = flight(server, pnr, 0);
        SimpleDateFormat api = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        api.setTimeZone(TimeZone.getTimeZone(flight.getAsJsonObject("departureAirport").get("timezone").getAsString()));
        flight.addProperty("depScheduled", api.format(new Date(System.currentTimeMillis() + minutes * 60000L + 50000L)));
    }

    private static JsonObject flight(ITravelServer server, String pnr, int odo) {
        return server.bookings().get(pnr).getAsJsonObject("airReservation").getAsJsonArray("originDestinationOptions")
                .get(odo).getAsJsonObject().getAsJsonArray("flights").get(0).getAsJsonObject();
    }
}
