/*
 * Runs whole checkout jobs end to end through CheckoutRun. Each test opens a checkout for one
 * payment session on a fresh CheckoutServer and drives the payer's clicks and typing. It then
 * checks both the result the caller receives and the session's status and recorded payment on the
 * server. A session is pending while a web page waits and paid after success; a cancel or a
 * timeout leaves it open.
 */
package com.dalrotia.amadeuscheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.checkout.CheckoutServer;

/** The checkout's jobs, each from the payment page to the result its caller gets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CheckoutJobsTest {
    private CheckoutServer server;

    /**
     * A new server per test on the same port, stopped after each test, so no session state carries
     * over between tests.
     */
    @Before
    public void startServer() throws Exception {
        server = CheckoutServer.start(CheckoutServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void payByCard() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP1001");
        String screen = run.host.screenText();
        assertTrue(screen, screen.contains("Amount to pay: MYR 1,234.50"));
        run.card("4111111111111111", "1239");
        // Ticks the terms box, which the pay button requires.
        run.host.step("click=terms_conditions_checkbox");
        run.host.step("click=payButton");
        assertEquals("SUCCESS", run.result());
        assertEquals("paid", run.status());
        assertEquals("VI", run.payment("vendor"));
        // The server records the total unformatted, while the screen shows MYR 1,234.50.
        assertEquals("1234.50", run.payment("total"));
    }

    @Test
    public void cardWithThreeDSecureRedirect() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP1001");
        run.card("4000000000000002", "1239");
        run.host.step("click=terms_conditions_checkbox");
        run.host.step("click=payButton");
        String page = run.page();
        assertTrue(page, page.contains("3-D Secure"));
        // Only the last four digits of the card number appear on the verification page.
        assertTrue(page, page.contains("card ending 0002"));
        assertEquals("pending", run.status());
        run.press("Confirm");
        assertEquals("SUCCESS", run.result());
        assertEquals("paid", run.status());
    }

    @Test
    public void alternativeMethod() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP1001");
        run.host.step("click=Credit Card");
        run.host.step("click=PayPal");
        // Depth 2 counts the checkout and the web page above it.
        assertEquals("one web page for the chosen method", 2, run.host.depth());
        String page = run.page();
        assertTrue(page, page.contains("Pay MYR 1234.50 for booking K7Q2ZP with PayPal"));
        run.press("Pay");
        assertEquals("SUCCESS", run.result());
        assertEquals("paid", run.status());
        assertEquals("AMOP_PAYPAL", run.payment("method"));
    }

    @Test
    public void cancelOnTheMethodsPageDropsThePayment() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP1001");
        run.host.step("click=FPX");
        run.page();
        assertEquals("pending", run.status());
        // Back from the method's web page cancels: the caller gets CANCEL and the server session
        // returns from pending to open.
        run.host.step("back");
        assertEquals("CANCEL", run.result());
        assertEquals("open", run.status());
    }

    @Test
    public void sessionTimeout() throws Exception {
        CheckoutRun run = new CheckoutRun(server, "PP3003");
        String screen = run.host.screenText();
        assertTrue(screen, screen.contains("Session timeout"));
        // (?s) lets .* cross line breaks; the pattern accepts a countdown between 00:10 and 00:19
        // seconds.
        assertTrue(screen, screen.matches("(?s).*Your payment session ends in 00:1\\d\\..*"));
        // Advancing the main looper's clock by 20 seconds runs the countdown past zero without
        // real waiting; settle then lets the resulting work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        run.host.settle();
        assertEquals("FAILURE SESSION_TIMEOUT", run.result());
        assertEquals("open", run.status());
    }
}
