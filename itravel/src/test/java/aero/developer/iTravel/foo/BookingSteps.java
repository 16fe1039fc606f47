package aero.developer.iTravel.foo;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.concurrent.ThreadPoolExecutor;

import aero.developer.iTravel.foo.modules.calendar.CalendarAdapter;
import aero.developer.iTravel.foo.modules.calendar.CalendarView;
import aero.developer.iTravel.foo.utils.Functions;
import host.Host;

/** A user's steps through the booking screens, as the booking tests share them. */
final class BookingSteps {
    private BookingSteps() {
    }

    /** Starts the app as a new process would and closes the first-run tip: the main menu. */
    static Host startToMenu() throws Exception {
        FreshProcess.reset();
        // the calendar keeps its selection in static fields, which a new process starts without
        for (Field f : CalendarView.class.getDeclaredFields()) reset(f, 0);
        for (Field f : CalendarAdapter.class.getDeclaredFields()) reset(f, -1);
        Host host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        if (host.screenText().contains("RemoveBtn")) host.step("click=RemoveBtn");
        return host;
    }

    private static void reset(Field f, int number) throws Exception {
        int mod = f.getModifiers();
        if (!Modifier.isStatic(mod) || Modifier.isFinal(mod)) return;
        f.setAccessible(true);
        if (f.getType() == int.class) f.setInt(null, number);
        else if (f.getType() == boolean.class) f.setBoolean(null, false);
        else if (f.getType() == float.class) f.setFloat(null, 0);
        else f.set(null, null);
    }

    /** From the main menu: the map, the two airports, then the calendar (its tips closed). */
    static void route(Host host, String from, String to) throws Exception {
        host.step("click=Book a Flight");
        host.step("type=et_dep=" + from);
        host.step("pick=lv_suggestionList=0");
        host.step("type=et_arr=" + to);
        host.step("pick=lv_suggestionList=0");
        if (host.screenText().contains("Calendar tips")) host.step("click=header_rightAction");
    }

    /** A day this many days ahead (in the next month's page when it falls there). */
    static Calendar daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    /** That day of next month. */
    static Calendar nextMonth(int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return day;
    }

    /** Touches the day in the calendar, paging on to its month first. */
    static void tapDay(Host host, Calendar day) throws Exception {
        String month = new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.US).format(day.getTime());
        for (int i = 0; i < 12 && !((TextView) host.find("title")).getText().toString().equals(month); i++)
            host.step("click=next");
        View cell = dayCell(host.root(), String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        if (cell == null) throw new AssertionError("no day " + day.getTime() + " on screen");
        host.tap(cell);
        host.settle();
    }

    private static View dayCell(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == R.id.tv_date && text.equals(((TextView) view).getText().toString())
                && view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the summary: a new companion, who the passenger list then has selected, taken back to the summary. */
    static void addPassenger(Host host, String first, String last) throws Exception {
        host.step("click=Add a passenger");
        host.step("pick=title=4"); // MS: the title list starts blank (no choice yet)
        host.step("type=firstName=" + first);
        host.step("type=lastName=" + last);
        host.step("click=BirthDate");
        host.step("click=button1");
        host.step("type=emailaddress=" + first.toLowerCase() + "@example.com");
        host.step("type=PhoneNumber=+60123456789");
        host.step("click=header_rightAction");
        host.step("click=header_rightAction");
    }

    /** Clicks the view and returns once the background task it starts has ended: its answer then waits for the main thread. */
    static void clickUntilTheAnswerWaits(Host host, String id) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        host.find(id).performClick();
        while (pool.getCompletedTaskCount() == done) Thread.sleep(20);
    }
}
