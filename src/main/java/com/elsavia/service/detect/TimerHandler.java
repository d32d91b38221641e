package com.elsavia.service.detect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ticks {@link Callback#onTimerTick()} every {@link #interval} ms while {@link #running}. The
 * first tick is sent by the caller (message 1).
 */
public final class TimerHandler extends Handler {

    public interface Callback {
        void onTimerTick();
    }

    public volatile boolean running = false;
    public long interval = 60 * 1000;

    private final Callback callback;

    public TimerHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) return;
        callback.onTimerTick();
        if (running) sendEmptyMessageDelayed(1, interval);
    }

    public void stop() {
        running = false;
        removeMessages(1);
    }
}
