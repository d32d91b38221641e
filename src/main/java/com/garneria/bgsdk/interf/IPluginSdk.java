package com.garneria.bgsdk.interf;

import android.app.Activity;

import com.garneria.gamesdk.out.K9GamePayParams;
import com.garneria.gamesdk.out.K9GameRoleParams;
import com.garneria.gamesdk.out.SdkEventCallback;

/**
 * The game SDK plugin's entry (com.k9gamesdk.plugin.KWSdk), as K9GameSdk calls it.
 */
public interface IPluginSdk extends IActivityLifecycleCallback {
    void init(Activity activity, SdkEventCallback callback);

    void login();

    void loginOut();

    void pay(K9GamePayParams params);

    void reportRoleInfo(K9GameRoleParams params);

    void exit();
}
