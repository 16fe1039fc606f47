/*
 * Runs a flight search, decides what to do with its result, and looks up a currency exchange rate.
 * makeBooking takes passenger counts and cabin from the user's booking session and refuses the
 * search for adults with infants in a first cabin unless a resource flag allows it. Otherwise it
 * formats the dates as year-month-day and calls the API. checkDoNothing inspects the returned
 * options, starts an exchange-rate lookup for the first option's fare currency and returns a flag.
 * getCurrencyExchangeRate stores the rate in the booking session only when the device's currency
 * differs. The static canSearch flag is shared by init and makeBooking.
 */
package aero.developer.iTravel.foo.utils;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.UserProfile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.Calendar;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class BookingUtils {

    /**
     * Overwritten on every makeBooking call. After a null return, false means the cabin rule
     * blocked the search, while true means the API gave nothing or no departure date was set.
     */
    public static boolean canSearch = true;

    public static void init(boolean _canSearch) {
        canSearch = _canSearch;
    }

    /**
     * Returns null when the search is blocked, when depCalendarDate is null, or when the API
     * returns null; returns the API result otherwise.
     */
    public static ShopFlights makeBooking(FragmentActivity fact, final Context context, final Calendar depCalendarDate, final Calendar arrCalendarDate, Airport from, Airport to) {
        ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);

        String shopFrom = from.getCode();
        String shopTo = to.getCode();

        BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
        // Counts must be recalculated before the adult, child and infant getters below are read.
        bookingSession.calculateCountOfUserTypes(context, "BOOKCALENDAR:doInBackground");

        int shopAdults = bookingSession.getAdultCount();
        int shopChild = bookingSession.getChildCount();
        int shopInfants = bookingSession.getInfantCount();
        // The session's cabin number indexes the configured cabin class list; the chosen name is
        // then passed through the session's getCabin mapping.
        String shopCabin = AppConfig.getInstance(context).getCabinClasses().get(bookingSession.getCabinNumber());
        shopCabin = bookingSession.getCabin(shopCabin, context);

        boolean allowInfantsinFirstClass = context.getResources().getBoolean(R.bool.allowInfantsinFirstClass);

        // Case-insensitive substring test, so any cabin name containing "first" counts.
        boolean firstClass = shopCabin.toLowerCase().contains("first");
        boolean hasAdultsAndInfants = (shopAdults > 0 && shopInfants > 0) ? true : false;

        // Blocks only when all three hold: first cabin, at least one adult and one infant, and the
        // resource flag off. For a "First" cabin with 2 adults, 1 infant and the flag false,
        // canSearch becomes false and the method returns null.
        canSearch = (!firstClass || !hasAdultsAndInfants || allowInfantsinFirstClass) ? true : false;
        if (canSearch && depCalendarDate != null) {
            // Calendar.MONTH is zero-based, so index 2 becomes "03". The day is padded the same way,
            // so day 5 becomes "05".
            int mInt = depCalendarDate.get(Calendar.MONTH);
            String mString = String.valueOf(mInt + 1);
            if (mString.length() == 1)
                mString = "0" + mString;

            // Locale.US keeps the day padding in ASCII digits whatever the device locale is.
            String departureDate = "" + depCalendarDate.get(Calendar.YEAR) + "-" + mString + "-" + String.format(Locale.US, "%02d", depCalendarDate.get(Calendar.DATE));

            String shopdepCalendarDate = "";
            if (depCalendarDate != null)
                shopdepCalendarDate = departureDate;

            // Stays null for a one-way search, so the API call receives no return date.
            String shopRetDate = null;
            if (arrCalendarDate != null) {    // Return Flight

                mString = String.valueOf(arrCalendarDate.get(Calendar.MONTH) + 1);
                if (mString.length() == 1)
                    mString = "0" + mString;

                String arrivalDate = "" + arrCalendarDate.get(Calendar.YEAR) + "-" + mString + "-" + String.format(Locale.US, "%02d", arrCalendarDate.get(Calendar.DATE));
                shopRetDate = "";
                if (arrCalendarDate != null)
                    shopRetDate = arrivalDate;
            }

            System.out.println("Selected Formatted Dates: " + shopdepCalendarDate);
            System.out.println("Selected Formatted Dates: " + shopRetDate);

            System.out.println("getShopFlights:shopAdults - shopChild: " + shopAdults + " - " + shopChild);

            ShopFlights shopFlights = Tapi.getShopFlights(shopFrom, shopTo, shopAdults, shopChild, shopInfants, shopCabin, shopdepCalendarDate, shopRetDate);
            if (shopFlights != null)
                return shopFlights;
        }
        return null;
    }

    /**
     * The first block only triggers the exchange-rate lookup. It runs when options exist and the
     * trip is one-way or the first outbound option has return options, and it never sets the flag
     * to true. The result comes from the second block: true when the search succeeded with a
     * non-null option list, unless it is a round trip whose first option has no return options.
     * For example, a successful round trip whose first option has an empty return list gives
     * false, while a successful one-way search gives true even with an empty list.
     */
    public static boolean checkDoNothing(ShopFlights shopFlights, boolean roundTrip, Context context) {
        boolean doNothing = false;
        if (shopFlights.getOutboundOptions() != null) {
            int oSize = shopFlights.getOutboundOptions().size();
            if (oSize > 0) {
                List<OutboundOption> obo = shopFlights.getOutboundOptions();
                if (!roundTrip || (obo.get(0) != null && obo.get(0).getReturnOptions() != null && obo.get(0).getReturnOptions().size() > 0)) {
                    Log.e("DONOTHING", "0 doNothing: " + doNothing);
                    // Uses the first outbound option's fare currency as the source, with a
                    // conversion value of 1 so the rate is for one unit.
                    String currency = shopFlights.getOutboundOptions().get(0).getFareDetails().getFareCurrency();
                    Bundle b = new Bundle();
                    b.putString("fromCurrency", currency);
                    b.putDouble("conversionValue", 1);
                    getCurrencyExchangeRate(b, context);
                } else {
                    Log.e("DONOTHING", "1 doNothing: " + doNothing);
                    doNothing = false;
                }
            }
        }

        if (shopFlights.isSuccess()) {
            if (shopFlights.getOutboundOptions() != null) {
                List<OutboundOption> obo = shopFlights.getOutboundOptions();
                if (roundTrip && obo.size() > 0 && (obo.get(0).getReturnOptions() == null || obo.get(0).getReturnOptions().size() == 0)) {
                    Log.e("DONOTHING", "2 doNothing: " + doNothing);
                    doNothing = false;
                } else {
                    Log.e("DONOTHING", "3 doNothing: " + doNothing);
                    doNothing = true;
                }
            }
        }

        return doNothing;
    }


    /**
     * Currency.getInstance throws IllegalArgumentException for a locale without a supported
     * country. That exception is caught and leaves curr null, so no lookup happens. The API is
     * called only when the local and fare currency codes differ, ignoring case.
     */
    public static void getCurrencyExchangeRate(final Bundle args, Context context) {
        ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);

        Currency curr = null;
        try {
            curr = Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
        }

        if (curr != null && args != null && args.getString("fromCurrency") != null && !curr.getCurrencyCode().equalsIgnoreCase(args.getString("fromCurrency"))) {
            CurrencyExchange currExchangeRate = Tapi.getCurrencyExchangeRate(args, curr.getCurrencyCode());
            currExchangeRate.setLocalCurrency(curr.getCurrencyCode());
            BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
            bookingSession.setCurrencyExchange(currExchangeRate);
            // The modified session is written back to the user profile after the exchange rate is
            // attached.
            UserProfile.getInstance(context).setBookingSession(bookingSession);
        }
    }

}
