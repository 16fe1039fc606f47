package aero.developer.iTravel.foo;

import org.junit.rules.ExternalResource;

import stubs.itravel.ITravelServer;

/** The stand-in API of one test, met as a new process of the app would meet it: static state cleared, server started, then stopped. */
public final class StandInServer extends ExternalResource {
    private ITravelServer server;

    @Override
    protected void before() throws Throwable {
        FreshProcess.reset();
        server = ITravelServer.start(ITravelServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ITravelServer get() {
        return server;
    }
}
