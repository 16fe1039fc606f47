/*
 * Checks three rule sets in a Robolectric run. The survey rules in SurveyRules hide questions,
 * pages and answer options by their parent answers. Menu files whose flight date is past the
 * expiry are deleted by a job that the main screen schedules. Magazine rows report their download
 * state, including when a download fails. Each test takes its Host from the server rule in
 * startServer; the screen tests configure the server's site handler before the host starts
 * anything. The survey test sends its answers through the shared FeedbackSession.INSTANCE, so it
 * resets that session straight after reading the JSON.
 */
package com.mh.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.mh.mobileapp.feedback.helper.FeedbackHelper;
import com.mh.mobileapp.feedback.helper.FeedbackSession;
import com.mh.mobileapp.feedback.helper.SurveyRules;
import com.mh.mobileapp.mhUtils.model.AnswerOptionPojo;
import com.mh.mobileapp.mhUtils.model.QueAnsPojo;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.mh.mobileapp.mhUtils.services.InflightJobService;
import com.mh.mobileapp.uiKit.PdfDownloads;
import com.mh.mobileapp.uiKit.goingplaces.MagazineItemView;
import com.dalrotia.mercimdp.StandIn;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.MdpServer;

/** The rules the "more" jobs rest on: survey branching, menu expiry, the magazine's download state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MoreRulesTest {
    @Rule
    public final StandIn server = new StandIn();
    private Host host;

    @Before
    public void startServer() throws Exception {
        host = server.host();
    }

    /**
     * Linear search by id that throws instead of returning null, so a mistyped id fails at the
     * lookup and not later as a NullPointerException.
     */
    private static QueAnsPojo question(List<QueAnsPojo> questions, int id) {
        for (QueAnsPojo q : questions) if (q.getQuestionId() == id) return q;
        throw new IllegalArgumentException("no question " + id);
    }

    /**
     * Reduces the options to their texts in their original order, so assertEquals can compare them
     * with a plain List.of.
     */
    private static List<String> options(List<AnswerOptionPojo> options) {
        List<String> names = new ArrayList<>();
        for (AnswerOptionPojo o : options) names.add(o.getAnswerOption());
        return names;
    }

    @Test
    public void surveyQuestionsAndOptionsFollowTheParentAnswers() throws Exception {
        // FeedbackHelper takes an Activity, and a bare Activity built and set up by Robolectric is
        // enough for parsing and for answersJson.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The parsed survey forms a chain. Question 2 shows when 1 is "Bad", and 3 shows when 2 is
        // "Slow". Question 4's "Cold" option shows only when 1 is "Bad". The pages are 1, 1, 2 and
        // 3.
        ArrayList<QueAnsPojo> questions = new FeedbackHelper(activity).parseQuestions("{\"surveyId\":5,\"questions\":["
                + "{\"questionId\":1,\"questionName\":\"Crew?\",\"pageNo\":1,\"answerOptions\":[{\"answerOption\":\"Good\"},{\"answerOption\":\"Bad\"}]},"
                + "{\"questionId\":2,\"questionName\":\"Why bad?\",\"pageNo\":1,\"parentQuestionsList\":[{\"key\":\"1\",\"value\":\"Bad\"}],"
                + "\"answerOptions\":[{\"answerOption\":\"Slow\"},{\"answerOption\":\"Rude\"}]},"
                + "{\"questionId\":3,\"questionName\":\"How slow?\",\"pageNo\":2,\"parentQuestionsList\":[{\"key\":\"2\",\"value\":\"Slow\"}]},"
                + "{\"questionId\":4,\"questionName\":\"Food?\",\"pageNo\":3,\"answerOptions\":[{\"answerOption\":\"Tasty\"},"
                + "{\"answerOption\":\"Cold\",\"parentQuestion\":\"1\",\"parentAnswer\":\"Bad\"}]}]}");
        // nothing answered: the children are hidden, and so is their page
        assertFalse(SurveyRules.isVisible(question(questions, 2), questions));
        // Page 2 holds only question 3, which is hidden, so it drops out; question 4 is visible
        // and keeps page 3.
        assertEquals(List.of(1, 3), SurveyRules.pages(questions));
        assertEquals(List.of("Tasty"), options(SurveyRules.visibleOptions(question(questions, 4), questions)));

        // The answers follow the chain from the top: "Bad" shows 2, "Slow" shows 3 and brings back
        // page 2.
        question(questions, 1).setCurrentAns("Bad");
        question(questions, 2).setCurrentAns("Slow");
        question(questions, 3).setCurrentAns("Two hours");
        assertEquals(List.of(1, 2, 3), SurveyRules.pages(questions));
        assertEquals(List.of("Tasty", "Cold"), options(SurveyRules.visibleOptions(question(questions, 4), questions)));
        // Questions 1, 2 and 3 hold answers; question 4 has none, so the count is 3.
        assertEquals(3, SurveyRules.answered(questions).size());

        // a changed parent hides its children again, down the chain, and their answers are not sent
        question(questions, 1).setCurrentAns("Good");
        // Question 2 still holds "Slow", but it is hidden now, and a hidden parent hides its child
        // as well.
        assertFalse(SurveyRules.isVisible(question(questions, 3), questions));
        // Only visible questions count as answered, so the stale answers of 2 and 3 leave just
        // question 1.
        assertEquals(1, SurveyRules.answered(questions).size());
        // answersJson reads the shared session, so the questions are added here. The session is
        // reset before the assertions, so a failing assertion cannot leave them behind for later
        // tests.
        FeedbackSession.INSTANCE.getQuestions().addAll(questions);
        String sent = new FeedbackHelper(activity).answersJson();
        FeedbackSession.INSTANCE.reset();
        assertTrue(sent, sent.contains("\"answer\":\"Good\""));
        assertFalse(sent, sent.contains("Two hours"));
    }

    @Test
    public void menusOlderThanTheExpiryAreDeletedOncePerCheckInterval() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Flight dates of 40 and 2 days ago, as yyyy-MM-dd in Locale.US; against the 30-day expiry
        // only the first is past.
        String old = day.format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)));
        String recent = day.format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)));
        String oldLink = "http://127.0.0.1/menus/MH1-old", recentLink = "http://127.0.0.1/menus/MH1-recent";
        // The stored menu list ties each link to its flight date; the expiry is judged on the date
        // and not on the file.
        DbStorage.INSTANCE.write("inflight_selected_menu_list", "[{\"link\":\"" + oldLink + "\",\"flightDate\":\"" + old + "\"},"
                + "{\"link\":\"" + recentLink + "\",\"flightDate\":\"" + recent + "\"}]");
        // PdfDownloads.file maps each link to its local file. createNewFile returns false when the
        // file already exists, so the assertion also catches files left over from earlier.
        File oldFile = PdfDownloads.file(context, oldLink), recentFile = PdfDownloads.file(context, recentLink);
        assertTrue(oldFile.createNewFile() && recentFile.createNewFile());

        // the main screen schedules the check when it comes to the front (the site's expiry: 30 days)
        server.get().handler(stubs.mdp.SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        // The voucher tests click through next, next and done after starting; here no step is
        // taken, yet MainActivity is expected on top.
        host.start(host.intent("", "", ""));
        assertEquals(MainActivity.class, host.top().getClass());
        // The old file is already gone when start returns, so the check has run as part of
        // starting and settling.
        assertFalse(oldFile.exists());
        assertTrue(recentFile.exists());

        // within the check interval nothing is checked again
        assertTrue(oldFile.createNewFile());
        // The interval is 1 day and the expiry 30 days. The check ran at start, less than a day
        // ago, so nothing is enqueued and the file survives the settle.
        InflightJobService.Companion.enqueueIfExpired(context, TimeUnit.DAYS.toMillis(1), TimeUnit.DAYS.toMillis(30), true);
        host.settle();
        assertTrue(oldFile.exists());
    }

    /**
     * Walks up from the view showing the title to the row around it. A title outside any row ends
     * in an exception, not in null.
     */
    private MagazineItemView row(String title) {
        View text = host.find(title);
        while (!(text instanceof MagazineItemView)) text = (View) text.getParent();
        return (MagazineItemView) text;
    }

    @Test
    public void magazineRowsShowWhatIsDownloadedAndAFailedDownloadCanBeRetried() throws Exception {
        server.get().handler(stubs.mdp.SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        // The local file is keyed on the full link, so this base has to match the links the
        // magazine rows use for the empty file to count.
        String base = "http://127.0.0.1:" + MdpServer.DEFAULT_PORT + "/mdp/magazine/pdf/";
        // An empty file at the November link is enough for that row to report DOWNLOADED.
        assertTrue(PdfDownloads.file(RuntimeEnvironment.getApplication(), base + "gp-2026-11").createNewFile());
        host.start(host.intent("", "", "https://applinks.example.com/app?route=MagazineActivity"));
        assertEquals(MagazineItemView.DownloadStatus.DOWNLOADED, row("Going Places November 2026").getDownloadStatus());
        MagazineItemView december = row("Going Places December 2026");
        assertEquals(MagazineItemView.DownloadStatus.NOT_DOWNLOADED, december.getDownloadStatus());

        // With the server stopped, the December download has nothing to fetch from and must fail.
        server.get().stop();
        december.getProgressImageView().performClick();
        // The row turns IN_PROGRESS and shows its text on the click itself, before any answer
        // arrives.
        assertEquals(MagazineItemView.DownloadStatus.IN_PROGRESS, december.getDownloadStatus());
        assertEquals("Downloading...", december.getProgressTextView().getText().toString());
        // Once settled, the failed download puts the row back to NOT_DOWNLOADED, so it can be
        // clicked again, and no file is left that counts as downloaded.
        host.settle();
        assertEquals(MagazineItemView.DownloadStatus.NOT_DOWNLOADED, december.getDownloadStatus());
        assertFalse(PdfDownloads.isDownloaded(RuntimeEnvironment.getApplication(), base + "gp-2026-12"));
    }
}
