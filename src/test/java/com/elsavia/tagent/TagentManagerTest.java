/*
 * Tests TagentManager, which collects events in an in-memory EventCache keyed by event id and
 * params. Once the cache count reaches the configured limit, the manager writes the batch as one
 * file, encrypted with the app key, in a directory under the files dir. The manager does its work
 * on its own handler, so each helper idles that handler's looper before anything is asserted. A
 * local HttpServer on a free port stands in for the upload URL and counts the POSTs it receives.
 * Uploads are triggered through performAction and skipped while the uploader's uploading flag is
 * set.
 */
package com.elsavia.tagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TagentManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Incremented on the server's own thread, so an AtomicInteger is used. It is read only after
     * the handler has been drained.
     */
    private final AtomicInteger posts = new AtomicInteger();
    private HttpServer server;
    private TagentManager manager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the upload URL
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.incrementAndGet();
            // A length of -1 sends a 200 with no body. The manager only needs the status.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        TagentOptions options = new TagentOptions();
        options.appKey = "40004";
        options.uploadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
        manager = new TagentManager(app, options);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Goes through onConfigured, the same path a fetched config would take, so the limit and
     * directory reach the manager as they would in use.
     */
    private void configure(int cacheLimit, String dir) {
        TagentConfig config = new TagentConfig();
        config.cacheLimit = cacheLimit;
        config.fileConfig.dir = dir;
        manager.onConfigured(app, config);
    }

    /**
     * Arguments after the id are key/value pairs. An odd count throws at kv[i + 1]. Draining after
     * each call means the record, and any save it triggers, has finished before the next line
     * runs.
     */
    private void record(String id, String... kv) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        manager.recordEvent(id, params);
        drain();
    }

    private void drain() {
        // Runs the tasks queued on the manager's handler looper. Without this, recorded events
        // would still be queued when the assertions run.
        shadowOf(manager.handler.getLooper()).idle();
    }

    private File[] files(String dir) {
        File[] files = new File(app.getFilesDir(), dir).listFiles();
        // listFiles returns null when the directory does not exist yet, and that case becomes an
        // empty array.
        return files == null ? new File[0] : files;
    }

    @Test
    public void cacheKeysAnEventByIdAndParamsAndCountsRepeats() {
        EventCache cache = new EventCache();
        HashMap<String, String> pay = new HashMap<>();
        pay.put("type", "a");
        pay.put("amount", "6");
        cache.add("pay", pay);
        // An equal id with an equal params map hits the same key, so the count goes from 1 to 2
        // rather than adding a second entry. count() then totals the repeats: 2 + 1 = 3.
        cache.add("pay", new HashMap<>(pay));
        cache.add("launch", new HashMap<>());

        assertEquals(2, (int) cache.getEvents().get("ev_id=pay`amount=6`type=a`"));
        assertEquals(1, (int) cache.getEvents().get("ev_id=launch`"));
        assertEquals(3, cache.count());
    }

    @Test
    public void reachingCacheLimitWritesOneEncryptedFileAndClearsTheCache() throws Exception {
        // With a limit of 3, the first two records leave the count at 2 and write nothing. The
        // third brings it to 3 and causes the save.
        configure(3, "events");
        record("pay", "amount", "6");
        record("pay", "amount", "6");
        assertEquals(0, files("events").length);

        record("launch");

        File[] files = files("events");
        assertEquals(1, files.length);
        assertEquals(0, manager.cache.count());
        String stored = new String(Files.readAllBytes(files[0].toPath()));
        // Checked on the raw file before decrypting, to show the stored text is not plain.
        // Decryption uses the same app key the options carried.
        assertTrue(!stored.contains("ev_id"));
        String text = new EventFileStore.Encryptor("40004").decrypt(stored);
        // The saved line carries the repeat count as ev_vl=2 and is followed by a stm= field.
        assertTrue(text, text.contains("ev_id=pay`amount=6`ev_vl=2`stm="));
        assertTrue(text, text.contains("ev_id=launch`ev_vl=1`stm="));
    }

    @Test
    public void aFailedSaveKeepsTheCache() throws Exception {
        // A plain file named blocked stops a directory of that name from being made, so the save
        // fails. The cache must keep both events, count 2.
        assertTrue(new File(app.getFilesDir(), "blocked").createNewFile());
        configure(2, "blocked");
        record("pay", "amount", "6");
        record("pay", "amount", "6");

        assertEquals(2, manager.cache.count());
    }

    @Test
    public void anUploadAlreadyRunningSkipsAndKeepsTheFiles() throws Exception {
        // A limit of 1 makes every record write its own file, so one record gives the one file to
        // upload.
        configure(1, "events");
        record("launch");
        EventUploader uploader = ReflectionHelpers.getField(manager, "uploader");
        // Set through reflection to look like an upload still in progress.
        uploader.uploading = true;

        manager.performAction(2);
        drain();
        assertEquals(0, posts.get());
        assertEquals(1, files("events").length);

        // Once the flag is cleared, the same action POSTs once.
        uploader.uploading = false;
        manager.performAction(2);
        drain();
        assertEquals(1, posts.get());
        File[] files = files("events"); // the uploaded file went; the upload's own event was then saved
        assertEquals(1, files.length);
        String text = new EventFileStore.Encryptor("40004").decrypt(new String(Files.readAllBytes(files[0].toPath())));
        // The event is the monitor record of the upload just done, with rst=1 and size=1.
        assertTrue(text, text.startsWith("ev_id=monitor`ev_ac=upSuc`ev_ct=monitor`rst=1`size=1`ev_vl=1`stm="));
    }
}
