package com.garneria.bgsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BugglyUtilTest {

    /** Bugly's uploads go to its server URL setting, here a server on this machine; every host it opens is noted. */
    @Test
    public void initBuggly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch posted = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            posted.countDown();
        });
        server.start();
        Set<String> hosts = ConcurrentHashMap.newKeySet();
        ProxySelector old = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                hosts.add(uri.getHost());
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            CrashReport.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/rqd/async");
            BugglyUtil.initBuggly(app);
            for (int i = 0; i < 120 && posted.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                posted.await(500, TimeUnit.MILLISECONDS);
            }
            assertEquals(0, posted.getCount());
            assertEquals("kw9665", CrashReport.getAppChannel());
            assertEquals("1.0.0", CrashReport.getAppVer());
            assertEquals(Set.of("127.0.0.1"), hosts);
        } finally {
            ProxySelector.setDefault(old);
            server.stop(0);
        }
    }
}
