// Stand-in for the main app's backend: base of the per-area handlers of MdpServer.
package stubs.mdp;

import stubs.Exchanges;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One area of the backend. A subclass names the context paths it serves and answers the requests
 * under them; MdpServer finds the subclasses through META-INF/services/stubs.mdp.MdpHandler.
 */
public abstract class MdpHandler implements HttpHandler {
	/** The server this handler serves in. */
	protected MdpServer server;

	/** Context paths of this area, e.g. "/mdp/site" (the longest matching one wins). */
	public abstract String[] paths();

	/** Answers one request; segments are the decoded path parts after the matched context path. */
	protected abstract void serve(HttpExchange ex, List<String> segments) throws IOException;

	@Override
	public final void handle(HttpExchange ex) throws IOException {
		server.enter();
		try {
			String rest = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
			List<String> segments = new ArrayList<String>();
			for (String s : rest.split("/"))
				if (s.length() > 0)
					segments.add(URLDecoder.decode(s, "UTF-8"));
			serve(ex, segments);
		} catch (RuntimeException e) {
			send(ex, 500, error("SERVER_ERROR", String.valueOf(e)));
		} finally {
			ex.close();
			server.leave();
		}
	}

	/** The query parameters of the request, decoded (UTF-8). */
	protected static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
		return Exchanges.query(ex);
	}

	/** The request body as a JSON object ({} when empty); a form body gives its fields as strings. */
	protected static JsonObject jsonBody(HttpExchange ex) throws IOException {
		String text = Exchanges.body(ex).trim();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			JsonObject fields = new JsonObject();
			for (Map.Entry<String, String> field : Exchanges.form(text).entrySet())
				fields.addProperty(field.getKey(), field.getValue());
			return fields;
		}
		return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
	}

	/** A fresh copy of the data file mdp/&lt;name&gt; (its first line, a comment, is skipped). */
	protected static JsonElement data(String name) {
		return Exchanges.data("/mdp/" + name);
	}

	/** The JSON with "{base}" replaced by this server's address. */
	protected JsonElement withBase(JsonElement json) {
		return JsonParser.parseString(json.toString().replace("{base}", server.base()));
	}

	protected static JsonObject error(String code, String message) {
		JsonObject e = new JsonObject();
		JsonObject body = new JsonObject();
		body.addProperty("code", code);
		body.addProperty("message", message);
		e.add("error", body);
		return e;
	}

	protected static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
		send(ex, status, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	protected static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

}
