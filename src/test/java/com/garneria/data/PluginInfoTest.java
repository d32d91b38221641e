package com.garneria.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garneria.common.utils.MD5;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** Request signing, and the plugin info answer read through xUtils from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PluginInfoTest {
    private HttpServer server;

    private String serve(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/plugin";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void defVerSigner() {
        long now = System.currentTimeMillis() / 1000;
        TreeMap<String, String> p = new DefVerSigner("{}").addParam("defVer", "7").signParams().getParams();
        assertEquals(List.of("appid", "defVer", "game_type", "pid", "randnum", "sign", "system", "timestamp"),
                new ArrayList<>(p.keySet()));
        assertEquals("9665", p.get("appid")); // pkgId
        assertEquals("1001", p.get("pid"));
        assertEquals("1", p.get("system"));
        assertEquals("1", p.get("game_type")); // gameType
        assertTrue(p.get("randnum").matches("\\d{6}"));
        assertTrue(Math.abs(Long.parseLong(p.get("timestamp")) - now) <= 1);
        assertEquals(MD5.getStringMd5("7-YOUR_DEF_VER_SALT"), p.get("sign"));
    }

    @Test
    public void pluginInfo() throws Throwable {
        String url = serve("{\"code\":1,\"type\":2,\"error\":\"\",\"defMd5\":\"abc\",\"url\":\"http://127.0.0.1/p.apk\"}");
        PluginInfo info = x.http().getSync(new RequestParams(url), PluginInfo.class);
        assertEquals(1, info.getCode());
        assertEquals(2, info.getType());
        assertEquals("", info.getError());
        assertEquals("abc", info.getDefMd5());
        assertEquals("http://127.0.0.1/p.apk", info.getUrl());
    }

    @Test
    public void badJsonAnswerIsAnError() throws Throwable {
        String url = serve("<html>busy</html>");
        try {
            x.http().getSync(new RequestParams(url), PluginInfo.class);
            fail();
        } catch (JsonSyntaxException expected) {
        }
    }
}
