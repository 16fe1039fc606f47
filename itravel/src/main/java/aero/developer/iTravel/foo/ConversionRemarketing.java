/*
 * Builds the parameter set for a "shop" remarketing event from a booking session and prints the
 * session and each parameter to standard output. A static instance is shared through getInstance
 * and is created on first use. Dates are written as year-month-day, and the trip counts as a round
 * trip only when an arrival date is set.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.objects.BookingSession;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConversionRemarketing {

    private static ConversionRemarketing instance;

    public ConversionRemarketing() {
        // Every construction, including a direct call to this public constructor, replaces the
        // shared instance with the newest object.
        instance = this;
    }

    public static ConversionRemarketing getInstance() {
        // The new object registers itself in the constructor, so its result is not assigned here.
        if (instance == null) new ConversionRemarketing();
        return instance;
    }

    // collects the shop request parameters and prints them to the console
    public void sendShopRequests(BookingSession bookingSession) {
        System.out.println("bookingSession: " + bookingSession.toString());
        Context context = AppController.getInstance().getApplicationContext();

        // A HashMap, so the printed order does not follow the order of the puts.
        Map<String, String> params = new HashMap<String, String>();
        params.put("action_type", "shop");
        params.put("class_type", bookingSession.getCabin(context));
        params.put("trip_type", tripType(bookingSession.getArrDate()));
        params.put("route_origin", bookingSession.getLastFromCountryCode());
        params.put("route_destination", bookingSession.getLastToCountryCode());
        params.put("outbound_date", getFormattedDate(bookingSession.getDepDate()));
        // For a one-way trip the arrival date is null, so inbound_date is stored as null and
        // printed as "null".
        params.put("inbound_date", getFormattedDate(bookingSession.getArrDate()));
        params.put("number_adult_pax", String.valueOf(bookingSession.getAdultCount()));
        params.put("number_child_pax", String.valueOf(bookingSession.getChildCount()));
        params.put("number_infant_pax", String.valueOf(bookingSession.getInfantCount()));

        Set<String> keys = params.keySet();
        for (String key : keys) {
            String value = params.get(key);
            System.out.println("params: " + key + " = " + value);
        }
    }

    private String getFormattedDate(Calendar date) {
        String strdate = null;
        // A new formatter is made on each call; the pattern gives a four-digit year and
        // zero-padded month and day, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        if (date != null) strdate = formatter.format(date.getTime());
        return strdate;
    }

    private String tripType(Calendar arrDate) {
        String type = "ONEWAY";
        // Only whether an arrival date is present decides the type; its value is not checked.
        if (arrDate != null) type = "ROUNDTRIP";
        return type;
    }

}
