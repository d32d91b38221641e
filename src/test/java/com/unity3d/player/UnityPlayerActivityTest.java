/*
 * Drives UnityPlayerActivity's bridge methods directly and checks what they send to Unity and to
 * the KWSdk plugin, plus the toasts, logs, windows and intents they leave. launch resets the
 * shared lists and reinstalls the plugin before each test. The activity is built only by setup, so
 * a test can change ChannelConfig first. setup then idles the main looper one second so startup
 * work settles.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.*;

import com.garneria.data.ChannelConfig;
import com.garneria.gamesdk.out.K9GameRoleParams;
import com.k9.adsdk.base.K9AdManager;
import com.k9.adsdk.topon.TopOnBannerContainerView;
import com.k9gamesdk.plugin.KWSdk;
import com.lorrimex.mmdzz.PluginFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.security.Permission;
import java.time.Duration;
import java.util.*;

/** Each bridge job of UnityPlayerActivity as the game's scripts call it (see the README's start). */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private static final String LUA = "DontDestory CallLuaFunc SDKManager|";
    private final KWSdk plugin = KWSdk.getInstance();
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() throws Exception {
        UnityPlayer.messages.clear();
        plugin.calls.clear();
        // Cleared so reward ad ids carry no prefix left by another test.
        K9AdManager.getInstance().extraParam = null;
        PluginFile.install(RuntimeEnvironment.getApplication());
    }

    private void setup() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        idle(1000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> lua() {
        List<String> lua = new ArrayList<>();
        for (String m : UnityPlayer.messages) if (m.startsWith(LUA)) lua.add(m.substring(LUA.length()));
        return lua;
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(msg));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void LOGIN_LOGOUT_GET_SDKINFO() {
        setup();
        assertEquals("[Launch StartLaunch {\"InsetWidth\":\"0\"}]", UnityPlayer.messages.toString());
        activity.LOGIN();
        activity.LOGOUT();
        // LOGIN sends the SDK info with sub id 1001 ahead of its guest login result, and after
        // channelId is blanked GET_SDKINFO reports sub id 1.
        ChannelConfig.config.map.put("channelId", "");
        activity.GET_SDKINFO();
        String user = K9AdManager.getInstance().userId;
        assertTrue(user.startsWith("guest_"));
        assertEquals(List.of("GET_SDKINFO|{\"sdkPkgSubId\":\"1001\",\"sdkPkgId\":\"154726\"}", "LOGIN_RESULT|" + user,
                "LOGOUT_SUCCESS", "GET_SDKINFO|{\"sdkPkgSubId\":\"1\",\"sdkPkgId\":\"154726\"}"), lua());
    }

    @Test
    public void REWARD_Ad() {
        setup();
        // With no reward ad cached yet, the call only shows the no-ad toast and sends AD_FAL with
        // platform 0.
        activity.REWARD_Ad("");
        assertEquals("暂时没有广告，请稍后重试！", toast());
        activity.SERVER_LOGIN("r1");
        idle(1000);
        // GET_AD_ID echoes the given JSON with the cached ad's unique_id added, an id built from
        // the SERVER_LOGIN argument, such as r1_ followed by digits.
        activity.GET_AD_ID("{\"a\":1}");
        String id = K9AdManager.getInstance().getChannelCode();
        assertTrue(id.matches("r1_\\d+"));
        activity.REWARD_Ad("");
        // idleFor(0) runs only tasks already due, which here covers the ad's start, reward and
        // close callbacks.
        idle(0);
        // Invalid JSON is not an error, since the reply then holds only unique_id.
        activity.GET_AD_ID("not json");
        // Each ad event carries the JSON from the last valid GET_AD_ID plus AdPlatformId 1.
        String ad = "{\"a\":1,\"unique_id\":\"" + id + "\",\"AdPlatformId\":1}";
        assertEquals(List.of("AD_FAL|{\"AdPlatformId\":0}", "GET_AD_ID|{\"a\":1,\"unique_id\":\"" + id + "\"}",
                "AD_START|" + ad, "AD_SUC|" + ad, "AD_CLOSE|" + ad, "GET_AD_ID|{\"unique_id\":\"" + id + "\"}"), lua());
    }

    @Test
    public void REWARD_Ad_loadFailure() {
        // Without the reward placement id, caching after SERVER_LOGIN fails and sends AD_FAL by
        // itself.
        ChannelConfig.config.map.remove("tp_reward_id");
        setup();
        activity.SERVER_LOGIN("r1");
        idle(600);
        assertEquals(List.of("AD_FAL|{\"AdPlatformId\":0}"), lua());
    }

    @Test
    public void ROLE_CREATE_SUC_ROLE_REFRESH_INFO() {
        setup();
        activity.ROLE_CREATE_SUC("{\"ServerName\":\"s\",\"ServerId\":\"7\",\"RoleName\":\"n\",\"RoleId\":\"r\",\"GuildName\":\"g\"}");
        // role joins data type, server name, server id, role name, role id and party name with
        // spaces, and creation is type 0 with GuildName as the party name.
        assertEquals("0 s 7 n r g", role());
        activity.ROLE_REFRESH_INFO("{\"RoleId\":\"r2\"}");
        // A refresh is type 1, and fields missing from its JSON come through as empty strings,
        // which gives the four spaces before r2 and the trailing one.
        assertEquals("1    r2 ", role());
    }

    private String role() {
        K9GameRoleParams r = plugin.lastRole;
        return String.join(" ", "" + r.getDataType(), r.getServerName(), r.getServerId(), r.getRoleName(),
                r.getRoleId(), r.getPartyName());
    }

    @Test
    public void SDKPay() {
        setup();
        activity.SDKPay("");
        // Even an empty argument reaches the plugin with the placeholder order id, and the failed
        // payment is logged.
        assertEquals("#游戏订单号#", plugin.lastPay.getGameOrderId());
        assertTrue(logged("支付失败"));
    }

    @Test
    public void SHOW_BUTTON_HIDE_BUTTON() {
        setup();
        // These asserts pin the mapping: HIDE_BUTTON leaves floatViewShown true and SHOW_BUTTON
        // makes it false.
        activity.HIDE_BUTTON();
        assertTrue(plugin.floatViewShown);
        activity.SHOW_BUTTON();
        assertFalse(plugin.floatViewShown);
    }

    private List<View> banners() {
        // Banner containers are added as windows, so they are looked up among the shadow window
        // manager's views and filtered by type.
        List<View> banners = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews());
        banners.removeIf(v -> !(v instanceof TopOnBannerContainerView));
        return banners;
    }

    @Test
    public void SDKShowBannerAd_SDKCloseBannerAd() {
        setup();
        activity.SDKShowBannerAd("BOTTOM");
        idle(1000);
        assertTrue(logged("banner广告展示"));
        View first = banners().get(0);
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) first.getLayoutParams()).gravity);
        // A second show closes the first banner, logged as the other-close case, and adds a new
        // container, so exactly one remains.
        activity.SDKShowBannerAd("TOP");
        assertTrue(logged("Banner其它情况，广告关闭"));
        assertNotSame(first, banners().get(0));
        assertEquals(1, banners().size());
        activity.SDKCloseBannerAd();
        assertEquals(0, banners().size());
        // Without a banner placement id the call only shows the not-supported toast.
        ChannelConfig.config.map.remove("tp_banner_id");
        activity.SDKShowBannerAd("BOTTOM");
        assertEquals("暂不支持banner广告！！！", toast());
    }

    @Test
    public void SDKShowInteractionAd() {
        setup();
        activity.SDKShowInteractionAd();
        assertEquals("暂不支持插屏广告！！！", toast());
    }

    @Test
    public void GAME_QUIT() {
        setup();
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // This security manager allows every other check but records the exit status and throws,
        // so the JVM running the tests keeps going, and finally puts the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}

            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit trapped");
            }
        });
        try {
            activity.GAME_QUIT();
        } finally {
            System.setSecurityManager(old);
        }
        // status stays -1 unless System.exit was reached, so 0 here shows the exit was requested
        // after the plugin's exit and the activity finish.
        assertTrue(plugin.calls.contains("exit"));
        assertTrue(activity.isFinishing());
        assertEquals(0, status[0]);
    }

    @Test
    public void JOIN_QQGROUP_OPEN_SHOP_PAGE_OPEN_URI_BROWSER() {
        setup();
        activity.JOIN_QQGROUP("k1");
        // The key is URL-encoded at the end of the intent data, where %26k%3D is &k= followed by
        // k1.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("%26k%3Dk1"));
        activity.OPEN_SHOP_PAGE("42");
        assertEquals("taptap://taptap.com/app?app_id=42&source=outer|update", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.OPEN_URI_BROWSER("http://127.0.0.1/x");
        assertEquals("http://127.0.0.1/x", shadowOf(activity).getNextStartedActivity().getDataString());
        // From here, an intent no installed app resolves fails to start, so the same three calls
        // take their failure paths. Only these send Lua messages, none from the successful calls
        // above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.JOIN_QQGROUP("k1");
        activity.OPEN_SHOP_PAGE("42");
        activity.OPEN_URI_BROWSER("http://127.0.0.1/x");
        assertEquals(List.of("JOIN_QQGROUP_FAIL", "OPEN_SHOP_PAGE_FAIL", "OPENURI_BROWSER"), lua());
    }

    @Test
    public void lifecycle() {
        setup();
        // The comparison below starts at the first resume, leaving out player calls made while the
        // activity was created.
        List<String> player = activity.mUnityPlayer.calls;
        activity.SERVER_LOGIN("r1");
        idle(1000);
        activity.REWARD_Ad("");
        idle(0);
        String shown = K9AdManager.getInstance().getChannelCode();
        controller.pause().stop().restart().start().resume();
        idle(1000);
        assertNotEquals(shown, K9AdManager.getInstance().getChannelCode()); // resume cached a new reward ad
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("k9://x")));
        activity.onWindowFocusChanged(false);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        config.fontScale = 1.3f;
        controller.configurationChange(config); // handled by the activity (configChanges), not recreated
        assertSame(activity, controller.get());
        // onLowMemory and a critical trim level each reach the player as lowMemory, the two
        // entries in the expected list.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Key and touch events are passed on to the player as injected events.
        activity.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Even in multi-window mode, the last cycle still sends the player one pause and one
        // resume.
        shadowOf(activity).setInMultiWindowMode(true);
        controller.pause().stop().start().resume().destroy();
        assertEquals(List.of("resume", "pause", "resume", "newIntent k9://x", "windowFocusChanged false",
                "configurationChanged " + config.orientation, "lowMemory", "lowMemory", "injectEvent KeyEvent",
                "injectEvent MotionEvent", "pause", "resume", "destroy"), player.subList(player.indexOf("resume"), player.size()));
        // lastIndexOf picks the final pause, so only the last cycle is compared: the plugin gets
        // onPause, onReStart, onResume and onDestroy, with no stop or start.
        assertEquals(List.of("onPause", "onReStart", "onResume", "onDestroy"),
                plugin.calls.subList(plugin.calls.lastIndexOf("onPause"), plugin.calls.size()));
    }

    @Test
    public void Json2HashMap_HashMap2Json() {
        setup();
        HashMap<String, Object> map = new HashMap<>(Map.of("old", 1));
        // Json2HashMap clears the given map, fills it with nested objects kept, and returns the
        // same instance. Invalid JSON returns null and leaves the map empty, and
        // HashMap2Json(null) gives "".
        assertSame(map, activity.Json2HashMap("{\"a\":{\"b\":2}}", map));
        assertEquals("{\"a\":{\"b\":2}}", activity.HashMap2Json(map));
        assertNull(activity.Json2HashMap("{", map));
        assertTrue(map.isEmpty());
        assertEquals("", activity.HashMap2Json(null));
    }
}
