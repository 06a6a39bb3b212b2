package com.ixvevio.dzqj;

import java.nio.file.Paths;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the server stand-in on a free loopback port with a data file and points the app at it. */
public class Stub extends ExternalResource {
    private final String data;
    public StubServer server;
    public pubapplication app;

    public Stub() {
        this("stubs/server/data.xml");
    }

    public Stub(String data) {
        this.data = data;
    }

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0, Paths.get(data));
        app = (pubapplication) RuntimeEnvironment.getApplication();
        app.c_pub_webdomain_m = server.baseUrl();
    }

    /** Serves another data file from now on. */
    public void restart(String other) throws Exception {
        server.stop();
        server = StubServer.start(0, Paths.get(other));
        app.c_pub_webdomain_m = server.baseUrl();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
