package com.dalrotia.amadeuscheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalrotia.amadeuscheckout.datamodel.TermsLink;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutConfig;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel;
import com.dalrotia.amadeuscheckout.views.CheckoutActivity;

import java.util.Collections;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import host.Host;
import stubs.checkout.CheckoutServer;

/** A checkout of one stand-in session driven as its caller and the payer would: the tests' helper. */
class CheckoutRun {
    final CheckoutServer server;
    final CheckoutViewModel viewModel;
    final Host host;
    final Activity checkout;

    /** Hands the checkout a view model for session ppid and starts it (the payment page loaded). */
    CheckoutRun(CheckoutServer server, String ppid) throws Exception {
        this.server = server;
        viewModel = new CheckoutViewModel(new CheckoutConfig(server.baseUrl(), ppid), "mhpayment", "checkout");
        viewModel.setLocale(Locale.UK);
        viewModel.setTermsLinks(Collections.singletonList(new TermsLink("Conditions of carriage", Uri.parse("https://www.example.com/conditions"))));
        CheckoutHolder.viewModel = viewModel;
        host = new Host(() -> server.busy() || Boolean.TRUE.equals(viewModel.getLoadingState().getValue()));
        host.start(new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class));
        checkout = host.top();
    }

    /** Picks the card method and fills the form (expiry as typed). */
    void card(String number, String expiry) throws Exception {
        host.step("click=Credit Card");
        host.step("type=card_number=" + number);
        host.step("type=card_expiry=" + expiry);
        host.step("type=card_cvv=123");
        host.step("type=card_holder=ANNA TAN");
    }

    /** The web page now open in the checkout's web view. */
    String page() throws Exception {
        assertEquals("WebViewActivity", host.top().getClass().getSimpleName());
        return host.webPage();
    }

    void press(String button) throws Exception {
        host.step("page=" + button);
    }

    /** "STATUS ERROR" of the finished checkout, as its caller gets it. */
    String result() {
        assertTrue("the checkout is still open", checkout.isFinishing());
        Intent data = shadowOf(checkout).getResultIntent();
        String status = data.getStringExtra("status");
        assertEquals(ResultStatus.valueOf(status).getResultCode(), shadowOf(checkout).getResultCode());
        return (status + " " + (data.getStringExtra("error") == null ? "" : data.getStringExtra("error"))).trim();
    }

    String payment(String key) {
        return server.sessions().get(viewModel.getConfig().getPpid()).payment.get(key);
    }

    String status() {
        return server.sessions().get(viewModel.getConfig().getPpid()).status;
    }
}
