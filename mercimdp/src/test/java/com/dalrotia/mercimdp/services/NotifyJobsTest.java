/*
 * Drives each notification job of the app from its trigger to what it posts, under Robolectric.
 * The triggers are a push message handed to the messaging service, the check-in alarm set by the
 * startup trip refresh, and the rating, abandoned-search and deals workers run through
 * WorkManager; the in-app update prompts and the app-sharing screen are covered too. Most tests
 * start through startApp, trigger the job, then call host.settle so background work has finished
 * before posted notifications are read back from the shadow NotificationManager. The StandIn rule
 * gives every test its own backend and resets the app's static state afterwards, so stored trips,
 * inbox messages and preferences from one test are not seen by the next.
 */
package com.dalrotia.mercimdp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ViewExtensionsKtKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mdp.reduxAppStore.models.inbox.InboxMessage;
import com.dalrotia.mdp.uiKitCommon.inboxItem.InboxItem;
import com.dalrotia.mercimdp.activities.AppSharingActivity;
import com.dalrotia.mercimdp.activities.LaunchActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.dalrotia.mercimdp.services.localnotifications.RatingNotificationScheduler;
import com.dalrotia.mercimdp.services.localnotifications.RatingNotificationTripObject;
import com.mh.mobileapp.notificationCenter.InboxStore;
import com.mh.mobileapp.notificationCenter.ui.NotificationDetailActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import aero.sita.lab.resmobileweb.android.mh.R;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.google.gson.Gson;
import com.dalrotia.mercimdp.FreshProcess;
import com.dalrotia.mercimdp.StandIn;
import host.Host;
import host.PlayServicesShadow;
import host.PlayUpdateShadow;
import stubs.mdp.SiteHandler;

/** The notification jobs, each from its own start: a push message, a trip refresh's alarm, the rating notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NotifyJobsTest {
    /**
     * JUnit runs this rule's before and after around every test method, so each test starts a
     * backend on the default port and ends with FreshProcess.reset.
     */
    @Rule
    public final StandIn server = new StandIn();
    /**
     * Robolectric's application for the current test; system services taken from it are shadowed,
     * so the notifications and alarms the app posts can be read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * appGuidanceVersion 0 makes launch land on the main screen; guidanceSlidesLeadToTheHomePage
     * sets 1 to get the slides instead.
     */
    private Host startApp() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        // The host returned here counts as busy while either the backend or the app's background
        // threads are, and host.settle relies on that.
        Host host = server.host();
        host.start(host.intent("", "", ""));
        return host;
    }

    /** The inbox as the notification centre reads it (off the main thread). */
    private static List<InboxMessage> inbox() throws Exception {
        // The read runs on a single-thread executor and the test blocks on get, so an exception
        // from InboxStore.messages fails the test wrapped in an ExecutionException.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(InboxStore::messages).get();
    }

    private List<Notification> posted() {
        // Only notifications still posted are listed; a cancelled one drops out, which is how the
        // five-star test sees the rating prompt gone with a size of 0.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The posted notification with this title. */
    private Notification posted(String title) {
        for (Notification n : posted()) {
            // String.valueOf turns a missing title into "null" instead of throwing, and the first
            // notification with a matching title wins.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        // The count in the message helps tell a notification that was never posted from one posted
        // with a different title.
        throw new AssertionError("no notification " + title + " among " + posted().size());
    }

    @Test
    public void pushMessageReachesTheInboxAndItsNotificationOpensTheDetail() throws Exception {
        Host host = startApp();
        // The messaging service reads these keys: title and body fill the notification, _mId and
        // the message id identify it, and cta1Label with cta1Action give the first call-to-action,
        // whose label later shows on the detail screen.
        Map<String, String> params = new HashMap<>();
        params.put("title", "Flash sale");
        params.put("body", "Fares to Penang from MYR 99");
        params.put("timeStamp", "1700000000000");
        params.put("_mId", "m-1");
        params.put("cta1Label", "Book now");
        params.put("cta1Action", "https://applinks.example.com/app?route=SearchScreen");
        // delivered as the platform delivers a push message: to the app's messaging service
        org.robolectric.Robolectric.buildService(com.dalrotia.mercimdp.services.fcm.MessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app").setData(params).setMessageId("m-1").build());
        // Settling lets the service's background work store the message and post its notification
        // before either one is checked.
        host.settle();

        List<InboxMessage> inbox = inbox();
        // One delivered message gives one inbox entry; storing it twice would make the size 2.
        assertEquals(1, inbox.size());
        assertEquals("Flash sale", inbox.get(0).getTitle());

        // shown as a notification on the app's channel; its tap opens the message
        Notification shown = posted("Flash sale");
        assertEquals("Fares to Penang from MYR 99", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("channel_default_id", shown.getChannelId());
        // The PendingIntent's saved intent is started the way a tap would start it, so the test
        // follows the user's route into NotificationDetailActivity.
        host.start(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(NotificationDetailActivity.class, host.top().getClass());
        String screen = host.screenText();
        // Screen text lists views as "id: text", so the title is matched under its view id while
        // the body is matched by its text alone.
        assertTrue(screen, screen.contains("tvTitle: Flash sale"));
        assertTrue(screen, screen.contains("Fares to Penang from MYR 99"));
        assertTrue(screen, screen.contains("notificationCta1: Book now"));
        // Opening the detail marks the message read in the background; settling first keeps the
        // isRead check from racing that write.
        host.settle();
        assertTrue(inbox().get(0).isRead());
    }

    @Test
    public void inboxItemSetToTheStateItHasKeepsItsMessage() throws Exception {
        Host host = startApp();
        // The item is built on the running activity with null as its second argument, and its
        // content is checked in both states. Setting expanded true twice must still leave the
        // content in tvContent, as collapsing must leave it in tvSummary.
        InboxItem item = new InboxItem(host.top(), null);
        item.setContent("Fares to Penang from MYR 99");
        item.setExpanded(false);
        assertEquals("Fares to Penang from MYR 99", ((TextView) item.findViewById(R.id.tvSummary)).getText().toString());
        item.setExpanded(true);
        item.setExpanded(true);
        assertEquals("Fares to Penang from MYR 99", ((TextView) item.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void refreshedTripsReminderAlarmPostsTheCheckinNotification() throws Exception {
        // Only the booking reference and last name are stored before launch, so the startup
        // refresh must fetch the flights from the backend; the city asserted later comes from
        // there and not from this JSON.
        DbStorage.INSTANCE.write("DB_TRIPLIST", "[{\"bookingRef\":\"ABC123\",\"lastName\":\"TAN\"}]");
        Host host = startApp();

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The earliest scheduled alarm is returned; with this one booking it is the check-in
        // reminder, and null would mean startup set no alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // MH602 leaves in three days at 08:00; check-in opens 48 hours before
        long opens = LocalDate.now().plusDays(1).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(opens, alarm.triggerAtTime);

        // Sending the alarm's PendingIntent delivers it now, as AlarmManager would at the trigger
        // time.
        alarm.operation.send();
        host.settle();
        Notification reminder = posted("Check-in is open");
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Singapore"));
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        // A tap goes through LaunchActivity with MYTRIPS as its destination extra, rather than
        // opening the trips screen directly.
        assertEquals("MYTRIPS", tap.getStringExtra("intent_key_destination"));
    }

    @Test
    public void reminderAlarmAfterTheAppProcessEndedStillPostsTheCheckinNotification() throws Exception {
        DbStorage.INSTANCE.write("DB_TRIPLIST", "[{\"bookingRef\":\"ABC123\",\"lastName\":\"TAN\"}]");
        Host host = startApp();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // the alarm comes to a new process: no site data is loaded yet
        FreshProcess.reset();
        alarm.operation.send();
        host.settle();
        Notification reminder = posted("Check-in is open");
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Singapore"));
    }

    @Test
    public void ratingPromptAfterTheTripFiveStarTapRecordsTheRating() throws Exception {
        Host host = startApp();
        // The last argument is the trip type; ratingPromptNeedsTheRefreshedTripToMatchItsType
        // shows that R yields a prompt for this booking, while O and empty yield none.
        RatingNotificationTripObject trip = new RatingNotificationTripObject("ABC123", "TAN", "Kuala Lumpur", "Singapore", "12 Jan 2027", 0L, "R");
        // The trip goes in as Gson JSON under RATING_TRIP_DATA, the input key the scheduler reads.
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(RatingNotificationScheduler.class)
                .setInputData(new Data.Builder().putString("RATING_TRIP_DATA", new Gson().toJson(trip)).build()).build());
        host.settle();

        // The rating prompt is titled with the arrival city.
        Notification rating = posted("Singapore");
        assertEquals(LaunchActivity.class.getName(), shadowOf(rating.contentIntent).getSavedIntent().getComponent().getClassName());
        // The expanded RemoteViews is inflated into a throwaway FrameLayout so its five-star image
        // can be clicked as it would be on the expanded notification.
        ViewGroup parent = new FrameLayout(app);
        View stars = rating.bigContentView.apply(app, parent);
        parent.addView(stars);
        stars.findViewById(R.id.rating_five_image).performClick();
        host.settle();

        // A five-star tap records RATING_GIVEN and cancels the prompt, leaving no notification
        // posted.
        assertTrue(PreferencesHolder.getPreferences().getBoolean("RATING_GIVEN", false));
        assertEquals(0, posted().size());
    }

    @Test
    public void refreshedTripWithServicesPostsTheAddServicesOffer() throws Exception {
        DbStorage.INSTANCE.write("DB_TRIPLIST", "[{\"bookingRef\":\"ABC123\",\"lastName\":\"TAN\"}]");
        startApp();

        // No trigger follows startApp: the offer is posted by the startup trip refresh itself.
        Notification offer = posted("Add services for your trip to Singapore");
        assertTrue(offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Extra baggage"));
        Intent tap = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("MYTRIPS", tap.getStringExtra("intent_key_destination"));
        // The trip travels as a string under tripData inside a bundle extra of the same name, and
        // it carries the booking reference.
        assertTrue(tap.getBundleExtra("tripData").getString("tripData").contains("ABC123"));
    }

    /** A one-way search from Kuala Lumpur, as the search form keeps it. */
    static com.dalrotia.mdp.reduxAppStore.models.search.SearchData search(String to, String toName, int inDays) {
        com.dalrotia.mdp.reduxAppStore.models.search.SearchData search = new com.dalrotia.mdp.reduxAppStore.models.search.SearchData();
        search.setTripType("O");
        search.getAirportData().setDepartureCodes("KUL");
        search.getAirportData().setDepartureTitle("Kuala Lumpur");
        search.getAirportData().setArrivalCodes(to);
        search.getAirportData().setArrivalTitle(toName);
        // Local midnight of the departure day, in epoch milliseconds: inDays 4 on the 10th gives
        // the 14th at 00:00 in the default zone.
        search.setDepartureTime(LocalDate.now().plusDays(inDays).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return search;
    }

    @Test
    public void abandonedSearchWorkerPostsTheReminderWhichOpensTheSearch() throws Exception {
        Host host = startApp();
        // The search is saved to the repository first, so the worker finds it when it runs once.
        com.dalrotia.mercimdp.services.engagement.AbandonedSearchRepository.INSTANCE.save(search("SIN", "Singapore", 4));
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(
                com.dalrotia.mercimdp.services.engagement.AbandonedSearchNotificationWorker.class).build());
        host.settle();

        Notification reminder = posted("Looking for a flight to Singapore?");
        // The heading names the arrival title and the text names the arrival code.
        assertEquals("Tap here to fly SIN at the best fares.", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("SEARCH", tap.getStringExtra("intent_key_destination"));
        // Following the tap through LaunchActivity must reach SearchActivity with the saved search
        // restored.
        host.start(tap);
        assertEquals(com.dalrotia.mdp.searchpage.SearchActivity.class, host.top().getClass());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("arrAirportCode: SIN"));
        LocalDate departure = LocalDate.now().plusDays(4);
        // Day and month-year sit in separate views, so a departure on the 14th reads "depDateView:
        // 14" on one line and the US month abbreviation with the year on the next.
        assertTrue(screen, screen.contains("depDateView: " + departure.getDayOfMonth() + "\ndepMonthYearView: "
                + departure.format(java.time.format.DateTimeFormatter.ofPattern("MMM yyyy", java.util.Locale.US))));
    }

    @Test
    public void dealsWorkerOffersTheDealsOfARecentSearchWhichOpenTheDealsPage() throws Exception {
        Host host = startApp();
        com.dalrotia.mercimdp.services.engagement.RecentSearchRepository.INSTANCE.save(search("SIN", "Singapore", 10));
        // The save is settled before the worker is queued, so any background write has finished
        // before the worker reads the repository.
        host.settle();
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(
                com.dalrotia.mercimdp.services.engagement.DealsEngagementNotificationWorker.class).build());
        host.settle();

        Notification offer = posted("Singapore");
        // The text names the route by departure and arrival codes, while the title carries only
        // the arrival title.
        assertEquals("Deals for KUL - SIN are waiting for you", offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals("DEALS", tap.getStringExtra("intent_key_destination"));
        // The DEALS destination opens the deals page set to the searched route: the destination by
        // name and code, and both city names.
        host.start(tap);
        String screen = host.screenText();
        assertTrue(screen, screen.contains("selectedDestinationLocation: Singapore (SIN)"));
        assertTrue(screen, screen.contains("destinationCityText: Kuala Lumpur - Singapore"));
    }

    @Test
    public void availablePlayUpdateShowsTheSnackbar() throws Exception {
        // Both shadows are set before launch, because the update request comes from the app's own
        // start.
        PlayServicesShadow.setPresent(true);
        PlayUpdateShadow.setAvailableUpdate(2);
        Host host = startApp();
        assertEquals(MainActivity.class, host.top().getClass());
        // the app asked for a flexible update; the user accepts and the store downloads it
        com.google.android.play.core.appupdate.testing.FakeAppUpdateManager play = PlayUpdateShadow.manager();
        // FakeAppUpdateManager only accepts the user and store steps in this order; the visible
        // confirmation dialog shows the app began the flexible flow.
        assertTrue(play.isConfirmationDialogVisible());
        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        host.settle();
        String screen = host.screenText();
        assertTrue(screen, screen.contains("An update has been downloaded.") && screen.contains("Restart"));
        // Restart on the snackbar completes the update, which the fake reports as its install
        // splash screen.
        host.step("click=Restart");
        assertTrue(play.isInstallSplashScreenVisible());
    }

    @Test
    public void snackbarWithActionShowsItsMessageAndRunsTheAction() throws Exception {
        Host host = startApp();
        // A one-element array lets the lambda record its run, since a captured local must be
        // effectively final; the lambda returns Unit because the action is a Kotlin function type.
        boolean[] ran = {false};
        ViewExtensionsKtKt.showSnackbarWithAction(host.top().findViewById(R.id.mainLayout), host.top(), "Trip saved", "Undo",
                () -> { ran[0] = true; return kotlin.Unit.INSTANCE; });
        host.settle();
        assertTrue(host.screenText(), host.screenText().contains("Trip saved"));
        // Clicking Undo must run the action that was passed with the snackbar.
        host.step("click=Undo");
        assertTrue(ran[0]);
    }

    @Test
    public void availableStoreUpdateOpensTheUpdateDialog() throws Exception {
        // a device with HMS Core and no Google Play services: the app asks AppGallery
        android.content.pm.PackageInfo hms = new android.content.pm.PackageInfo();
        hms.packageName = "com.huawei.hwid";
        // A package named com.huawei.hwid is installed so the app's check finds HMS Core on the
        // device.
        shadowOf(app.getPackageManager()).installPackage(hms);
        ApkUpgradeInfo update = new ApkUpgradeInfo();
        update.setVersion_("11.2.0");
        // JosApps holds the offered update statically, so the finally block clears it to keep
        // later tests in this JVM from seeing an update.
        JosApps.setAvailableUpdate(update, false);
        try {
            Host host = startApp();
            assertEquals(MainActivity.class, host.top().getClass());
            // shownUpdate is the update the app handed on to be shown, so its version must be the
            // one offered.
            assertEquals("11.2.0", JosApps.shownUpdate().getVersion_());
        } finally {
            JosApps.setAvailableUpdate(null, false);
        }
    }

    @Test
    public void sharedAppLinkOpensTheShareScreenWhichSharesTheAppLink() throws Exception {
        Host host = startApp();
        // A view step with the app link routes to AppSharingActivity through its route parameter.
        host.step("view=https://applinks.example.com/app?route=AppSharingActivity");
        assertEquals(AppSharingActivity.class, host.top().getClass());
        assertTrue(host.screenText(), host.screenText().contains("share_button: Share the app"));

        host.step("click=share_button");
        // The last intent sent outside the app is the chooser, and its wrapped share intent
        // carries the app link with a referrer query.
        Intent chooser = host.outsideIntents().get(host.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://applinks.example.com/app?referrer="));

        // text_later closes the share screen and returns to MainActivity.
        host.step("click=text_later");
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
