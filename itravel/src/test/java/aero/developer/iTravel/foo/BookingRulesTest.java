/*
 * Drives the booking screens through a Host and reads results back from its screen text, and calls
 * the card and date utilities directly. Each screen test begins at BookingSteps.startToMenu, which
 * resets the calendar's static selection before starting the app. The route test narrows the
 * departure through the suggestion list, then reads which arrivals are offered. The value and
 * amount helpers pull a field from screenText lines of the form "id: value".
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.utils.CreditCardValidator;
import aero.developer.iTravel.foo.utils.Functions;
import host.Host;

/** The rules the booking rests on: valid routes, fare and tax sums, passenger counts, card checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingRulesTest {
    /**
     * A JUnit rule, so each test in this class gets the server set up before it runs and torn down
     * after it.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Returns the sorted airport codes offered as arrivals once the departure is fixed, so the
     * comparison does not depend on the order of the list.
     */
    private static List<String> arrivalsFrom(Host host, String from) throws Exception {
        host.step("type=et_dep=" + from);
        host.step("pick=lv_suggestionList=0");
        // Typing an empty arrival makes the suggestion list show every arrival for the chosen
        // departure rather than a filtered few.
        host.step("type=et_arr=");
        ListAdapter suggestions = ((ListView) host.find("lv_suggestionList")).getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) codes.add(((Airport) suggestions.getItem(i)).getCode());
        java.util.Collections.sort(codes);
        return codes;
    }

    @Test
    public void aDepartureOffersOnlyItsConfiguredRoutes() throws Exception {
        Host host = BookingSteps.startToMenu();
        host.step("click=Book a Flight");
        // "back" returns to the route form, so the second lookup starts again from the departure
        // field.
        assertEquals(List.of("KUL", "SIN"), arrivalsFrom(host, "PEN"));
        host.step("back");
        assertEquals(List.of("KUL"), arrivalsFrom(host, "LGK"));
    }

    /**
     * Returns the text after "id: " on the first screen line that starts with it. If no line
     * matches, it fails with the whole screen in the message, so a missing field shows what was on
     * screen.
     */
    private static String value(String screen, String id) {
        for (String line : screen.split("\n"))
            if (line.startsWith(id + ": ")) return line.substring(id.length() + 2);
        throw new AssertionError("no " + id + " in\n" + screen);
    }

    /**
     * Fails with NumberFormatException if the field holds text that is not a number.
     */
    private static double amount(String screen, String id) {
        return Double.parseDouble(value(screen, id));
    }

    @Test
    public void fareAndTaxesAddUpToTheTotalForTheWholeParty() throws Exception {
        Host host = BookingSteps.startToMenu();
        host.step("click=Book a Flight");
        host.step("click=header_rightAction");
        // One plus from the starting count of one gives the party of two that the details below
        // price.
        host.step("click=rl_user_button_plus");
        host.step("click=Done");
        BookingSteps.route(host, "KUL", "SIN");
        // Both days are in next month, so they always lie ahead. The 10th and 13th exist in every
        // month.
        BookingSteps.tapDay(host, BookingSteps.nextMonth(10));
        BookingSteps.tapDay(host, BookingSteps.nextMonth(13));
        host.step("click=button_findflights");

        // two adults, KUL-SIN 229.00 and back 229.00 each; taxes per adult MY 73.00 + 60.50, YQ 2 x 20.00
        host.step("click=1263.00");
        host.step("click=button_book_search_details_select_this_flight");
        host.step("click=1263.00");
        String details = host.screenText();
        assertEquals("PRICE FOR 2 PASSENGERS", value(details, "tv_book_flight_details_totalprice"));
        // Worked sums: fare 2 × (229.00 + 229.00) = 916.00; taxes per adult 73.00 + 60.50 + 2 ×
        // 20.00 = 173.50, times 2 = 347.00; total 916.00 + 347.00 = 1263.00.
        assertEquals(916.00, amount(details, "tv_book_flight_details_priceValue"), 0.001);
        assertEquals(347.00, amount(details, "tv_book_flight_details_taxesValue"), 0.001);
        assertEquals(1263.00, amount(details, "tv_book_flight_details_totalTripFare"), 0.001);

        host.step("click=button_book_search_details_select_this_flight");
        String summary = host.screenText();
        // The summary must repeat each of the four values from the details screen. Using the id as
        // the assertion message names the field that differs.
        for (String id : new String[] {"tv_book_flight_details_priceValue", "tv_book_flight_details_taxesValue",
                "tv_book_flight_details_totalTripFare", "tv_book_flight_details_totalprice"})
            assertEquals(id, value(details, id), value(summary, id));
        assertEquals("Taxes (2)", value(summary, "tv_book_flight_details_taxes"));
    }

    @Test
    public void passengerCountStaysBetweenOneAndNine() throws Exception {
        Host host = BookingSteps.startToMenu();
        host.step("click=Book a Flight");
        host.step("click=header_rightAction");
        // Ten presses from one would reach eleven, so a count of 9 shows the upper bound holds.
        // The ten presses down likewise test the lower bound of 1.
        for (int i = 0; i < 10; i++) host.step("click=rl_user_button_plus");
        assertEquals("9", value(host.screenText(), "tv_user_count"));
        for (int i = 0; i < 10; i++) host.step("click=rl_user_button_minus");
        assertEquals("1", value(host.screenText(), "tv_user_count"));
    }

    @Test
    public void cardNumbersAreCheckedByLuhnTypeAndExpiry() {
        assertTrue(CreditCardValidator.luhnCheck("4111111111111111"));
        assertTrue(CreditCardValidator.luhnCheck("79927398713"));
        // Luhn worked for 4111111111111111: doubling every second digit from the right gives 8 +
        // 7×2 = 22, the other eight 1s add 8, total 30, divisible by 10. Ending in 2 instead makes
        // the total 31, so this number fails.
        assertFalse(CreditCardValidator.luhnCheck("4111111111111112"));

        // the number as the card field groups it, with the grouping taken out again by the payment screens
        String typed = Functions.FormatCCString("4111111111111111");
        assertEquals("4111 1111 1111 1111", typed);
        // The spaces are removed before the type lookup, as the payment screens do, because the
        // grouped form is not a plain digit string.
        assertEquals(CreditCardPaymentInfo.CARD_CODE_VISA, CreditCardValidator.getCreditCardCompanyCode(typed.replace(" ", "")));
        assertEquals(CreditCardPaymentInfo.CARD_CODE_MASTERCARD, CreditCardValidator.getCreditCardCompanyCode("5555555555554444"));
        assertEquals(CreditCardPaymentInfo.CARD_CODE_AMEX, CreditCardValidator.getCreditCardCompanyCode("378282246310005"));
        assertNull(CreditCardValidator.getCreditCardCompanyCode("378282246310006")); // an Amex prefix failing Luhn
        assertNull(CreditCardValidator.getCreditCardCompanyCode("9111111111111111"));

        assertTrue(Functions.validateCardExpiryDate("12/2030"));
        // Month 13 is rejected, and so is a value without the slash that the MM/yyyy form needs.
        assertFalse(Functions.validateCardExpiryDate("13/2030"));
        assertFalse(Functions.validateCardExpiryDate("122030"));
        // Locale.US keeps the month digits ASCII whatever the default locale, so the string
        // matches the MM/yyyy form checked above.
        SimpleDateFormat mmyyyy = new SimpleDateFormat("MM/yyyy", Locale.US);
        Calendar month = Calendar.getInstance();
        assertEquals(0, Functions.getDiffDatebyMonthToNow(mmyyyy.format(month.getTime())));
        // Moving back one month also rolls the year back in January, so the expected -1 holds in
        // every month.
        month.add(Calendar.MONTH, -1);
        assertEquals(-1, Functions.getDiffDatebyMonthToNow(mmyyyy.format(month.getTime())));
    }
}
