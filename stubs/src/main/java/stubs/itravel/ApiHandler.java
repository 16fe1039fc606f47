// Stand-in for the airline API (iTravel app): base of the per-area handlers of ITravelServer.
package stubs.itravel;

import stubs.Exchanges;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One API area. A subclass names the context paths it serves and answers the requests under them;
 * ITravelServer finds the subclasses through META-INF/services/stubs.itravel.ApiHandler.
 */
public abstract class ApiHandler implements HttpHandler {
	/** The server this handler serves in (for state shared between areas, e.g. server.bookings()). */
	protected ITravelServer server;

	/** Context paths of this area, e.g. "/api/deals/" (the longest matching one wins). */
	public abstract String[] paths();

	/**
	 * Answers one request. segments are the decoded path parts after the matched context path,
	 * e.g. "/api/deals/v1/IT/KUL" under "/api/deals/" gives [v1, IT, KUL].
	 */
	protected abstract void serve(HttpExchange ex, List<String> segments) throws IOException;

	@Override
	public final void handle(HttpExchange ex) throws IOException {
		ex.setAttribute(Envelope.START, System.nanoTime());
		try {
			String rest = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
			List<String> segments = new ArrayList<String>();
			for (String s : rest.split("/"))
				if (s.length() > 0)
					segments.add(s);
			serve(ex, segments);
		} catch (RuntimeException e) {
			send(ex, 500, Envelope.error(ex, null, "500", "SERVER_ERROR", String.valueOf(e)));
		} finally {
			ex.close();
		}
	}

	/** The query parameters of the request, decoded (UTF-8). */
	protected static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
		return Exchanges.query(ex);
	}

	/** The request body as text (UTF-8). */
	protected static String body(HttpExchange ex) throws IOException {
		return Exchanges.body(ex);
	}

	/** A fresh copy of the data file itravel/&lt;name&gt; (its first line, a comment, is skipped). */
	protected static JsonObject data(String name) {
		return Exchanges.data("/itravel/" + name).getAsJsonObject();
	}

	/** Sends json with the given status. */
	protected static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
		byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
