/*
 * Measures how long the app's activities stay in the foreground and passes the totals to a
 * SessionListener. Lifecycle callbacks track each activity by its hash code. A SessionRecord is
 * opened on resume and closed on pause. A TimerHandler built on the main looper drives
 * onTimerTick, which adds the time since the last mark and restarts the record. accumulate adds
 * each slice to totalTime and detail, and flushTime hands them to the listener and clears them.
 * The first activity in a cycle starts the ActiveReporter once; destroying the last one stops the
 * timer, flushes and resets every counter.
 */
package com.elsavia.service.detect;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class ActivitySessionTracker implements Application.ActivityLifecycleCallbacks,
    ActiveReporter.Callback, TimerHandler.Callback {

    public SessionListener listener;

    private Context context;

    private ActiveReporter reporter;

    /**
     * Number of activities counted by onStarted and not yet destroyed; reaching zero ends the
     * cycle.
     */
    public int activityCount = 0;
    private long firstTime = 0;
    private long initTime = 0;
    /**
     * Open foreground slices keyed by activity hash code; an entry lives only from a resume until
     * the next pause, or from one tick to the next.
     */
    private SparseArray<SessionRecord> records = new SparseArray<>();
    /**
     * Hash code of the last resumed activity; the timer accumulates only this entry.
     */
    public volatile int currentId = 0;
    /**
     * String hash codes of activities already counted, so an activity first seen on resume is
     * counted once and not again on later resumes.
     */
    private List<String> activityIds = new ArrayList<>();
    private volatile boolean reportStarted = false;
    public TimerHandler timerHandler;
    private long totalTime;
    /**
     * Holds one name:cost:createTime entry per slice, each ended by '|', and is cleared together
     * with totalTime.
     */
    private StringBuffer detail;

    public ActivitySessionTracker(Application application) {
        initTime = System.currentTimeMillis();
        context = application.getApplicationContext();
        reporter = new ActiveReporter(context);
        timerHandler = new TimerHandler(Looper.getMainLooper(), this);
        application.registerActivityLifecycleCallbacks(this);
        reset();
    }

    private void reset() {
        this.currentId = 0;
        records.clear();
        activityIds.clear();
        resetTime();
        reportStarted = false;
        firstTime = 0;
    }

    private void resetTime() {
        totalTime = 0;
        detail = new StringBuffer();
    }

    private void flushTime() {
        // Zero-length periods are not reported, but the accumulators are cleared either way.
        if(listener != null && totalTime > 0) {
            listener.onSessionTime(totalTime, firstTime, detail.toString());
        }

        resetTime();
    }

    /**
     * 累计当前session的客户端时间
     * @param isTimer 是否由计时器触发
     * @return true表示成功累计，false表示未发生累计
     */
    public final boolean accumulate(int sessionID, boolean isTimer) {
        long endTime = System.currentTimeMillis();
        SessionRecord record = records.get(sessionID);
        // Returns false when nothing is open for the id, for example after a pause removed it, or
        // when the clock has not moved past startTime.
        if(record == null || record.startTime >= endTime) return false;

        // reset record
        records.remove(sessionID);
        // A timer tick restarts the slice at endTime so the next tick counts only new time, while
        // a pause leaves it removed; example: resumed at 1000, tick at 61000 adds 60000 and
        // restarts at 61000, then a pause at 70000 adds 9000.
        if(isTimer) records.append(sessionID, new SessionRecord(record.activityName,
            record.resumeCount + 1, record.createTime, endTime));

        long costTime = endTime - record.startTime;
        totalTime += costTime;
        detail.append(record.activityName).append(':').append(costTime).append(':').append(record.createTime).append('|');
        return true;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String uuid = String.valueOf(activity.hashCode());
        if(!activityIds.contains(uuid)) {
            activityIds.add(uuid);
        }

        onStarted(false);
    }

    private void onStarted(boolean hasView) {
        // start
        if(activityCount == 0) {
            // Only the step up from zero activities starts reporting; hasView true, meaning the
            // activity was first seen on resume, stamps firstTime with the current time instead of
            // construction time.
            startReport(true, hasView);
        }

        activityCount++;
        com.elsavia.tool.Logger.log("onActivityCreated: " + activityCount);
    }

    /**
     * 启动计时<br/>
     * 更新当前活跃界面session信息<br/>
     * 记录当前活跃界面的ID
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        currentId = activity.hashCode();
        long now = System.currentTimeMillis();

        String uuid = String.valueOf(activity.hashCode());
        if(!activityIds.contains(uuid)) {
            activityIds.add(uuid);

            // The activity was created before these callbacks were registered, so it is counted
            // here instead of in onActivityCreated.
            onStarted(true);
        }

        records.append(currentId,  new SessionRecord(activity.getClass().getName(), 0,
            now, now));

        // The running flag keeps at most one delayed message queued while activities resume and
        // pause.
        if(!timerHandler.running) {
            com.elsavia.tool.Logger.log(TimerHandler.class.getSimpleName(), "start");
            timerHandler.running = true;
            timerHandler.sendEmptyMessageDelayed(1, timerHandler.interval);
        }

        com.elsavia.tool.Logger.log("onActivityResumed: " + records.size());
    }

    /**
     * 累加时长
     */
    @Override public final void onActivityPaused(Activity activity) {

        // Closes the slice without restarting it, so the next tick for this id finds nothing and
        // stops the timer.
        accumulate(activity.hashCode(), false);

        com.elsavia.tool.Logger.log("onActivityPaused: " + records.size());
    }

    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    /**
     * 移除界面记录<br/>
     * 全部界面关闭时上报并重置统计信息
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        activityIds.remove(String.valueOf(activity.hashCode()));

        activityCount--;

        if(activityCount == 0) {
            onAllClosed();
        }

        com.elsavia.tool.Logger.log("onActivityDestroyed: " + activityCount);
    }

    @Override public final void onActivityStopped(Activity activity) {}
    @Override public final void onActivityStarted(Activity activity) {}

    //************************************************************#上报服务器
    //************************************************************计时器通知线程
    @Override
    public final void onReport(long sendTime, boolean multicastPermissionMissing,
        boolean broadcastPermissionMissing) {
        if(listener != null) {
            listener.onReport(sendTime, multicastPermissionMissing, broadcastPermissionMissing);
        }
    }

    @Override
    public final void onTimerTick() {
        boolean isUpdate = accumulate(currentId, true);

        // disconnect, should stop timer
        if(!isUpdate) {
            // A false result means the current activity is paused or its record is gone, so the
            // timer stays off until the next resume.
            timerHandler.stop();
        }

        // Flushing on every tick makes each listener call cover only the time since the previous
        // flush.
        flushTime();
    }

    public final void onAllClosed() {
        timerHandler.stop();

        flushTime();

        reset();
    }

    /**
     * 开始上报相关信息
     */
    private void startReport(boolean sendActiveCheck, boolean compatFirstCollectionTime) {
        if(reportStarted) {
            return;
        }

        // firstTime survives permission retries within a cycle and is cleared only by reset.
        if(firstTime == 0) {
            firstTime = compatFirstCollectionTime ? System.currentTimeMillis() : initTime;
        }

        // Without READ_PHONE_STATE, reportStarted stays false, so the next start from zero
        // activities tries again.
        if(sendActiveCheck && !hasPhoneStatePermission()) {
            return;
        }

        reportStarted = true;
        reporter.start(firstTime, this);
    }

    /**
     * @return 是否存在{@link Manifest.permission#READ_PHONE_STATE}
     */
    private boolean hasPhoneStatePermission() {
        // Below Android M the permission is granted at install time, so it counts as present.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    final class SessionRecord {

        SessionRecord(String activityName, int resumeCount, long createTime, long startTime) {
            this.activityName = activityName;
            this.resumeCount = resumeCount;
            this.createTime = createTime;
            this.startTime = startTime;
        }

        String activityName;
        int resumeCount;
        long startTime;
        long createTime;
    }
}
