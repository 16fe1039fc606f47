// Stand-in for the main app's backend (site data, home page and cards, search, trips, profile, device registration): a local HTTP server.
package stubs.mdp;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds 127.0.0.1. Every MdpHandler listed in META-INF/services/stubs.mdp.MdpHandler serves its
 * paths under /mdp/; other paths answer 404. URLs in the data files are written "{base}" and
 * answered as this server's address.
 */
public class MdpServer {

	public static final int DEFAULT_PORT = 18090;

	private final HttpServer server;
	private final Map<Class<?>, MdpHandler> handlers = new LinkedHashMap<Class<?>, MdpHandler>();
	private final AtomicInteger busy = new AtomicInteger();

	private MdpServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		for (MdpHandler h : ServiceLoader.load(MdpHandler.class, MdpHandler.class.getClassLoader()))
			add(h);
	}

	private void add(MdpHandler h) {
		h.server = this;
		for (String path : h.paths())
			server.createContext(path, h);
		handlers.put(h.getClass(), h);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static MdpServer start(int port) throws IOException {
		MdpServer s = new MdpServer(port);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:PORT, what "{base}" in the data stands for. */
	public String base() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
	}

	/** True while a request is being answered. */
	public boolean busy() {
		return busy.get() > 0;
	}

	void enter() {
		busy.incrementAndGet();
	}

	void leave() {
		busy.decrementAndGet();
	}

	/** The handler of one area, e.g. handler(SiteHandler.class), to change what it answers. */
	public <T extends MdpHandler> T handler(Class<T> type) {
		return type.cast(handlers.get(type));
	}

	public static void main(String[] args) throws IOException {
		MdpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in main app backend on " + s.base() + "/mdp/");
	}
}
