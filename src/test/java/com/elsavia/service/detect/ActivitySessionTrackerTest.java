/*
 * Drives ActivitySessionTracker through real Robolectric activity lifecycles. setUp builds a fresh
 * tracker whose listener records each session time, its detail and each report's send time into
 * lists. Time passes through real sleeps and by idling the main looper one timer interval, so
 * times are checked as ranges.
 */
package com.elsavia.service.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivitySessionTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Long> times = new ArrayList<>();
    private final List<String> details = new ArrayList<>();
    private final List<Long> reports = new ArrayList<>();
    private ActivitySessionTracker tracker;

    @Before
    public void setUp() {
        tracker = new ActivitySessionTracker(app);
        tracker.listener = new SessionListener() {
            @Override
            public void onSessionTime(long totalTime, long firstTime, String detail) {
                times.add(totalTime);
                details.add(detail);
            }

            @Override
            public void onReport(long sendTime, boolean multicast, boolean broadcast) {
                reports.add(sendTime);
            }
        };
    }

    @Test
    public void timeUpToPauseIsReportedWhenAllScreensClose() throws Exception {
        long start = System.currentTimeMillis();
        // setup runs create, start and resume.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(40);
        screen.pause();
        long paused = System.currentTimeMillis();
        Thread.sleep(40);
        // Pausing alone reports nothing. The time is reported only once the screen is stopped and
        // destroyed.
        assertTrue(times.isEmpty());

        screen.stop().destroy();

        assertEquals(1, times.size());
        // Only resume to pause counts: at least the 40 ms slept, at most the wall time up to
        // pause. The 40 ms after pause is left out.
        assertTrue(times.get(0) >= 40 && times.get(0) <= paused - start);
        // The detail starts with the class name, a colon, the total time and a colon.
        assertTrue(details.get(0), details.get(0).startsWith(Activity.class.getName() + ":" + times.get(0) + ":"));
        assertEquals(0, tracker.activityCount);
    }

    @Test
    public void eachTickReportsItsIntervalAndAPausedScreenStopsTheTimer() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.timerHandler.running);
        Thread.sleep(30);
        // Advancing one interval runs one tick, which reports the time since resume.
        ShadowLooper.idleMainLooper(tracker.timerHandler.interval, TimeUnit.MILLISECONDS);
        assertEquals(1, times.size());
        assertTrue(tracker.timerHandler.running);

        Thread.sleep(30);
        screen.pause();
        ShadowLooper.idleMainLooper(tracker.timerHandler.interval, TimeUnit.MILLISECONDS);
        // After pause, the next tick still reports its interval and then stops the timer.
        assertEquals(2, times.size());
        assertTrue(times.get(1) >= 30);
        assertFalse(tracker.timerHandler.running);

        screen.stop().destroy();
        // Destroying after the timer stopped adds no time.
        assertEquals(2, times.size());
    }

    @Test
    public void noActiveReportWithoutReadPhoneStateAndItsFirstTime() throws Exception {
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertTrue(reports.isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The sleep puts the tracker's init time clearly before 'before'.
        Thread.sleep(20);
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0) < before); // a created screen: the tracker's init time

        // a screen resumed that create never saw: now
        app.unregisterActivityLifecycleCallbacks(tracker);
        // Created while unregistered, so the tracker misses its create but sees the later start
        // and resume.
        ActivityController<Activity> unseen = Robolectric.buildActivity(Activity.class).create();
        app.registerActivityLifecycleCallbacks(tracker);
        Thread.sleep(20);
        before = System.currentTimeMillis();
        unseen.start().resume();
        assertEquals(2, reports.size());
        assertTrue(reports.get(1) >= before);
    }
}
