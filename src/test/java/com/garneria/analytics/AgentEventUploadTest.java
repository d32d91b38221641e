/*
 * End-to-end run of the analytics agent behind ThridStatisticsManager for the UC channel. Launch,
 * register, pay and a full activity lifecycle end in one encrypted file under tagent_events.
 * Advancing the main looper one minute then uploads them to a local server as one JSON body, and
 * the files are removed. The upload URL comes from the gism.upload.url system property. The
 * GismSDK static manager is cleared first, and its handler is taken through reflection so its
 * queued work can be run.
 */
package com.garneria.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.elsavia.sdk.GismSDK;
import com.garneria.bgsdk.statistics.ThridStatisticsManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The analytics agent's job through UcSdk: events end in an encrypted file, then are uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AgentEventUploadTest {

    /**
     * Each request body the server receives, as UTF-8 text. The test parses the first one as JSON.
     */
    private final List<String> bodies = new ArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so the port of a stopped server does not stay in the JVM's properties for later
        // tests.
        System.clearProperty("gism.upload.url");
    }

    @Test
    public void eventsOfASessionAreStoredEncryptedThenUploadedAndTheFilesCleared() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Set before the SDK is initialised below.
        System.setProperty("gism.upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
        // Nulling the static manager means init does not reuse a manager left by an earlier test.
        ReflectionHelpers.setStaticField(GismSDK.class, "manager", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE); // the active report needs it

        ThridStatisticsManager.init(app, ThridStatisticsManager.UC, "key");
        ThridStatisticsManager.onLaunch();
        ThridStatisticsManager.regist("u1");
        // The amount is the second argument; it reappears as amount=6 in the pay event.
        ThridStatisticsManager.pay("o1", "6", "6.5");
        Thread.sleep(20);
        // The lifecycle from setup to destroy yields the session event, whose detail is the
        // Activity class name.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        ThridStatisticsManager.destroy();

        Object manager = ReflectionHelpers.getStaticField(GismSDK.class, "manager");
        Handler handler = ReflectionHelpers.getField(manager, "handler");
        // Runs the writes the manager queued, so the events are on disk before the file is
        // checked.
        shadowOf(handler.getLooper()).idle();
        File dir = new File(app.getFilesDir(), "tagent_events");
        File[] files = dir.listFiles();
        // All the session's events are in a single file, and none are readable as plain text.
        assertEquals(1, files.length);
        assertFalse(new String(Files.readAllBytes(files[0].toPath())).contains("ev_id"));

        // the flush and upload task of each interval
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        // The minute on the main looper lets the interval task fire. Idling the manager's looper
        // then runs the upload it queued.
        shadowOf(handler.getLooper()).idle();

        assertEquals(1, bodies.size());
        JSONObject body = new JSONObject(bodies.get(0));
        // The app key of the TagentManager tests and channel 1001 from the channel config appear
        // here, along with the UC app name.
        assertEquals("40004", body.getString("app_id"));
        assertEquals("mmdzz_uc", body.getString("app_name"));
        assertEquals("1001", body.getString("channel"));
        String events = body.getJSONArray("events").toString();
        for (String event : new String[] {"ev_id=launch`ev_vl=1", "ev_id=register`success=1`type=9665sdk`ev_vl=1",
                "ev_id=pay`amount=6`success=1`ev_vl=1", "ev_id=session`detail=" + Activity.class.getName(),
                "ev_id=exit`ev_vl=1", "ev_id=active`bc_int=1`mc_int=1`ev_vl=1`stm="}) {
            assertTrue(events, events.contains(event));
        }
        // The 200 response makes the agent delete the uploaded files, leaving the directory empty.
        assertEquals(0, dir.listFiles().length);
    }
}
