// Stand-in for the game SDK plugin that its maker delivers as kw9665_oriapk/k9plugin.apk (sign-in and billing are
// not rebuilt): init succeeds, login signs in a guest whose id is made once and kept, pay always answers unpaid.
package com.k9gamesdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.garneria.bgsdk.interf.IPluginSdk;
import com.garneria.gamesdk.out.K9GamePayParams;
import com.garneria.gamesdk.out.K9GameRealNameParams;
import com.garneria.gamesdk.out.K9GameRoleParams;
import com.garneria.gamesdk.out.SdkEventCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * login reads the context that init stored, so init must come first. loginOut forgets the guest id
 * only in memory, so the next login signs in the same guest with a new random token.
 * getRealNameInfo reports a user who is not real-name verified, with age and gender -1.
 * getH5GameUrl gives an empty string. The float view, event reports and lifecycle calls are only
 * recorded.
 */
public class KWSdk implements IPluginSdk {
    private static final String TAG = "KWSdk";
    private static final KWSdk instance = new KWSdk();

    /** What the host handed in, in order, for whoever tests the host to read back. */
    public final List<String> calls = new ArrayList<>();
    public K9GameRoleParams lastRole;
    public K9GamePayParams lastPay;
    public boolean floatViewShown;

    private Context context;
    private SdkEventCallback callback;
    private String userId;

    public static KWSdk getInstance() {
        return instance;
    }

    private void record(String call) {
        calls.add(call);
        Log.i(TAG, call);
    }

    @Override
    public void init(Activity activity, SdkEventCallback callback) {
        record("init");
        this.context = activity.getApplicationContext();
        this.callback = callback;
        callback.onInitSuccess();
    }

    @Override
    public void login() {
        record("login");
        SharedPreferences sp = context.getSharedPreferences("k9plugin_guest", Context.MODE_PRIVATE);
        userId = sp.getString("guestId", null);
        if (userId == null) {
            userId = "guest_" + UUID.randomUUID().toString().substring(0, 8);
            sp.edit().putString("guestId", userId).apply();
        }
        callback.onLoginSuccess(userId, UUID.randomUUID().toString());
    }

    @Override
    public void loginOut() {
        record("loginOut");
        userId = null;
        callback.onLogOut();
    }

    @Override
    public void pay(K9GamePayParams params) {
        record("pay");
        lastPay = params;
        callback.onPayFailure("unpaid: no billing service");
    }

    @Override
    public void reportRoleInfo(K9GameRoleParams params) {
        record("reportRoleInfo " + params.getDataType() + " " + params.getServerId() + " " + params.getRoleId());
        lastRole = params;
    }

    @Override
    public void exit() {
        record("exit");
        callback.onExitGame();
    }

    public K9GameRealNameParams getRealNameInfo() {
        K9GameRealNameParams info = new K9GameRealNameParams();
        info.setRealName(false);
        info.setAge(-1);
        info.setGender(-1);
        info.setUsid(userId);
        return info;
    }

    public void eventReport(String eventName, boolean isSuccess) {
        record("eventReport " + eventName + " " + isSuccess);
    }

    public void showFloatView() {
        record("showFloatView");
        floatViewShown = true;
    }

    public void hideFloatView() {
        record("hideFloatView");
        floatViewShown = false;
    }

    public String getH5GameUrl() {
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onDestroy() {
        record("onDestroy");
    }

    @Override
    public void onReStart() {
        record("onReStart");
    }

    @Override
    public void onPause() {
        record("onPause");
    }

    @Override
    public void onResume() {
        record("onResume");
    }
}
