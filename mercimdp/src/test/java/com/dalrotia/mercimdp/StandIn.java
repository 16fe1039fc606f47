package com.dalrotia.mercimdp;

import org.junit.rules.ExternalResource;

import host.BackgroundThreads;
import host.Host;
import stubs.mdp.MdpServer;

/** The main app's stand-in backend for one test; after it, the app's static state is dropped as a new process would start. */
public final class StandIn extends ExternalResource {
    private MdpServer server;

    @Override
    protected void before() throws Throwable {
        server = MdpServer.start(MdpServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        server.stop();
        try {
            FreshProcess.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public MdpServer get() {
        return server;
    }

    /** A host that waits for the stand-in and the app's worker threads. */
    public Host host() {
        return new Host(() -> server.busy() || BackgroundThreads.busy());
    }
}
