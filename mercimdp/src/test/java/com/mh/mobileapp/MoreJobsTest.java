/*
 * Walks the screens reached from the more section as a user would, using the host's click, type,
 * pick, view and back steps against the StandIn backend. The screens are the feedback survey
 * online and offline, the matching-pairs game, lifestyle cards, the magazine and inflight-menu PDF
 * downloads, the guidance slides, and a survey screen given a new intent. startServer sets the
 * guidance version to 0 before each test. Many tests enter through launchRoute, whose app link
 * names the screen in its route parameter. Assertions read the screen text, the intents sent
 * outside the app and the survey answers the backend kept.
 */
package com.mh.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.google.gson.JsonObject;

import com.dalrotia.mdp.reduxAppStore.models.mhGame.GameCellModel;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.mh.mobileapp.feedback.activity.FeedbackMainActivity;
import com.mh.mobileapp.feedback.activity.OptionalScreenActivity;
import com.mh.mobileapp.games.ui.GameMainActivity;
import com.mh.mobileapp.inflightServices.ui.InflightSearchActivity;
import com.mh.mobileapp.inflightServices.ui.MenuResultActivity;
import com.mh.mobileapp.lifestyle.ui.lifestyledetails.LifestyleDetailsActivity;
import com.mh.mobileapp.lifestyle.ui.lifestylelist.LifestyleListActivity;
import com.mh.mobileapp.mhMagazine.ui.MagazineActivity;
import com.mh.mobileapp.uiKit.PdfDownloads;
import com.mh.mobileapp.appGuidance.ui.ui.AppGuidanceActivity;
import com.dalrotia.mercimdp.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.MdpServer;
import stubs.mdp.SiteHandler;
import stubs.mdp.SurveyHandler;

/** The jobs of the "more" screens, each from the launcher (a shared link names the route, as the main screen reads it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MoreJobsTest {
    @Rule
    public final StandIn server = new StandIn();
    /**
     * Set anew in startServer for each test; it waits on the backend and the app's background
     * threads when settled.
     */
    private Host host;

    @Before
    public void startServer() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        host = server.host();
    }

    private void launchRoute(String route) throws Exception {
        // The app link goes in as the third intent argument, where the main screen reads its route
        // from.
        host.start(host.intent("", "", "https://applinks.example.com/app?route=" + route));
    }

    /**
     * One pass through the yes branch: a rating, a reason, next page, a meal choice and free text,
     * then submit; the four answers are what the online test counts.
     */
    private void answerTheYesSurvey() throws Exception {
        host.step("click=Yes");
        assertEquals(FeedbackMainActivity.class, host.top().getClass());
        host.step("click=Excellent");
        host.step("click=Friendly service");
        host.step("click=Next");
        host.step("click=Special meal");
        host.step("type=surveyText=Lovely flight");
        host.step("click=Submit");
    }

    @Test
    public void surveyIsAnsweredOnlineAndOfflineThenResent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        launchRoute("OptionalScreenActivity");
        assertEquals(OptionalScreenActivity.class, host.top().getClass());
        assertTrue(host.screenText().contains("Did you enjoy your trip with us?"));
        answerTheYesSurvey();
        assertEquals(MainActivity.class, host.top().getClass());
        SurveyHandler surveys = server.get().handler(SurveyHandler.class);
        assertEquals(1, surveys.saved().size());
        JsonObject details = surveys.saved().get(0).getAsJsonObject("surveyDetails");
        // The backend's record of the submitted survey must carry its id and all four answers.
        assertEquals(11, details.get("surveyId").getAsInt());
        assertEquals(4, details.getAsJsonArray("answers").size());

        // offline: the survey kept from the last fetch, the answers kept until the connection is back
        host.step("view=https://applinks.example.com/app?route=OptionalScreenActivity");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network leaves the answers held on the device, so the backend still
        // has only one saved survey.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        answerTheYesSurvey();
        assertEquals(1, surveys.saved().size());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network and broadcasting CONNECTIVITY_ACTION triggers the resend; settling
        // lets the upload arrive, making two saved surveys.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.settle();
        assertEquals(2, surveys.saved().size());
    }

    @Test
    public void gameRoundIsWonWhenEveryPlaceMeetsItsFlag() throws Exception {
        launchRoute("GameMainActivity");
        assertEquals(GameMainActivity.class, host.top().getClass());
        host.step("click=Play");
        // The grid holds 8 cards, some places and some flags; a flag pairs with the place whose
        // country code it shares.
        GridView grid = (GridView) host.find("gameGrid");
        int cards = grid.getAdapter().getCount();
        assertEquals(8, cards);
        // a wrong pair first: two places never match
        int place1 = -1, place2 = -1;
        for (int i = 0; i < cards; i++) {
            if (!((GameCellModel) grid.getAdapter().getItem(i)).isPlace()) continue;
            if (place1 < 0) place1 = i; else if (place2 < 0) place2 = i;
        }
        // The first two place cards are picked; two places never pair, so the first card stays
        // visible.
        host.step("pick=gameGrid=" + place1);
        host.step("pick=gameGrid=" + place2);
        assertFalse(((GameCellModel) grid.getAdapter().getItem(place1)).isInvisible());
        // Each place still visible is picked with the flag of its country: 4 pairs plus the wrong
        // pick make the 5 moves the screen reports.
        for (int i = 0; i < cards; i++) {
            GameCellModel a = (GameCellModel) grid.getAdapter().getItem(i);
            if (!a.isPlace() || a.isInvisible()) continue;
            for (int j = 0; j < cards; j++) {
                GameCellModel b = (GameCellModel) grid.getAdapter().getItem(j);
                if (!b.isPlace() && b.getCountryCode().equals(a.getCountryCode())) {
                    host.step("pick=gameGrid=" + i);
                    host.step("pick=gameGrid=" + j);
                }
            }
        }
        String screen = host.screenText();
        assertTrue(screen, screen.contains("Well done! All pairs found in 5 moves."));
        // Play again resets the counter to 0, and two backs leave the game for MainActivity.
        host.step("click=Play again");
        assertTrue(host.screenText().contains("Moves: 0"));
        host.step("back");
        host.step("back");
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void aGameUnderWayStaysOnTheScreenWhenTheScreenIsRecreated() throws Exception {
        host.start(host.intent("", "", ""));
        // a rotation during the game: the same screen, recreated from its saved state
        ActivityController<GameMainActivity> game = Robolectric.buildActivity(GameMainActivity.class).setup();
        game.get().findViewById(aero.sita.lab.resmobileweb.android.mh.R.id.gamePlayButton).performClick();
        // Idling the main looper runs the work posted by the Play click, so the grid exists before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(game.get().findViewById(aero.sita.lab.resmobileweb.android.mh.R.id.gameGrid));
        // recreate() destroys the activity and rebuilds it from its saved state; the grid must
        // come back without a second Play click.
        game.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(game.get().findViewById(aero.sita.lab.resmobileweb.android.mh.R.id.gameGrid));
    }

    @Test
    public void lifestyleCardOpensTheProductsAndTheirDetails() throws Exception {
        host.start(host.intent("", "", ""));
        // Find out more on the main screen opens the lifestyle list.
        host.step("click=Find out more");
        assertEquals(LifestyleListActivity.class, host.top().getClass());
        host.step("click=City hotel deals");
        assertEquals(LifestyleDetailsActivity.class, host.top().getClass());
        String details = host.screenText();
        assertTrue(details, details.contains("Member rates at city hotels"));
        host.step("click=See hotels");
        // See hotels leaves the app, so the first outside intent holds the backend's hotels link.
        assertTrue(host.outsideIntents().get(0).getData().toString().endsWith("/mdp/lifestyle/hotels"));
        host.step("back");
        assertEquals(LifestyleListActivity.class, host.top().getClass());
        // the first back asks for a rating; asked once, back leaves
        host.step("back");
        assertTrue(host.screenText().contains("How do you like the app?"));
        // Later dismisses the prompt; since it was asked once, the next back reaches MainActivity.
        host.step("click=Later");
        host.step("back");
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void magazineIssueIsDownloadedThenOpened() throws Exception {
        launchRoute("MagazineActivity");
        assertEquals(MagazineActivity.class, host.top().getClass());
        String screen = host.screenText();
        // the issues for every country, newest first; not the Singapore one
        assertTrue(screen, screen.indexOf("Going Places December 2026") < screen.indexOf("Going Places November 2026"));
        assertFalse(screen, screen.contains("Going Places Singapore"));
        // The first tap on the newest issue's action downloads its PDF, which is looked up by the
        // issue's backend link on the default port. The second tap opens it in an outside viewer.
        host.step("click=ivActionMagazineItem");
        String link = "http://127.0.0.1:" + MdpServer.DEFAULT_PORT + "/mdp/magazine/pdf/gp-2026-12";
        assertTrue(PdfDownloads.isDownloaded(host.top(), link));
        host.step("click=ivActionMagazineItem");
        Intent viewer = host.outsideIntents().get(host.outsideIntents().size() - 1);
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void guidanceSlidesLeadToTheHomePage() throws Exception {
        // Version 1, unlike the 0 set in startServer, makes launch show AppGuidanceActivity.
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "1");
        host.start(host.intent("", "", ""));
        assertEquals(AppGuidanceActivity.class, host.top().getClass());
        host.step("click=next");
        assertTrue(host.screenText().contains("All your trips in one place"));
        host.step("click=next");
        assertTrue(host.screenText().contains("Check in from your phone"));
        host.step("click=done");
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void menuIsFoundByRouteDownloadedAndListed() throws Exception {
        launchRoute("InflightSearchActivity");
        assertEquals(InflightSearchActivity.class, host.top().getClass());
        // A search by route, from KUL to LHR in Business class; results list the flight and route
        // as "MH2  KUL - LHR".
        host.step("click=inflightByRoute");
        host.step("type=inflightOrigin=KUL");
        host.step("type=inflightDestination=LHR");
        host.step("click=inflightBusiness");
        host.step("click=inflightSearchButton");
        assertEquals(MenuResultActivity.class, host.top().getClass());
        String results = host.screenText();
        assertTrue(results, results.contains("MH2  KUL - LHR"));
        assertTrue(results, results.contains("Business"));
        host.step("click=ivActionMenuItem");
        // The menu PDF link ends with flight, class and today's date as yyyy-MM-dd, so the
        // download is looked up under the link built for today.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(PdfDownloads.isDownloaded(host.top(), "http://127.0.0.1:" + MdpServer.DEFAULT_PORT + "/mdp/inflight/pdf/MH_2_Business_" + day));
        host.step("back");
        assertEquals(InflightSearchActivity.class, host.top().getClass());
        // The Downloaded tab must list the menu just saved.
        host.step("click=Downloaded");
        assertTrue(host.screenText().contains("MH2  KUL - LHR"));
    }

    @Test
    public void aSurveyScreenAlreadyOpenShowsTheSurveyOfANewIntent() throws Exception {
        host.start(host.intent("", "", ""));
        // A minimal survey with one question on page 1; %d and %s fill in the id and the question,
        // so the two intents differ only there.
        String survey = "{\"errorCode\":0,\"surveyId\":%d,\"questions\":[{\"questionId\":1,\"questionName\":\"%s\",\"pageNo\":1,\"answerOptions\":[{\"answerOption\":\"Good\"}]}]}";
        Intent first = new Intent(RuntimeEnvironment.getApplication(), FeedbackMainActivity.class).putExtra("result", String.format(survey, 11, "How was the cabin crew?"));
        host.start(first);
        assertTrue(host.screenText(), host.screenText().contains("How was the cabin crew?"));
        // The second intent is delivered to the survey screen already on top instead of starting
        // another, and the screen must switch to the new survey's question.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(host.top(),
                new Intent(first).putExtra("result", String.format(survey, 12, "How was the food?")));
        host.settle();
        assertTrue(host.screenText(), host.screenText().contains("How was the food?"));
    }
}
