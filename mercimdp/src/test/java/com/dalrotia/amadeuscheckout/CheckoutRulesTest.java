/*
 * Checks the rules the checkout's jobs depend on, mostly through CheckoutRun on a fresh
 * CheckoutServer per test. It covers which card fields block payment and with what messages, and
 * how the expiry is split. It also covers how AmountFormatter rounds to each currency's decimals
 * and how the card's vendor changes the fee and total. Finally, it checks how the redirect web
 * view and the callback activity choose between success, cancel and unknown.
 */
package com.dalrotia.amadeuscheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrotia.amadeuscheckout.util.AmountFormatter;
import com.dalrotia.amadeuscheckout.util.Event;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutConfig;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel;
import com.dalrotia.amadeuscheckout.views.BackRedirectionActivity;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.checkout.CheckoutServer;

/** Rules the checkout's jobs rest on: the card form's checks, the expiry split, amounts and fees, redirect matching. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CheckoutRulesTest {
    private CheckoutServer server;

    @Before
    public void startServer() throws Exception {
        server = CheckoutServer.start(CheckoutServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void invalidFieldsStopThePaymentAndShowTheirErrors() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP1001");
        run.host.step("click=Credit Card");
        run.host.step("type=card_number=4111111111111112");
        run.host.step("type=card_expiry=1339");
        run.host.step("type=card_cvv=12");
        run.host.step("click=terms_conditions_checkbox");
        // Every field is wrong here. The number fails its check, month 13 is not a month, the code
        // has two digits and the holder was never typed, so pay first shows a summary dialog.
        run.host.step("click=payButton");
        String screen = run.host.screenText();
        assertTrue(screen, screen.contains("Please correct the highlighted fields."));
        // The per-field messages are read only after OK closes the dialog.
        run.host.step("click=OK");
        screen = run.host.screenText();
        assertTrue(screen, screen.contains("Enter a valid card number"));
        assertTrue(screen, screen.contains("Enter a valid expiry date (MM/YY)"));
        assertTrue(screen, screen.contains("Enter the 3 or 4 digit security code"));
        assertTrue(screen, screen.contains("This field is required"));
        assertEquals("open", run.status());

        run.host.step("type=card_number=4111111111111111");
        // Correcting a field clears only that field's message as it is typed; 0120 is still
        // rejected.
        run.host.step("type=card_expiry=0120");
        screen = run.host.screenText();
        assertFalse(screen, screen.contains("Enter a valid card number"));
        assertTrue(screen, screen.contains("Enter a valid expiry date (MM/YY)"));

        run.host.step("type=card_expiry=0139");
        run.host.step("type=card_cvv=123");
        run.host.step("type=card_holder=ANNA TAN");
        // This second click unticks the box ticked earlier, so with all fields now valid the
        // payment stops on the terms message instead.
        run.host.step("click=terms_conditions_checkbox");
        run.host.step("click=payButton");
        screen = run.host.screenText();
        assertTrue(screen, screen.contains("Please accept the terms and conditions."));
        assertEquals("open", run.status());
        // No payment was attempted, so the session stays open and the checkout does not finish.
        assertFalse(run.checkout.isFinishing());
    }

    @Test
    public void expiryIsSentAsMonthAndYear() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP1001");
        run.card("4111111111111111", "0739");
        String screen = run.host.screenText();
        // The typed 0739 is shown as 07/39 and sent as a separate two-digit month and year.
        assertTrue(screen, screen.contains("[07/39]"));
        run.host.step("click=terms_conditions_checkbox");
        run.host.step("click=payButton");
        assertEquals("SUCCESS", run.result());
        assertEquals("07", run.payment("expmonth"));
        assertEquals("39", run.payment("expyear"));
    }

    @Test
    public void amountsAreFormattedInTheCurrencysDecimals() {
        // Each line fixes a currency's decimal places and the locale's separators. JPY has none,
        // so 1500.5 rounds up to 1,501. KWD has three, so 2.3455 becomes 2.346. With no currency
        // two places are used, so 0.125 becomes 0.13, and no code prefix is shown.
        assertEquals("MYR 1,234.50", AmountFormatter.format(new BigDecimal("1234.5"), "MYR", Locale.UK));
        assertEquals("EUR 1.234,50", AmountFormatter.format(new BigDecimal("1234.5"), "EUR", Locale.GERMANY));
        assertEquals("JPY 1,501", AmountFormatter.format(new BigDecimal("1500.5"), "JPY", Locale.UK));
        assertEquals("KWD 2.346", AmountFormatter.format(new BigDecimal("2.3455"), "KWD", Locale.UK));
        assertEquals("0.13", AmountFormatter.format(new BigDecimal("0.125"), null, Locale.UK));
    }

    @Test
    public void cardFeesFollowTheVendorOfTheNumber() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP1001");
        run.host.step("click=Credit Card");
        // A number of this vendor adds a card fee: 1,234.50 plus 18.52 gives 1,253.02.
        run.host.step("type=card_number=5555555555554444");
        run.host.step("click=amount_details_button");
        String screen = run.host.screenText();
        assertTrue(screen, screen.contains("Card: Mastercard"));
        assertTrue(screen, screen.contains("Amount to pay: MYR 1,253.02"));
        assertTrue(screen, screen.contains("amount_value: MYR 18.52"));

        // Retyping a number of the fee-free vendor removes the fee again and hides the fees line.
        run.host.step("type=card_number=4111111111111111");
        screen = run.host.screenText();
        assertTrue(screen, screen.contains("Card: Visa"));
        assertTrue(screen, screen.contains("Amount to pay: MYR 1,234.50"));
        assertFalse(screen, screen.contains("Card fees"));
    }

    @Test
    public void redirectEndsOnTheAppCallbackOnlyAndBackCancelsIt() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP2002");
        run.host.step("click=iDEAL");
        // Kept so its own result code can be read after back finishes it.
        Activity web = run.host.top();
        run.host.step("back");
        assertEquals(ResultStatus.CANCEL.getResultCode(), shadowOf(web).getResultCode());
        assertEquals("CANCEL", run.result());

        run = new CheckoutRun(server, "PP1001");
        run.host.step("click=PayPal");
        web = run.host.top();
        WebView view = web.findViewById(R.id.redirection_webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Neither the server's page nor an address that merely contains the callback text in its
        // path is taken over. The web view loads them itself and the activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(view, server.baseUrl() + "amop"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://pay.example.com/mhpayment://checkout"));
        run.host.settle();
        assertFalse(web.isFinishing());
        // Only the exact callback address is intercepted, and that finishes the activity with the
        // success code.
        assertTrue(client.shouldOverrideUrlLoading(view, "mhpayment://checkout"));
        run.host.settle();
        assertTrue(web.isFinishing());
        assertEquals(ResultStatus.SUCCESS.getResultCode(), shadowOf(web).getResultCode());
    }

    @Test
    public void callbackLinkReportsSuccessOnlyForTheAppsOwnAddress() {
        // Built directly, without a running checkout, from the scheme and host in the app's
        // resources. It is placed in CheckoutHolder before the activity starts, as CheckoutRun
        // also does.
        CheckoutViewModel viewModel = new CheckoutViewModel(new CheckoutConfig(server.baseUrl(), "PP1001"),
                RuntimeEnvironment.getApplication().getString(R.string.am_callback_scheme),
                RuntimeEnvironment.getApplication().getString(R.string.am_callback_host));
        CheckoutHolder.viewModel = viewModel;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mhpayment://checkout"));
        // The manifest must route the callback link to BackRedirectionActivity for the link to
        // reach the app at all.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0));
        assertEquals(BackRedirectionActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Robolectric.buildActivity(BackRedirectionActivity.class, link).setup();
        Event<CheckoutResult> event = viewModel.getResultLiveData().getValue();
        // The bare callback address reports SUCCESS as the latest event.
        assertEquals(ResultStatus.SUCCESS, event.getContent().getStatus());

        // An added path /failed does not match the app's success address, so the result is UNKNOWN
        // with error UNEXPECTED.
        Robolectric.buildActivity(BackRedirectionActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mhpayment://checkout/failed"))).setup();
        event = viewModel.getResultLiveData().getValue();
        assertEquals(ResultStatus.UNKNOWN, event.getContent().getStatus());
        assertEquals(ErrorType.UNEXPECTED, event.getContent().getError());
    }
}
