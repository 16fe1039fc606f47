// Stand-in for the payment page server of the checkout (main app): the page of an alternative payment method (PayPal, FPX...).
package stubs.checkout;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * POST /checkout/amop with PPID, mop, token and returnUrl: the method's page asking to pay the amount;
 * its buttons post to /checkout/amop/complete, which records the payment as paid or cancelled and
 * sends the browser back to the app's callback (returnUrl).
 */
class AlternativeMethodHandler extends CheckoutHandler {

	@Override
	String[] paths() {
		return new String[] { "/checkout/amop" };
	}

	@Override
	void serve(HttpExchange ex, String path) throws IOException {
		Map<String, String> form = form(body(ex));
		Sessions.Session session = sessions.byToken(form.get("token"));
		if (session == null) {
			page(ex, 404, "Payment not found", "<p>There is no payment waiting here.</p>");
			return;
		}
		synchronized (session) {
			String method = sessions.methods.getAsJsonObject(session.payment.get("method")).get("name").getAsString();
			String returnUrl = form.get("returnUrl") == null ? "" : form.get("returnUrl");
			if (path.endsWith("/complete")) {
				session.status = "pay".equals(form.get("decision")) ? "paid" : "cancelled";
				session.pendingToken = null;
				redirect(ex, returnUrl);
				return;
			}
			page(ex, 200, method,
					"<p>Pay " + html(session.currency + " " + session.payment.get("total")) + " for booking "
							+ html(session.booking.get("recordLocator").getAsString()) + " with " + html(method) + ".</p>"
							+ "<form method=\"post\" action=\"" + html(base(ex) + "amop/complete") + "\">"
							+ hidden("token", form.get("token")) + hidden("returnUrl", returnUrl)
							+ button("decision", "pay", "Pay") + button("decision", "cancel", "Cancel") + "</form>");
		}
	}
}
