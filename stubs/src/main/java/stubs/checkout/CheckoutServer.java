// Stand-in for the payment page server of the checkout (main app): a local HTTP server for its API and its redirect pages.
package stubs.checkout;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Binds 127.0.0.1 under /checkout/: the API (PaymentPageHandler, POST /checkout/api), the 3-D Secure
 * pages (ThreeDSecureHandler, /checkout/3ds and the landing page /checkout/land) and the alternative
 * method pages (AlternativeMethodHandler, /checkout/amop). The sessions (by PPID) come from
 * checkout/sessions.json and keep their state while the server runs.
 */
public class CheckoutServer {

	public static final int DEFAULT_PORT = 18095;

	private final HttpServer server;
	private final Sessions sessions = new Sessions();

	private CheckoutServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		add(new PaymentPageHandler());
		add(new ThreeDSecureHandler());
		add(new AlternativeMethodHandler());
	}

	private void add(CheckoutHandler handler) {
		handler.sessions = sessions;
		for (String path : handler.paths())
			server.createContext(path, handler);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static CheckoutServer start(int port) throws IOException {
		CheckoutServer s = new CheckoutServer(port);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The payment page's base address, e.g. http://127.0.0.1:18095/checkout/ */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/checkout/";
	}

	/** True while a request is being answered. */
	public boolean busy() {
		return CheckoutHandler.running.get() > 0;
	}

	public Sessions sessions() {
		return sessions;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		CheckoutServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in payment page on " + s.baseUrl());
	}
}
