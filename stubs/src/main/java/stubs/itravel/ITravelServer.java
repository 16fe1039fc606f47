// Stand-in for the airline API (iTravel app): a local HTTP server answering the app's API calls from small data files.
package stubs.itravel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Binds 127.0.0.1. Every ApiHandler listed in META-INF/services/stubs.itravel.ApiHandler serves its
 * paths; RootHandler serves "/" and answers 404 elsewhere. The app checks reachability on port 80 of
 * the API host (a TCP connect, then GET "/"), so the server also binds 127.0.0.1:80 for "/" when it can.
 */
public class ITravelServer {

	public static final int DEFAULT_PORT = 18080;

	private final HttpServer server;
	private HttpServer reachability;
	private final Map<Class<?>, ApiHandler> handlers = new LinkedHashMap<Class<?>, ApiHandler>();
	private final Bookings bookings = new Bookings();

	private ITravelServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		add(new RootHandler());
		for (ApiHandler h : ServiceLoader.load(ApiHandler.class, ApiHandler.class.getClassLoader()))
			add(h);
		if (port() != 80) {
			try {
				reachability = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
				reachability.createContext("/", new RootHandler());
			} catch (IOException e) {
				reachability = null;
				System.err.println("ITravelServer: port 80 not bound (" + e + "); the app's reachability check needs it");
			}
		}
	}

	private void add(ApiHandler h) {
		h.server = this;
		for (String path : h.paths())
			server.createContext(path, h);
		handlers.put(h.getClass(), h);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static ITravelServer start(int port) throws IOException {
		ITravelServer s = new ITravelServer(port);
		s.server.start();
		if (s.reachability != null)
			s.reachability.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		if (reachability != null)
			reachability.stop(0);
	}

	/** The handler of one area, e.g. handler(ConfigHandler.class), to change what it answers. */
	public <T extends ApiHandler> T handler(Class<T> type) {
		return type.cast(handlers.get(type));
	}

	/** The bookings shared by the areas (a booking made in one is found by the others). */
	public Bookings bookings() {
		return bookings;
	}

	public NativeInfoHandler nativeInfo() {
		return handler(NativeInfoHandler.class);
	}

	public ConfigHandler config() {
		return handler(ConfigHandler.class);
	}

	public static void main(String[] args) throws IOException {
		ITravelServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in airline API on http://127.0.0.1:" + s.port() + "/");
	}
}
