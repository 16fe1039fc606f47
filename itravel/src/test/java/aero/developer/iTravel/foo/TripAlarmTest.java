/*
 * Tests for the trip alarm. The first test adds booking AB2CD for TAN from My Trips, then reads
 * Robolectric's shadow AlarmManager and the FlightsNotifications table through DatabaseOps. It
 * fires the single scheduled alarm and idles the main looper, then checks the posted notification,
 * where its tap leads and that the stored row is gone. The second test starts Splash with
 * openMytripts=true and follows the fragment back stack through back presses and Flight Status,
 * checking that My Trips does not open again.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import aero.developer.iTravel.foo.database.DatabaseOps;

import host.Host;

/** A ticketed trip added to My Trips sets its flight alarm; the alarm posts a notification that opens My Trips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TripAlarmTest {
    /**
     * As a JUnit rule, a new instance wraps each test method.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void theFlightAlarmPostsANotificationThatOpensMyTrips() throws Exception {
        Host host = TripSteps.startToMyTrips();
        TripSteps.addTrip(host, "AB2CD", "TAN");
        Application app = RuntimeEnvironment.getApplication();
        // The shadow of the system AlarmManager lets the test list alarms and fire them without
        // waiting for their times.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size()); // check-in opened more than 48 h before departure: only the reminder is ahead

        DatabaseOps db = new DatabaseOps(app);
        // The key joins flight IT1234, departure airport KUL and booking reference AB2CD, with the
        // suffix _Remind.
        String row = "IT1234_KULAB2CD_Remind";
        // The stored text begins with the title, followed by the "@@" separator; that title
        // becomes the notification title checked below.
        assertTrue(db.getNotificationBlobObjectFromDb("FlightsNotifications", "t_notificationText", "t_flightId", row).startsWith("IT1234 KUL-PEN@@"));

        alarms.fireAlarm(scheduled.get(0));
        // Firing the alarm only queues its delivery, so the main looper must run before any
        // notification exists.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("IT1234 KUL-PEN", n.extras.getString(Notification.EXTRA_TITLE));
        // The shadow returns the Intent saved in the PendingIntent, so the test can check its
        // target without sending it.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("openMytripts", false));
        assertNull("the row is used once", db.getNotificationBlobObjectFromDb("FlightsNotifications", "t_notificationText", "t_flightId", row));
    }

    @Test
    public void myTripsOpenedByTheNotificationIsNotOpenedAgainOnReturn() throws Exception {
        Host host = new Host(() -> false);
        // The app is started the way the notification's intent starts it: Splash with the
        // openMytripts flag set.
        host.start(host.intent(".Splash", "openMytripts=true", ""));
        // RemoveBtn is tapped only when the screen shows it, so the steps below run the same
        // either way.
        if (host.screenText().contains("RemoveBtn")) host.step("click=RemoveBtn");
        FragmentManager screens = ((FragmentActivity) host.top()).getSupportFragmentManager();
        assertEquals(1, screens.getBackStackEntryCount()); // My Trips over the menu, two steps back
        host.step("back");
        host.step("back");
        assertEquals(0, screens.getBackStackEntryCount());
        // Opening another section and backing out must return to the plain menu and not reopen My
        // Trips, which shows the flag was used only once.
        host.step("click=Flight Status");
        host.step("back");
        assertEquals(MainNavigation.class, host.top().getClass());
        assertEquals(0, screens.getBackStackEntryCount()); // the menu, as the user left it
    }
}
