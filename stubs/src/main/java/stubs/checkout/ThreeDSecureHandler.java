// Stand-in for the payment page server of the checkout (main app): the 3-D Secure page and the landing page it returns to.
package stubs.checkout;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * POST /checkout/3ds with MD, PaReq and TermUrl: the card issuer's page asking to confirm the payment
 * (amount and card of the pending payment found by MD); its buttons post MD and PaRes (Y or N) to
 * TermUrl. POST /checkout/land (the TermUrl): records the answer (paid or refused) and shows the
 * landing page, which the app takes as the end of the redirect.
 */
class ThreeDSecureHandler extends CheckoutHandler {

	@Override
	String[] paths() {
		return new String[] { "/checkout/3ds", "/checkout/land" };
	}

	@Override
	void serve(HttpExchange ex, String path) throws IOException {
		Map<String, String> form = form(body(ex));
		Sessions.Session session = sessions.byToken(form.get("MD"));
		if (session == null) {
			page(ex, 404, "Payment not found", "<p>There is no payment waiting for authentication.</p>");
			return;
		}
		synchronized (session) {
			if (path.endsWith("/land")) {
				boolean confirmed = "Y".equals(form.get("PaRes"));
				session.status = confirmed ? "paid" : "refused";
				session.pendingToken = null;
				page(ex, 200, "Payment " + (confirmed ? "authenticated" : "not authenticated"), "<p>Returning to the app.</p>");
				return;
			}
			String termUrl = form.get("TermUrl") == null ? "" : form.get("TermUrl");
			page(ex, 200, "3-D Secure",
					"<p>Confirm the payment of " + html(session.currency + " " + session.payment.get("total")) + " for booking "
							+ html(session.booking.get("recordLocator").getAsString()) + " with your card ending "
							+ html(session.payment.get("last4")) + ".</p>"
							+ "<form method=\"post\" action=\"" + html(termUrl) + "\">" + hidden("MD", form.get("MD"))
							+ button("PaRes", "Y", "Confirm") + button("PaRes", "N", "Cancel") + "</form>");
		}
	}
}
