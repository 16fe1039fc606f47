// Stand-in for the payment page server of the checkout (main app): base of its handlers (one per area).
package stubs.checkout;

import stubs.Exchanges;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** One area of the payment page server: the paths it serves and how it answers them. */
abstract class CheckoutHandler implements HttpHandler {
	static final AtomicInteger running = new AtomicInteger();

	Sessions sessions;

	abstract String[] paths();

	abstract void serve(HttpExchange ex, String path) throws IOException;

	@Override
	public final void handle(HttpExchange ex) throws IOException {
		running.incrementAndGet();
		try {
			serve(ex, ex.getRequestURI().getPath());
		} catch (RuntimeException e) {
			page(ex, 500, "Error", "<p>" + html(String.valueOf(e)) + "</p>");
		} finally {
			ex.close();
			running.decrementAndGet();
		}
	}

	/** http://host:port/checkout/ as the client reached it. */
	static String base(HttpExchange ex) {
		return "http://" + ex.getRequestHeaders().getFirst("Host") + "/checkout/";
	}

	static String body(HttpExchange ex) throws IOException {
		return Exchanges.body(ex);
	}

	/** Fields of a form post (or of a query string). */
	static Map<String, String> form(String text) throws IOException {
		return Exchanges.form(text);
	}

	static void json(HttpExchange ex, JsonElement json) throws IOException {
		send(ex, 200, "application/json; charset=UTF-8", json.toString());
	}

	/** A plain HTML page: a title and the body given. */
	static void page(HttpExchange ex, int status, String title, String body) throws IOException {
		send(ex, status, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title)
				+ "</title></head><body><h1>" + html(title) + "</h1>" + body + "</body></html>");
	}

	static void redirect(HttpExchange ex, String location) throws IOException {
		ex.getResponseHeaders().set("Location", location);
		ex.sendResponseHeaders(303, -1);
	}

	static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String hidden(String name, String value) {
		return "<input type=\"hidden\" name=\"" + html(name) + "\" value=\"" + html(value) + "\">";
	}

	static String button(String name, String value, String label) {
		return "<button type=\"submit\" name=\"" + html(name) + "\" value=\"" + html(value) + "\">" + html(label) + "</button>";
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
