package com.elsavia.tagent;

import android.content.Context;

import com.elsavia.tool.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Posts the stored events with the common params to the options' upload URL. On success the
 * uploaded files are removed and the result listener gets the number of events.
 */
public class EventUploader {

    /** The manager that asks for uploads. */
    public interface UploadListener {
    }

    public interface ResultListener {
        void onUploadResult(int count);
    }

    private final TagentOptions options;
    private UploadListener listener;
    private EventFileStore fileStore;

    TagentConfig.UploadConfig uploadConfig = new TagentConfig.UploadConfig();
    Context context;
    volatile boolean uploading;
    ResultListener resultListener;

    public EventUploader(TagentOptions options) {
        this.options = options;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setFileStore(EventFileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** The body: the common params, and the event lines under "events". */
    public JSONObject buildRequest(List<String> events) throws JSONException {
        JSONObject request = new JSONObject(CommonParams.params);
        request.put("events", new JSONArray(events));
        return request;
    }

    public void upload(JSONObject request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(options.uploadUrl).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(uploadConfig.timeout);
            conn.setReadTimeout(uploadConfig.timeout);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            Logger.log("EventUploader", "upload response " + code);
            if (code == HttpURLConnection.HTTP_OK) {
                fileStore.removeRead();
                if (resultListener != null)
                    resultListener.onUploadResult(request.optJSONArray("events").length());
            }
        } finally {
            conn.disconnect();
        }
    }
}
