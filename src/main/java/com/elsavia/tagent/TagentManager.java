/*
 * Buffers analytics events in memory, writes them to an encrypted file and uploads the file
 * contents in batches. A HandlerThread owns all cache, file and upload work, and every public
 * entry point posts a Runnable to its handler. Nothing happens until onConfigured copies the
 * configuration into the file store, the uploader and CommonParams. It then schedules a repeating
 * task that flushes and then uploads every interval. Reaching cacheLimit also forces a flush.
 * Upload results come back through onUploadResult and are themselves recorded as a monitor event.
 */
package com.elsavia.tagent;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class TagentManager implements TagentApi, EventFileStore.Callback,
    EventUploader.UploadListener, EventUploader.ResultListener {

    // 缓存
    EventCache cache;
    // 文件管理
    private EventFileStore fileStore;
    // 上传管理
    private EventUploader uploader;
    // 存储和上传线程
    Handler handler;

    /**
     * Period of the repeating flush-and-upload task, and cacheLimit is the event count that forces
     * an early flush; both stay zero until onConfigured.
     */
    long interval;
    int cacheLimit;

    private Context context;
    private HandlerThread handlerThread;
    private boolean initialized = false;
    /**
     * True until the first upload ever; persisted in preferences so the first-upload check runs
     * once per install.
     */
    private volatile boolean firstCheck = true;

    public TagentManager(Context context, TagentOptions config) {
        this.context = context;
        // The thread is started before its looper is read, because getLooper waits for a started
        // thread.
        handlerThread = new HandlerThread(TagentManager.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        cache = new EventCache();
        fileStore = new EventFileStore(context, config);
        uploader = new EventUploader(config);
        uploader.setListener(this);
        uploader.setFileStore(fileStore);
        fileStore.callback = this;
        uploader.resultListener = this;
        // A stored false means an earlier run already passed its first upload.
        firstCheck = com.elsavia.tool.PrefUtil.getPreferences(context).getBoolean("cf79c465b621", true);
    }

    @Override
    public final void onConfigured(Context context, TagentConfig config) {
        // Configuration is applied only once; later calls are ignored.
        if(handler != null && !initialized) {
            if (TagentDebug.enabled) Log.d(TagentManager.class.getSimpleName(), config.toString());

            // set up file store
            fileStore.fileConfig = config.fileConfig;

            // set up uploader
            uploader.uploadConfig = config.uploadConfig;
            uploader.context = context;

            CommonParams.init(context);
            CommonParams.setAppName(config.appName);
            CommonParams.setAppVersion(config.appVersion);
            CommonParams.setSdkVersion(config.sdkVersion);
            CommonParams.setChannel(config.channel);
            CommonParams.setAppId(config.appId);

            cacheLimit = config.cacheLimit;
            interval = config.interval;
            // The first flush-and-upload happens one interval after configuration, not
            // immediately.
            handler.postDelayed(runnable, interval);

            if(TagentDebug.enabled)
                com.elsavia.tagent.monitor.EventMonitor.init(context);

            initialized = true;
        }
    }


    @Override
    public final void recordEvent(final String eventId, final HashMap<String, String> params) {
        // Events arriving before onConfigured are dropped, not queued.
        if (handler == null || !initialized)
            return;
        handler.post(new Runnable() {
            public void run() {
                cache.add(eventId, params);
                if (TagentDebug.enabled)
                    com.elsavia.tagent.monitor.EventMonitor.increase("on_event.log");

                // limit reach, flush
                if (cache.count() >= cacheLimit) {
                    performAction(1);
                }
            }
        });
    }

    /**
     * 1: 将事件缓存写入文件 <br/>
     * 2: 上传文件中的事件
     *
     * @param action
     */
    public void performAction(final int action) {
        // Before configuration both actions are silently ignored.
        if (handler == null || !initialized)
            return;
        handler.post(new Runnable() {
            public void run() {
                switch (action) {
                    case 1:
                        if (TagentDebug.enabled) Log.d(TagentManager.class.getSimpleName(), "action flush");

                        synchronized (TagentManager.class) {
                            boolean result = false;
                            EventFileStore store = fileStore;
                            HashMap<String, Integer> eventCache = cache.getEvents();
                            // An empty cache leaves result false, which only skips the clear below
                            // because there is nothing to keep.
                            if (eventCache.isEmpty()) {
                                com.elsavia.tool.Logger.log("TagentModel", "begin save to file but cache empty, quit");
                            } else {
                                StringBuilder sb = new StringBuilder();
                                String curTime = TagentUtil.getCurrentTime();
                                // Writes one line per event key holding the key, ev_vl, '=', and
                                // its count, then '`', stm=, the flush time and '`'.
                                for (String key : eventCache.keySet()) {
                                    sb.append(key).append("ev_vl").append('=')
                                            .append(eventCache.get(key)).append('`')
                                            .append("stm").append('=').append(curTime)
                                            .append('`').append('\n');
                                }
                                if (TagentDebug.enabled) Log.d("TagentModel",
                                        "save to file " + sb.toString());

                                String encrypted = store.encryptor.encrypt(sb.toString());
                                com.elsavia.tool.Logger.log("TagentModel",
                                        "encrypted upload content: ".concat(String.valueOf(encrypted)));
                                // An empty encryption result skips the save, so the events stay
                                // cached.
                                if (!TextUtils.isEmpty(encrypted)) {
                                    result = store.save(encrypted.getBytes());
                                    com.elsavia.tool.Logger.log("TagentModel",
                                            "save file result : ".concat(String.valueOf(result)));
                                    if (result && TagentDebug.enabled)
                                        com.elsavia.tagent.monitor.MonitorRecorder.recordSaved(eventCache);
                                }
                            }

                            // The cache is cleared only after a successful save; on failure the
                            // events stay in memory and go into the next flush.
                            if (result) {
                                // clear cache
                                cache.events.clear();
                            } else {
                                if (TagentDebug.enabled) {
                                    Log.e(TagentManager
                                        .class.getSimpleName(),
                                        "save to file fail!!!");
                                }
                            }
                            break;
                        }

                    case 2:
                        if (TagentDebug.enabled) Log.d(TagentManager.class.getSimpleName(),
                                "action upload");

                        synchronized (TagentManager.class) {
                            boolean lock = true;
                            TagentUtil.prepare(uploader.context);
                            // The uploading flag makes a second upload request skip while one is
                            // still marked active.
                            if (uploader.uploading) {
                                if (TagentDebug.enabled) Log.d(TagentManager.class.getSimpleName(),
                                        "limit by time or uploading now");
                                lock = false;
                            } else {
                                uploader.uploading = true;
                                // only checked before the first upload
                                boolean tbCheck = false;
                                // Runs once: the flag is cleared in memory and in preferences
                                // before the check, so it never repeats even if this upload fails.
                                if (firstCheck) {
                                    firstCheck = false;
                                    com.elsavia.tool.PrefUtil.getPreferences(context).edit().putBoolean("cf79c465b621", false).apply();
                                    // On Android Q and later, an empty device id on the first
                                    // upload makes this thread pause two seconds before reading
                                    // the file.
                                    tbCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                        && TextUtils.isEmpty(TagentUtil.getDeviceId(context));
                                }

                                if(tbCheck) {
                                    com.elsavia.tool.Logger.log(TagentManager.class.getSimpleName(), "upload checking...");
                                    try {
                                        Thread.sleep(2 * 1000);
                                    } catch (Throwable t) {
                                    }
                                }
                            }

                            if (lock) {
                                // upload events from local file
                                List<String> events = fileStore.readEvents();
                                // A null or empty file read ends the upload without a request.
                                if (events != null && !events.isEmpty()) {
                                    if (TagentDebug.enabled)
                                        com.elsavia.tagent.monitor.MonitorRecorder.recordUploaded(events);
                                    try {
                                        // Common parameters are refreshed right before each
                                        // request is built, so every batch carries current values.
                                        CommonParams.refresh();
                                        uploader.upload(uploader.buildRequest(events));
                                    } catch (Throwable t) {
                                    }
                                } else {
                                    if (TagentDebug.enabled) Log.d(TagentManager.class.getSimpleName(),
                                            "upload list from file is empty");
                                }
                                // The flag is cleared only by the run that set it; a skipped run
                                // leaves it alone.
                                uploader.uploading = false;
                                break;
                            } else {
                                break;
                            }
                        }
                }
            }
        });
    }

    /**
     * 上传结果回调
     * @param result
     */
    @Override
    public final void onUploadResult(int result) {
        // rst is always 1 and size carries the result value.
        HashMap<String, String> event = new HashMap<>();
        event.put("rst", String.valueOf(1));
        event.put("size", String.valueOf(result));

        if(TagentDebug.enabled) {
            int eventCount = com.elsavia.tagent.monitor.EventMonitor.getEventCount(),
                    saveCount = com.elsavia.tagent.monitor.EventMonitor.getSaveCount(),
                    getCount = com.elsavia.tagent.monitor.EventMonitor.getFetchCount(),
                    cacheCount = cache.count();

            Log.d(TagentManager.class.getSimpleName(), "event count " + eventCount
                    + " save count " + saveCount + " get count " + getCount
                    + "cache count " + cacheCount);
            // Counters are attached only when saves are at least fetches; the file counters are
            // reset either way.
            if(saveCount >= getCount) {
                event.put("ev_cnt", String.valueOf(eventCount));
                event.put("sv_cnt", String.valueOf(saveCount));
                event.put("get_cnt", String.valueOf(getCount));
                event.put("cch_cnt", String.valueOf(cacheCount));

                com.elsavia.tagent.monitor.EventMonitor.writeLog("upl_suc.log",
                        String.valueOf(eventCount) + ',' + saveCount
                                + ',' + getCount + ',' + cacheCount);
            }
            com.elsavia.tagent.monitor.EventMonitor.writeCount(
                    "on_event.log", cacheCount);
            com.elsavia.tagent.monitor.EventMonitor.writeCount("save_file.log", 0);
            com.elsavia.tagent.monitor.EventMonitor.writeCount("get_file.log", 0);
        }
        event.put("ev_ct", "monitor");
        event.put("ev_ac", "upSuc");
        // The result is recorded as an ordinary event, so it passes through the cache and a later
        // upload like any other.
        recordEvent("monitor", event);
    }

    @Override
    public final void release() {
        //TODO not support now
    }

    /**
     * Flush and upload task, posted every interval from onConfigured.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            performAction(1);
            performAction(2);
            handler.postDelayed(this, interval);
        }
    };
}
