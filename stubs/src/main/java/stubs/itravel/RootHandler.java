// Stand-in for the airline API (iTravel app): the host root the app pings, and 404 for paths no area serves.
package stubs.itravel;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** "/" answers 200 (Splash.pingHost); any other path nobody serves answers 404 with an error envelope. */
public class RootHandler extends ApiHandler {

	@Override
	public String[] paths() {
		return new String[] { "/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.isEmpty()) {
			byte[] bytes = "Stand-in airline API\n".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
		} else {
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "No stand-in for " + ex.getRequestURI().getPath()));
		}
	}
}
