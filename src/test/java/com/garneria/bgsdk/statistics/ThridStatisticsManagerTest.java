/*
 * Tests ThridStatisticsManager. init puts the trackers for a channel constant into the static
 * list, and launch, login, register and pay are passed to each tracker. The third-party SDK
 * classes hold static fields with the config and events they got. setUp resets them, since statics
 * last across tests. The tests cover full dispatch, which trackers each channel picks, the
 * dropping of events sent before onLaunch, and the dropping of a pay whose last argument is not a
 * number.
 */
package com.garneria.bgsdk.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.action.BaiduActionSdk;
import com.bytedance.applog.AppLog;
import com.garneria.analytics.BaiduTracker;
import com.garneria.analytics.GdtTracker;
import com.garneria.analytics.KuaishouSdk;
import com.garneria.analytics.ToutiaoSdk;
import com.garneria.analytics.UcSdk;
import com.garneria.data.ChannelConfig;
import com.gdt.action.GdtActionSdk;
import com.kwai.monitor.log.TurboAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThridStatisticsManagerTest {

    private Application app;
    private Map<String, String> config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The live ChannelConfig map, not a copy. channelPicksTrackers removes a key from it and
        // puts it back in a finally.
        config = ChannelConfig.config.map;
        AppLog.config = null;
        AppLog.userUniqueId = null;
        AppLog.events.clear();
        TurboAgent.config = null;
        TurboAgent.events.clear();
        GdtActionSdk.appId = null;
        GdtActionSdk.userId = null;
        GdtActionSdk.actions.clear();
        BaiduActionSdk.appId = null;
        BaiduActionSdk.userId = null;
        BaiduActionSdk.actions.clear();
    }

    /**
     * Tracker classes in list order, so assertions check both which trackers are present and their
     * order.
     */
    private static List<Class<?>> trackers() {
        List<Class<?>> classes = new ArrayList<>();
        for (IStatistics statistics : ThridStatisticsManager.list) {
            classes.add(statistics.getClass());
        }
        return classes;
    }

    @Test
    public void thirdPartyAnalytics() {
        ThridStatisticsManager.init(app, ThridStatisticsManager.ALL, "key");
        ThridStatisticsManager.onLaunch();
        ThridStatisticsManager.login("u1");
        ThridStatisticsManager.regist("u1");
        ThridStatisticsManager.pay("o1", "6", "6.5");

        // ALL gives five trackers in this fixed order.
        assertEquals(Arrays.asList(ToutiaoSdk.class, KuaishouSdk.class, GdtTracker.class, UcSdk.class, BaiduTracker.class),
                trackers());

        assertEquals(config.get("jrttAppId"), AppLog.config.aid);
        assertEquals(ChannelConfig.getChannelId(), AppLog.config.channel);
        // The user id given to login and register is set as AppLog's unique id.
        assertEquals("u1", AppLog.userUniqueId);
        assertEquals(Arrays.asList("login sdk true", "register sdk true",
                "purchase 游戏消费 游戏消费 6 1 9665支付 ¥ true 6"), AppLog.events);

        assertEquals(config.get("kuaishouAppId"), TurboAgent.config.appId);
        assertEquals(config.get("kuaishouAppName"), TurboAgent.config.appName);
        assertEquals(ChannelConfig.getChannelId(), TurboAgent.config.appChannel);
        // Kuaishou gets launch as active and has no login event, so three entries for four calls.
        assertEquals(Arrays.asList("active", "register", "pay 6"), TurboAgent.events);

        assertEquals(config.get("gdtAppId"), GdtActionSdk.appId);
        assertEquals(config.get("gdtAppSecret"), GdtActionSdk.secret);
        assertEquals("u1", GdtActionSdk.userId);
        // Gdt and Baidu log all four calls; onLaunch maps to START_APP and pay to PURCHASE with
        // the amount 6.
        assertEquals(Arrays.asList("START_APP", "LOGIN", "REGISTER", "PURCHASE 6"), GdtActionSdk.actions);

        assertEquals(config.get("baiduAppId"), BaiduActionSdk.appId);
        assertEquals(config.get("baiduAppSecret"), BaiduActionSdk.secret);
        assertEquals("u1", BaiduActionSdk.userId);
        assertEquals(Arrays.asList("START_APP", "LOGIN", "REGISTER", "PURCHASE 6"), BaiduActionSdk.actions);
    }

    @Test
    public void channelPicksTrackers() {
        // init twice does not double the trackers
        ThridStatisticsManager.init(app, ThridStatisticsManager.ALL, "key");
        // A second init replaces the list instead of appending, so it still has five entries.
        ThridStatisticsManager.init(app, ThridStatisticsManager.ALL, "key");
        assertEquals(Arrays.asList(ToutiaoSdk.class, KuaishouSdk.class, GdtTracker.class, UcSdk.class, BaiduTracker.class),
                trackers());

        ThridStatisticsManager.init(app, ThridStatisticsManager.WX, "key");
        // The WX channel keeps only the Gdt tracker, and the unknown channel 99 keeps none.
        assertEquals(Collections.singletonList(GdtTracker.class), trackers());

        ThridStatisticsManager.init(app, 99, "key");
        assertEquals(Collections.emptyList(), trackers());

        // Without kuaishouAppName, ALL drops KuaishouSdk and keeps the other four in order. The
        // finally puts the name back because the map is shared.
        String name = config.remove("kuaishouAppName");
        try {
            ThridStatisticsManager.init(app, ThridStatisticsManager.ALL, "key");
            assertEquals(Arrays.asList(ToutiaoSdk.class, GdtTracker.class, UcSdk.class, BaiduTracker.class), trackers());
        } finally {
            config.put("kuaishouAppName", name);
        }
    }

    @Test
    public void eventsBeforeLaunchAreDropped() {
        ThridStatisticsManager.init(app, ThridStatisticsManager.ALL, "key");
        ThridStatisticsManager.login("u1");
        ThridStatisticsManager.regist("u1");
        ThridStatisticsManager.pay("o1", "6", "6.5");

        // Without onLaunch, AppLog and TurboAgent get no config either, so their setup waits for
        // launch.
        assertNull(AppLog.config);
        assertNull(AppLog.userUniqueId);
        assertTrue(AppLog.events.isEmpty());
        assertNull(TurboAgent.config);
        assertTrue(TurboAgent.events.isEmpty());
        assertNull(GdtActionSdk.userId);
        assertTrue(GdtActionSdk.actions.isEmpty());
        assertNull(BaiduActionSdk.userId);
        assertTrue(BaiduActionSdk.actions.isEmpty());
    }

    @Test
    public void badAmountSendsNothing() {
        ThridStatisticsManager.init(app, ThridStatisticsManager.ALL, "key");
        ThridStatisticsManager.onLaunch();
        // Cleared after launch so that only pay's effect is checked.
        AppLog.events.clear();
        TurboAgent.events.clear();
        GdtActionSdk.actions.clear();
        BaiduActionSdk.actions.clear();

        // The amount "6" is valid, but the non-numeric last argument makes pay send nothing to any
        // tracker.
        ThridStatisticsManager.pay("o1", "6", "six");

        assertTrue(AppLog.events.isEmpty());
        assertTrue(TurboAgent.events.isEmpty());
        assertTrue(GdtActionSdk.actions.isEmpty());
        assertTrue(BaiduActionSdk.actions.isEmpty());
    }
}
