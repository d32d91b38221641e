/*
 * Checks BugglyUtil.initBuggly. Bugly's channel must read kw9665 and its version 1.0.0. Its report
 * must reach a local server and no other host. The server answers 500 and counts down a latch. A
 * temporary default ProxySelector notes the host of each connection opened.
 */
package com.garneria.bgsdk.utils;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class BugglyUtilTest {

    /** Bugly's server URL setting points at a server on this machine; every host Bugly opens is noted. */
    @Test
    public void initBuggly() throws Exception {
        CountDownLatch posted = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // A 500 with no body. Only the request's arrival matters, and that is marked by the
            // latch after the exchange closes.
            ex.sendResponseHeaders(500, -1);
            ex.close();
            posted.countDown();
        });
        server.start();
        Set<String> hosts = ConcurrentHashMap.newKeySet();
        ProxySelector old = ProxySelector.getDefault();
        // Java's URL connections ask the default ProxySelector for each URI, which lets the test
        // record hosts. NO_PROXY keeps every connection direct.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                hosts.add(uri.getHost());
                return List.of(Proxy.NO_PROXY);
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            CrashReport.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/rqd/async");
            BugglyUtil.initBuggly(RuntimeEnvironment.getApplication());
            // Up to 60 rounds. Each advances the main looper 500 ms, in case the report is
            // scheduled there, and waits up to 500 ms of real time for the post. The loop stops as
            // soon as the latch is zero.
            for (int i = 0; i < 60 && posted.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                posted.await(500, TimeUnit.MILLISECONDS);
            }
            assertEquals(0, posted.getCount());
            // Only the loopback host was opened, so no connection went to a default Bugly server.
            assertEquals(Set.of("127.0.0.1"), hosts);
            assertEquals("kw9665", CrashReport.getAppChannel());
            assertEquals("1.0.0", CrashReport.getAppVer());
        } finally {
            // The selector is JVM-wide, so the old one is restored and the server stopped even
            // when an assertion fails.
            ProxySelector.setDefault(old);
            server.stop(0);
        }
    }
}
