/*
 * Checks the rules beneath the notification jobs, launching the app only where a rule needs the
 * backend. The rules cover check-in opening times from CheckinTimeCalculator, reminder alarms that
 * RemindersTriggerService cancels, the rating scheduler's match on trip type, the star count of
 * the rating bar, and the abandoned-search and deals filters. Tests that need the backend start
 * and stop an MdpServer themselves in try/finally, and freshProcess resets static state after
 * every test, site params set through LocalizedStrings included.
 */
package com.dalrotia.mercimdp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mercimdp.FreshProcess;
import com.dalrotia.mercimdp.helpers.CheckinTimeCalculator;
import com.dalrotia.mercimdp.services.localnotifications.RatingNotificationScheduler;
import com.dalrotia.mercimdp.services.localnotifications.RatingNotificationTripObject;
import com.dalrotia.mercimdp.services.localnotifications.RemindersTriggerService;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import host.BackgroundThreads;
import host.Host;
import kotlin.Pair;
import shared.app.core.data.config.LocalizedStrings;
import stubs.mdp.MdpServer;
import stubs.mdp.SiteHandler;

/** The rules the notification jobs rest on: check-in opening times, reminders of removed trips, the rating prompt's trip match and its stars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NotifyRulesTest {
    /**
     * One hour in milliseconds; departures and expected alarm times are offsets from now in these
     * units.
     */
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    /**
     * One segment per departure time, where segment i arrives at Cityi with code Ci: trip("A", t0,
     * t1) arrives at City0 and City1, the names checked in the calculator's results.
     */
    private static String trip(String ref, long... departures) {
        StringBuilder segments = new StringBuilder();
        for (int i = 0; i < departures.length; i++) {
            segments.append(i == 0 ? "" : ",").append("{\"departureDateTime\":").append(departures[i])
                    .append(",\"arrivalCityName\":\"City").append(i).append("\",\"arrivalCityCode\":\"C").append(i).append("\"}");
        }
        return "{\"bookingRef\":\"" + ref + "\",\"lastName\":\"TAN\",\"segments\":[" + segments + "]}";
    }

    @Test
    public void checkinOpensTheWindowBeforeEachFlightStillToLeave() {
        Date now = new Date();
        long gone = now.getTime() - HOUR, soon = now.getTime() + 10 * HOUR, later = now.getTime() + 72 * HOUR;
        // With a 48-hour window, the flight an hour ago is dropped and the one 10 h ahead is
        // already inside the window, so it opens at 0. The one 72 h ahead opens 72 − 48 = 24 h
        // from now.
        List<Pair<Long, String>> times = CheckinTimeCalculator.INSTANCE.getCheckinOpenTimes(trip("A", gone, soon, later), now, "48");
        // the flight gone is left out; the one within the window is open already (0); the later one opens 48 h before
        assertEquals(2, times.size());
        assertEquals(0L, (long) times.get(0).getFirst());
        assertEquals("City1", times.get(0).getSecond());
        assertEquals(later - 48 * HOUR, (long) times.get(1).getFirst());
        assertEquals("City2", times.get(1).getSecond());
        // no window, or no trip JSON: nothing to remind of
        assertTrue(CheckinTimeCalculator.INSTANCE.getCheckinOpenTimes(trip("A", later), now, "").isEmpty());
        assertTrue(CheckinTimeCalculator.INSTANCE.getCheckinOpenTimes("not json", now, "48").isEmpty());
    }

    /**
     * The new list is passed under UPDATED_TRIP_LIST, and settling lets the service reschedule its
     * alarms before the caller counts them.
     */
    private void updateTrips(Host host, String tripList) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("UPDATED_TRIP_LIST", tripList);
        RemindersTriggerService.Companion.enqueue(app, bundle);
        host.settle();
    }

    @Test
    public void remindersOfTripsNoLongerListedAreCancelled() throws Exception {
        // This test needs no backend, so its host waits only on the app's background threads.
        Host host = new Host(BackgroundThreads::busy);
        // With a 24-hour self-service window, trip a leaves at +50 h and gets one alarm; b's two
        // segments add two more, making three.
        LocalizedStrings.setSiteParams("{\"checkinType\":\"SSCI\",\"checkinWindow\":\"24\"}");
        long now = System.currentTimeMillis();
        String a = trip("AAA111", now + 50 * HOUR), b = trip("BBB222", now + 60 * HOUR, now + 70 * HOUR);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);

        updateTrips(host, "[" + a + "," + b + "]");
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        // Dropping b cancels both of its alarms and keeps a's, due at 50 − 24 = +26 h;
        // REMINDERS_KEY then holds one entry.
        updateTrips(host, "[" + a + "]");
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(now + 26 * HOUR, shadowOf(alarms).getScheduledAlarms().get(0).triggerAtTime);
        assertEquals(1, PreferencesHolder.getPreferences().getStringSet("REMINDERS_KEY", null).size());

        // reminders are for self-service check-in only: another check-in type cancels them all
        LocalizedStrings.setSiteParams("{\"checkinType\":\"AIRPORT\"}");
        updateTrips(host, "[" + a + "]");
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Counts posted notifications titled with the arrival city after the scheduler runs once;
     * prompts from earlier calls in the same test are still posted and would be counted again.
     */
    private int ratingPrompts(Host host, String tripType, String depCity, String arrCity) throws Exception {
        RatingNotificationTripObject trip = new RatingNotificationTripObject("ABC123", "TAN", depCity, arrCity, "12 Jan 2027", 0L, tripType);
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(RatingNotificationScheduler.class)
                .setInputData(new Data.Builder().putString("RATING_TRIP_DATA", new Gson().toJson(trip)).build()).build());
        host.settle();
        int count = 0;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (arrCity.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) count++;
        }
        return count;
    }

    @Test
    public void ratingPromptNeedsTheRefreshedTripToMatchItsType() throws Exception {
        // The backend is started here rather than by a rule, so the tests in this class that need
        // none run without it.
        MdpServer server = MdpServer.start(MdpServer.DEFAULT_PORT);
        try {
            server.handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
            Host host = new Host(() -> server.busy() || BackgroundThreads.busy());
            host.start(host.intent("", "", ""));
            // the stand-in's booking ABC123 (Kuala Lumpur - Singapore) is still to fly
            assertEquals(0, ratingPrompts(host, "O", "Kuala Lumpur", "Singapore"));
            assertEquals(0, ratingPrompts(host, "", "Kuala Lumpur", "Singapore"));
            // Only type R matches the booking, and only it posts a prompt.
            assertEquals(1, ratingPrompts(host, "R", "Kuala Lumpur", "Singapore"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void ratingPromptShowsAsManyStarsAsItsBarHas() throws Exception {
        MdpServer server = MdpServer.start(MdpServer.DEFAULT_PORT);
        try {
            server.handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
            Host host = new Host(() -> server.busy() || BackgroundThreads.busy());
            host.start(host.intent("", "", ""));
            // Opening the lifestyle card and going back brings up the rating dialog, whose
            // RatingBar is then found from the root view.
            host.step("click=Find out more");
            host.step("back");
            RatingBar bar = ratingBar(host.root());
            // the bar is as wide as its stars: as wide as the dialog, it would show more than five
            int star = ((LayerDrawable) bar.getProgressDrawable()).getDrawable(0).getIntrinsicWidth();
            assertEquals(5, bar.getNumStars());
            // Bar width divided by the width of one star: five 48 px stars make a 240 px bar, and
            // 240 / 48 = 5.
            assertEquals(5, bar.getWidth() / star);
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first search that returns the first RatingBar in child order, or null when the tree
     * has none.
     */
    private static RatingBar ratingBar(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar bar = ratingBar(((ViewGroup) view).getChildAt(i));
            if (bar != null) return bar;
        }
        return null;
    }

    @Test
    public void anAbandonedSearchIsOfferedOnceAndDealsOnlyForSearchesStillToFly() throws Exception {
        MdpServer server = MdpServer.start(MdpServer.DEFAULT_PORT);
        try {
            server.handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
            Host host = new Host(() -> server.busy() || BackgroundThreads.busy());
            host.start(host.intent("", "", ""));
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            com.dalrotia.mercimdp.services.engagement.AbandonedSearchRepository.INSTANCE.save(NotifyJobsTest.search("PEN", "Penang", 2));
            // The same search goes through two worker runs, but only one notification is posted;
            // the first run records the search under RECENT_SEARCH_DATA_KEY_NOTIFICATION.
            for (int run = 0; run < 2; run++) {
                WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(
                        com.dalrotia.mercimdp.services.engagement.AbandonedSearchNotificationWorker.class).build());
                host.settle();
            }
            assertEquals(1, shadowOf(manager).getAllNotifications().size());
            assertTrue(PreferencesHolder.getPreferences().getString("RECENT_SEARCH_DATA_KEY_NOTIFICATION", "").contains("PEN"));

            com.dalrotia.mercimdp.services.engagement.SearchFilter filter = com.dalrotia.mercimdp.services.engagement.SearchFilter.INSTANCE;
            // A departure today (0) still counts as to fly and yesterday (-1) does not. A search
            // that DealsSearchHelper has marked shown is turned down even three days ahead.
            assertTrue(filter.isEligible(NotifyJobsTest.search("SIN", "Singapore", 0)));
            org.junit.Assert.assertFalse(filter.isEligible(NotifyJobsTest.search("SIN", "Singapore", -1)));
            com.dalrotia.mercimdp.services.engagement.DealsSearchHelper.INSTANCE.markShown(NotifyJobsTest.search("SIN", "Singapore", 3));
            org.junit.Assert.assertFalse(filter.isEligible(NotifyJobsTest.search("SIN", "Singapore", 3)));
        } finally {
            server.stop();
        }
    }
}
