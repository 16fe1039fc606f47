// Stand-in servers' shared part: what the stand-ins read from a request and from their data files.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reading a request (query, form, body) and a data file of the stand-ins' resources. */
public final class Exchanges {
	private Exchanges() {
	}

	/** The request's query parameters, decoded (UTF-8). */
	public static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
		return form(ex.getRequestURI().getRawQuery());
	}

	/** The fields of a form post or query string, decoded (UTF-8); a name without "=" has an empty value. */
	public static Map<String, String> form(String text) throws UnsupportedEncodingException {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (text == null)
			return fields;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			else if (pair.length() > 0)
				fields.put(URLDecoder.decode(pair, "UTF-8"), "");
		}
		return fields;
	}

	/** The request body as text (UTF-8). */
	public static String body(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A fresh copy of the data file at this resource path (its first line, a comment, is skipped). */
	public static JsonElement data(String path) {
		try (InputStream in = Exchanges.class.getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("missing data file " + path);
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (text.startsWith("//"))
				text = text.substring(text.indexOf('\n') + 1);
			return JsonParser.parseString(text);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + path, e);
		}
	}
}
