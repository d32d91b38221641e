/*
 * Covers the parameters DefVerSigner builds and how a PluginInfo answer is parsed by xUtils'
 * synchronous GET. fetch starts an HttpServer on a loopback port chosen by the system, and it
 * answers every path with the given body. The server is kept in a field so the @After hook can
 * stop it even when parsing throws.
 */
package com.garneria.data;

import static org.junit.Assert.*;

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
import java.util.*;

/** Request signing, and the plugin info answer read through xUtils from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PluginInfoTest {
    private HttpServer server;

    private PluginInfo fetch(String body) throws Throwable {
        // Port 0 asks the system for a free port, which is read back from getAddress, and backlog
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The length sent is body.length(), a char count, which equals the bytes written only
            // for ASCII bodies like the ones used here.
            ex.sendResponseHeaders(200, body.length());
            ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/plugin";
        return x.http().getSync(new RequestParams(url), PluginInfo.class);
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void defVerSigner() {
        TreeMap<String, String> p = new DefVerSigner("{}").addParam("defVer", "7").signParams().getParams();
        // The params live in a TreeMap, so the keys come back sorted: the fixed params, the added
        // defVer, and the randnum, timestamp and sign that signing adds.
        assertEquals(List.of("appid", "defVer", "game_type", "pid", "randnum", "sign", "system", "timestamp"),
                new ArrayList<>(p.keySet()));
        assertEquals(List.of("9665", "1", "1001", "1"), List.of(p.get("appid"), p.get("game_type"), p.get("pid"), p.get("system")));
        assertTrue(p.get("randnum").matches("\\d{6}"));
        assertTrue(Math.abs(Long.parseLong(p.get("timestamp")) - System.currentTimeMillis() / 1000) <= 1);
        // The sign covers only the defVer value joined to the salt with '-', so "7" signs
        // "7-YOUR_DEF_VER_SALT" whatever randnum and timestamp are.
        assertEquals(MD5.getStringMd5("7-YOUR_DEF_VER_SALT"), p.get("sign"));
    }

    @Test
    public void pluginInfo() throws Throwable {
        PluginInfo info = fetch("{\"code\":1,\"type\":2,\"error\":\"e\",\"defMd5\":\"abc\",\"url\":\"http://127.0.0.1/p.apk\"}");
        assertEquals("PluginInfo [code=1, type=2, error=e, defMd5=abc, url=http://127.0.0.1/p.apk]", info.toString());
    }

    @Test(expected = JsonSyntaxException.class)
    public void badJsonAnswerIsAnError() throws Throwable {
        // A body that is not JSON reaches Gson and fails with JsonSyntaxException instead of
        // yielding an empty PluginInfo.
        fetch("<html>busy</html>");
    }
}
