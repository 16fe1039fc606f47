/*
 * Runs the main app's search and trip list jobs against the server rule. open launches the app
 * with a destination extra, steps drive clicks and typing by id or text, and assertions read the
 * screen text, where views appear as "id: text". Dates are counted in days from today, so every
 * run picks days ahead. The calendar helpers scroll to a month and click the day cell whose date
 * matches. Some tests reach into views, storage or the work manager to set up or check what the
 * screen cannot show.
 */
package com.dalrotia.mdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.sita.lab.resmobileweb.android.mh.R;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.calendarkit.calendar.DayCell;
import com.dalrotia.mdp.reduxAppStore.models.autocomplete.ListObject;
import com.dalrotia.mdp.searchpage.SearchActivity;
import com.dalrotia.mdp.searchpage.SearchResultsActivity;
import com.dalrotia.mdp.triplistpage.BoardingPassActivity;
import com.dalrotia.mdp.triplistpage.MyTripsActivity;
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView;
import com.dalrotia.mdp.uikit.autocomplete.storage.ListStorage;
import com.dalrotia.mdp.uikit.tabview.TabView;
import com.dalrotia.mercimdp.StandIn;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.SiteHandler;

/** The search and trip list jobs, from the main app's start with the destination a launch asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SearchJobsTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own rule instance.
     */
    @Rule
    public final StandIn server = new StandIn();

    private Host open(String destination) throws Exception {
        // Set on the server before the host starts, so the launch already reads it.
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        Host host = server.host();
        // The intent carries only the destination extra, which decides which page the app opens
        // first.
        host.start(host.intent("", "intent_key_destination=" + destination, ""));
        return host;
    }

    private static String day(int fromToday) {
        // LocalDate.toString gives yyyy-MM-dd, the same form cell() formats cell dates in, so the
        // strings compare directly.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** Clicks a day (yyyy-MM-dd) in the open calendar, its month scrolled into view. */
    private static void pick(Host host, String day) throws Exception {
        // The cell is searched only within the scrolled calendar; a day not found gives null and
        // fails the assert below.
        CalendarCellView cell = cell(scrollTo(host, LocalDate.parse(day)), day);
        assertTrue("no cell " + day, cell != null);
        cell.performClick();
        // Waits after the click so the calendar has updated before the next step reads it.
        host.step("wait");
    }

    private static View scrollTo(Host host, LocalDate date) throws Exception {
        CalendarPickerView months = (CalendarPickerView) host.find("calendarMonths");
        LocalDate now = LocalDate.now();
        // The list position is the number of months from the current one. For a current month of
        // March and a date in January of next year, 1 * 12 + 1 - 3 = 10.
        months.setSelection((date.getYear() - now.getYear()) * 12 + date.getMonthValue() - now.getMonthValue());
        host.step("wait");
        return months;
    }

    /**
     * Depth-first search of the view tree for the day's cell. Cells with no DayCell tag, and cells
     * of neighbouring months shown in the grid, are skipped, so each date matches once.
     */
    private static CalendarCellView cell(View view, String day) {
        if (view instanceof CalendarCellView) {
            DayCell cell = (DayCell) view.getTag();
            return cell != null && cell.isCurrentMonth()
                    && new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cell.getDate()).equals(day) ? (CalendarCellView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarCellView found = cell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void oneWaySearchWithAChildShowsTheDaysFlightsAndFares() throws Exception {
        Host host = open("SEARCH");
        assertEquals(SearchActivity.class, host.top().getClass());
        host.step("click=One way");
        host.step("click=arrivalContainer");
        host.step("type=searchBoxText=pen");
        host.step("click=Penang International");
        host.step("click=dateSelectorView");
        pick(host, day(5));
        host.step("click=calendarDone");
        // Several counters use plusButton as their id, so the children counter's button is found
        // inside paxChildren and clicked directly.
        host.top().findViewById(R.id.paxChildren).findViewById(R.id.plusButton).performClick();
        host.step("click=searchButton");

        assertEquals(SearchResultsActivity.class, host.top().getClass());
        String results = host.screenText();
        // one adult and a child at 75 %: 129 + 97
        assertTrue(results, results.contains("Outbound " + day(5)));
        assertTrue(results, results.contains("MH1140  KUL 06:30 - PEN 07:30  MYR 226"));
        // A one-way search shows no return bound.
        assertFalse(results, results.contains("Return"));
    }

    @Test
    public void returnSearchForTwoInBusinessShowsBothBounds() throws Exception {
        Host host = open("SEARCH");
        host.step("click=arrivalContainer");
        host.step("type=searchBoxText=sin");
        host.step("click=Changi");
        host.step("click=dateSelectorView");
        // the calendar: the country's public holidays, each day's lowest outbound fare, then after
        // the departure each return day's lowest inbound fare
        String calendar = host.screenText();
        // "-: 199" is a day's fare label with no id; the lowest outbound fares show before any day
        // is picked.
        assertTrue(calendar, calendar.contains("-: 199"));
        LocalDate christmas = LocalDate.of(LocalDate.now().getYear(), 12, 25);
        // Scrolls to this year's Christmas, or to next year's once it has passed, to see the
        // holiday name.
        scrollTo(host, christmas.isBefore(LocalDate.now()) ? christmas.plusYears(1) : christmas);
        assertTrue(host.screenText(), host.screenText().contains("holidayName: Christmas Day"));
        pick(host, day(3));
        // After the departure is picked, the cells switch to return fares.
        assertTrue(host.screenText(), host.screenText().contains("-: 95"));
        pick(host, day(6));
        host.step("click=calendarDone");
        String form = host.screenText();
        // The form shows the day of the month of each picked date.
        assertTrue(form, form.contains("depDateView: " + LocalDate.parse(day(3)).getDayOfMonth()));
        assertTrue(form, form.contains("arrDateView: " + LocalDate.parse(day(6)).getDayOfMonth()));
        // Adds a second passenger before the cabin is chosen.
        host.step("click=plusButton");
        host.step("click=Business");
        host.step("click=searchButton");

        String results = host.screenText();
        // Each bound is priced in its own currency: MYR outbound, SGD on the return.
        assertTrue(results, results.contains("MH602  KUL 08:00 - SIN 09:05  MYR 1194"));
        assertTrue(results, results.contains("Return " + day(6)));
        assertTrue(results, results.contains("MH603  SIN 10:05 - KUL 11:10  SGD 570"));
    }

    @Test
    public void multiCitySearchShowsEachFlightsDay() throws Exception {
        Host host = open("SEARCH");
        host.step("click=Multi-city");
        host.step("click=arrivalContainer");
        host.step("type=searchBoxText=sin");
        host.step("click=Changi");
        // the second flight starts where the first ends; its arrival is the one left to select
        host.step("click=Select");
        host.step("type=searchBoxText=kul");
        host.step("click=Kuala Lumpur International");
        host.step("click=mcFlightDate");
        pick(host, day(2));
        host.step("click=calendarDone");
        host.step("click=searchButton");
        // the second flight is still on the default day, before the first
        assertTrue(host.screenText().contains("Each flight must be on or after the day of the one before"));

        // The second flight's date field shows today's date as dd MMM yyyy with US month names;
        // clicking it opens that flight's calendar.
        host.step("click=" + LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US)));
        pick(host, day(4));
        host.step("click=calendarDone");
        host.step("click=searchButton");
        String results = host.screenText();
        assertTrue(results, results.contains("Flight 1 " + day(2)));
        assertTrue(results, results.contains("MH602  KUL 08:00 - SIN 09:05  MYR 199"));
        assertTrue(results, results.contains("Flight 2 " + day(4)));
        assertTrue(results, results.contains("MH603  SIN 10:05 - KUL 11:10  SGD 95"));
    }

    @Test
    public void multiCityFlightsCanBeRemovedOnlyWhileMoreThanTwo() throws Exception {
        Host host = open("SEARCH");
        host.step("click=Multi-city");
        host.step("click=addFlightButton");
        String three = host.screenText();
        // split with limit -1 keeps trailing empty strings, so length - 1 counts every
        // "mcRemoveFlight: Remove", including one at the very end.
        assertEquals(three, 3, three.split("mcRemoveFlight: Remove", -1).length - 1);

        RecyclerView flights = host.top().findViewById(R.id.mcRecyclerView);
        // Removes the middle flight; the rest are renumbered, so the last becomes Flight 2.
        flights.getChildAt(1).findViewById(R.id.mcRemoveFlight).performClick();
        host.step("wait");
        String two = host.screenText();
        assertTrue(two, two.contains("Flight 2") && !two.contains("Flight 3"));
        // With two flights left, no remove button is shown.
        assertFalse(two, two.contains("mcRemoveFlight"));
    }

    @Test
    public void aTabViewSetUpAgainReportsATapOnce() throws Exception {
        Host host = open("SEARCH");
        TabView tabs = host.top().findViewById(R.id.cabinTabs);
        // The tabs are set up a second time from a copy of their own list; a tap afterwards must
        // still reach the listener exactly once.
        tabs.setup(new ArrayList<>(tabs.getTabList()));
        ArrayList<String> picked = new ArrayList<>();
        tabs.setOnTabSelected(tab -> {
            picked.add(tab.getType());
            // The listener is a Kotlin function type, so from Java it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        host.step("click=Business");
        assertEquals("[BUSINESS]", picked.toString());
    }

    @Test
    public void twoAirportPickersKeepTheirOwnHeaders() throws Exception {
        Host host = open("SEARCH");
        host.step("click=arrivalContainer");
        host.step("click=Changi");
        // A second picker given its own header must leave the page's picker unchanged, still
        // showing Recent and All airports.
        AutoCompleteView other = new AutoCompleteView(host.top(), Robolectric.buildAttributeSet().build());
        other.setAllAirportsHeader("Other places");
        host.step("click=departureContainer");
        String picker = host.screenText();
        assertTrue(picker, picker.contains("Recent") && picker.contains("All airports"));
        assertFalse(picker, picker.contains("Other places"));
    }

    @Test
    public void aPickWithMoreThanFiveStoredRecentsKeepsFive() throws Exception {
        Host host = open("SEARCH");
        // the codes of earlier picks, as many visits leave them
        PreferencesHolder.getPreferences().edit().putStringSet("airportCodeList",
                new HashSet<>(Arrays.asList("KUL", "PEN", "BKI", "SIN", "BKK", "CGK"))).commit();
        // Six codes are stored before this pick; after one more pick the recent list holds five.
        host.step("click=arrivalContainer");
        host.step("click=Heathrow");
        assertEquals(5, new ListStorage(host.top()).getObjectList("RECENT_AIRPORTS", ListObject.class).size());
    }

    @Test
    public void anAirportPickerGivenNoAirportsShowsNone() throws Exception {
        Host host = open("SEARCH");
        host.step("click=arrivalContainer");
        AutoCompleteView picker = host.top().findViewById(R.id.airportPicker);
        // Empty data must clear the list, so no airport from the earlier data remains on screen.
        picker.setData(new ArrayList<>());
        host.step("wait");
        assertFalse(host.screenText(), host.screenText().contains("Changi"));
    }

    @Test
    public void searchesMadeShowAsRecentSearchCardsThatFillTheForm() throws Exception {
        Host host = open("SEARCH");
        host.step("click=One way");
        host.step("click=arrivalContainer");
        host.step("type=searchBoxText=pen");
        host.step("click=Penang International");
        host.step("click=dateSelectorView");
        pick(host, day(5));
        host.step("click=calendarDone");
        host.step("click=searchButton");
        host.step("back");
        // the same search again is listed once
        host.step("click=searchButton");
        host.step("back");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("Recent searches"));
        // Counted as with the flights above: the repeated search yields a single card.
        assertEquals(screen, 1, screen.split("arrivalCode: PEN", -1).length - 1);
        assertTrue(screen, screen.contains("paxText: 1 pax"));
        // Making a search enqueues the unique ABANDONED_SEARCH work.
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkManager.getInstance(host.top())
                .getWorkInfosForUniqueWork("ABANDONED_SEARCH").get().get(0).getState());

        // a new visit of the search page: the card fills the form
        host.start(host.intent("", "intent_key_destination=SEARCH", ""));
        // Tapping the card fills the arrival airport and departure date from the saved search.
        host.step("click=recentSearchLayout");
        screen = host.screenText();
        assertTrue(screen, screen.contains("arrAirportCode: PEN"));
        LocalDate departure = LocalDate.now().plusDays(5);
        assertTrue(screen, screen.contains("depDateView: " + departure.getDayOfMonth() + "\ndepMonthYearView: "
                + departure.format(java.time.format.DateTimeFormatter.ofPattern("MMM yyyy", java.util.Locale.US))));
    }

    @Test
    public void tripAddedByReferenceAndLastNameShowsItsCard() throws Exception {
        Host host = open("MYTRIPS");
        assertEquals(MyTripsActivity.class, host.top().getClass());
        // With no stored trips, the list shows its empty text.
        assertTrue(host.screenText().contains("No trips yet"));
        host.step("click=addTripButton");
        host.step("type=bookingRefField=XYZ789");
        host.step("type=lastNameField=TAN");
        host.step("click=retrieveTripButton");
        // The same reference with the wrong last name is rejected and adds no trip.
        assertTrue(host.screenText().contains("No booking found for this reference and last name"));

        host.step("type=lastNameField=LEE");
        host.step("click=retrieveTripButton");
        String trips = host.screenText();
        assertTrue(trips, trips.contains("tvBookingNumber: XYZ789"));
        assertTrue(trips, trips.contains("tvDepartCode: KUL"));
        assertTrue(trips, trips.contains("tvReturnCode: PEN"));
        assertTrue(trips, trips.contains("tvReturnAirline: MH1141"));
        assertTrue(trips, trips.contains("tripPrimaryBtnView: Check-in"));
    }

    @Test
    public void checkedInTripOpensItsBoardingPasses() throws Exception {
        // The trip list is written to storage before the app starts, so My Trips opens with this
        // booking already listed.
        DbStorage.INSTANCE.write("DB_TRIPLIST", "[{\"bookingRef\":\"XYZ789\",\"lastName\":\"LEE\"}]");
        Host host = open("MYTRIPS");
        host.step("click=tripPrimaryBtnView");
        host.step("click=Check-in XYZ789");

        assertEquals(BoardingPassActivity.class, host.top().getClass());
        String passes = host.screenText();
        // One pass per passenger of the booking, for tomorrow's flight.
        assertTrue(passes, passes.contains("MH1140  KUL - PEN  " + day(1) + " 06:30 LEE/DAVID MR  XYZ789"));
        assertTrue(passes, passes.contains("LEE/MEI MRS"));

        host.step("back");
        String trips = host.screenText();
        // Back on the list, the trip card shows the checked-in state and its button now opens the
        // boarding passes.
        assertTrue(trips, trips.contains("tvFlightRouteStatus: Checked in"));
        assertTrue(trips, trips.contains("tripPrimaryBtnView: Boarding pass"));
    }
}
