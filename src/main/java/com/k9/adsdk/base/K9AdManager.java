/*
 * Singleton facade that ties a game's login, payment and lifecycle calls to the K9 game SDK and
 * its banner and reward ads to an AdAdapter. init stores the activity, starts the TopOn SDK with
 * values from configMap, creates the adapter and registers a game SDK callback. That callback
 * forwards login, logout, pay and exit results to the static AdEventCallback. Ad on* methods
 * forward adapter events to the same callback, each skipping when it is null. setConfig must run
 * before init, because initTopOn reads the channel id and keys from configMap.
 */
package com.k9.adsdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.k9.adsdk.util.InitChecker;
import com.k9.adsdk.util.LogUtil;
import com.k9.adsdk.util.SdkInitializer;
import com.k9.adsdk.util.StatusReporter;
import com.k9.adsdk.out.AdEventCallback;
import com.k9.adsdk.out.K9AdGamePayParams;
import com.k9.adsdk.out.K9AdInfo;
import com.k9.adsdk.out.LoginResult;
import com.k9.adsdk.topon.TopOnAdController;
import com.garneria.gamesdk.out.K9GameRealNameParams;
import com.garneria.gamesdk.out.K9GameSdk;
import com.garneria.gamesdk.out.SdkEventCallback;

import java.util.HashMap;
import java.util.Map;

public class K9AdManager {
    public static final String TAG = "e";
    private Activity activity;
    public String channelCode = "unknown";
    public String extraParam;

    private Map<String, String> configMap = new HashMap<>();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile K9AdManager instance;

    private AdAdapter adAdapter;


    public static AdEventCallback adEventCallback;
    /**
     * Object given to setRewardObject and handed back to the game in onRewardSuccess.
     */
    public Object rewardObject;
    public String userId;

    private K9AdManager() {
        LoginStyleHelper.getLoginStyle();
    }

    public static K9AdManager getInstance() {
        if (instance == null) {
            synchronized (K9AdManager.class) {
                if (instance == null) {
                    instance = new K9AdManager();
                }
            }
        }
        return instance;
    }

    public String getConfig(String configName) {
        return configMap.get(configName);
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return getConfig("channelId");
    }

    public void init(Activity activity, AdEventCallback eventCallback) {
        // The activity is stored before the callback check, so a null callback throws after the
        // activity is kept but before any SDK is started.
        if (activity == null) {
            throw new IllegalArgumentException("activity can not be null!");
        }

        this.activity = activity;

        if (eventCallback == null) {
            throw new IllegalArgumentException("AdEventCallback can not be null!");
        }

        initTopOn(activity);

        adEventCallback = eventCallback;

        // The same adapter serves banners and the reward loads in setRewardObject and
        // reloadRewardAd.
        adAdapter =  new TopOnAdController();
        // Every banner, reward and lifecycle method below checks adAdapter, which stays null until
        // this point.
        adAdapter.init(this.activity);

        K9GameSdk.init(activity, new SdkEventCallback() {
            @Override
            public void onInitSuccess() {
                LogUtil.info(TAG, "onInitSuccess");
            }

            @Override
            public void onInitFailure(String message) {
                LogUtil.error(TAG, "onInitFailure");
            }

            @Override
            public void onLoginSuccess(String userId, String sessionId) {
                LogUtil.info(TAG, "onLoginSuccess");

                if(adEventCallback != null){
                    LoginResult loginResult = new LoginResult();
                    loginResult.setSdkUserId(userId);
                    loginResult.setSdkSessionId(sessionId);
                    K9GameRealNameParams realNameInfo = K9GameSdk.getRealNameInfo();

                    int age = realNameInfo.getAge();
                    int sex = realNameInfo.getGender();
                    // Values below zero become an empty string; example: age 18 gives "18", age -1
                    // gives "".
                    loginResult.setAge(age>-1?String.valueOf(age):"");
                    loginResult.setGender(sex>-1?String.valueOf(sex):"");
                    K9AdManager.this.userId = userId;
                    adEventCallback.onLoginSuccess(loginResult);
                }
            }

            @Override
            public void onLoginFailure(String message) {
                LogUtil.error(TAG, "onLoginFailure");
                if(adEventCallback != null){
                    adEventCallback.onLoginFalied(message);
                }
            }

            @Override
            public void onLogOut() {
                LogUtil.info(TAG, "onLogOut:");
                if(adEventCallback != null){
                    adEventCallback.onLogOut();
                }
            }

            @Override
            public void onExitGame() {
                LogUtil.info(TAG, "onExitGame");
                onExit();
            }

            @Override
            public void onPaySuccess() {
                LogUtil.info(TAG, "onPaySuccess:");
                if(adEventCallback != null){
                    adEventCallback.onPaySuccess();
                }
            }

            @Override
            public void onPayFailure(String message) {
                LogUtil.error(TAG, "onPayFailure");
                if(adEventCallback != null){
                    adEventCallback.onPayFailure(message);
                }
            }
        });

    }

    public void initSdk(Application app){
        // xUtils is initialised before SdkInitializer, and neither runs when InitChecker refuses
        // the application.
        if (InitChecker.canInit(app)) {
            XUtilsHelper.initXUtils(app);

            SdkInitializer.init(app);
        }
    }

    public void login() {
        // Login needs the callback set by init to deliver its result, so without it the call is
        // reported and dropped.
        if(adEventCallback == null){
            StatusReporter.report("mAdEventCallback is null");
            return;
        }

        K9GameSdk.login();
    }

    public void logout() {
        K9GameSdk.loginOut();
    }

    //banner
    public void showBanner(int position) {
        if(adAdapter != null) {
            try{
                  // Exceptions from the adapter are logged, not rethrown; hideBanner has no such
                  // guard.
                  adAdapter.show(activity,position);
            }catch (Throwable e){
                android.util.Log.e(TAG," show banner error :"+e);
            }
        }
    }

    public void showInteractionAd() {
        // Shows no ad of its own; it only hides the banner.
        hideBanner();
    }

    public void preCacheRewardAd() {
        reloadRewardAd();
    }

    public void hideBanner() {
        if(adAdapter != null) {
            adAdapter.hide(activity);
        }
    }

    public void closeBanner() {
        if(adAdapter != null) {
            try{
                adAdapter.close();
            }catch (Throwable e){
                android.util.Log.e(TAG," close banner error :"+e);
            }
        }
    }

    void initTopOn(Context context) {
        // The channel and debug logging are set before ATSDK.init.
        ATSDK.setChannel(getChannelId());

        //在init之前，设置调试log
        ATSDK.setNetworkLogDebug(LogUtil.isDebug);

        if(LogUtil.isDebug){
            LogUtil.info(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
            //在init之前，先调用集成检测打印日志
            ATSDK.integrationChecking(context);
        }

        // Credentials come from configMap, so they are null if setConfig was not called first.
        ATSDK.init(context, getConfig("tp_init_id"), getConfig("tp_init_key"));

    }

    public void pay(K9AdGamePayParams gameOrderInfo) {
        K9GameSdk.pay(gameOrderInfo);
    }

    public void onBannerShow(K9AdInfo k9AdInfo) {
        if(adEventCallback!=null){
            adEventCallback.onBannerAdShow(k9AdInfo);
        }
    }

    public void onBannerClicked() {
        if(adEventCallback!=null){
            adEventCallback.onBannerAdClicked();
        }
    }

    public void onBannerClose() {
        if(adEventCallback!=null){
            adEventCallback.onBannerAdClose();
        }
    }

    public void onBannerCloseBySystem() {
        if(adEventCallback!=null){
            adEventCallback.onBannerAdCloseBySystem();
        }
    }

    public void onBannerShowFailed(String message) {
        if(adEventCallback!=null){
            adEventCallback.onBannerAdShowFalied(message);
        }
    }


    //reward
    public void setRewardObject(Object rewardObj) {
        rewardObject = rewardObj;
        // The object is stored before the ad is shown, so onRewardSuccess returns the one from the
        // latest call.
        if(adAdapter != null) {
            adAdapter.showRewardAd(activity);
        }
    }

    public void onRewardShow(K9AdInfo adInfo) {
        if(adEventCallback!=null){
            adEventCallback.onRewardAdShow(adInfo);
        }
    }

    public void reloadRewardAd(){
        if(adAdapter != null) {
            adAdapter.reloadRewardAd(activity);
        }
    }

    public void onRewardClose() {
        if(adEventCallback!=null){
            adEventCallback.onRewardAdClose();
        }
    }

    public void onRewardSuccess() {
        K9GameSdk.onEventReport("4", true);
        K9GameSdk.onEventReport("5", false);
        if(adEventCallback!=null){
            adEventCallback.onRewardAdShowSuccess(rewardObject);
        }
    }

    public void onRewardShowFailed(K9AdInfo k9AdInfo, String message) {
        if(adEventCallback!=null){
            adEventCallback.onRewardAdShowFalied(k9AdInfo,message);
            // The reload runs only when a callback is registered.
            reloadRewardAd();
        }
    }

    //config
    public void setConfig(Map<String, String> maps) {
        // Keeps the caller's map itself, so later changes to it are seen by getConfig.
        configMap = maps;
    }

    //extraparam
    public void setExtraParam(String str) {
        extraParam = str;
        // Each new extra parameter triggers a fresh reward ad load.
        reloadRewardAd();
    }

    public void onExit() {
        if(adEventCallback!=null){
            adEventCallback.onExit();
        }
    }

    public void showExitUI() {
        K9GameSdk.showExitUI();
    }

    public void onResume() {
        // The game SDK is notified before the adapter, here and in onPause and onDestroy.
        K9GameSdk.onResume();
        if(adAdapter!=null){
            adAdapter.onResume(activity);
        }
    }

    public void onRestart() {
        K9GameSdk.onReStart();
    }

    public void onPause() {
        K9GameSdk.onPause();
        if(adAdapter!=null){
            adAdapter.onPause(activity);
        }
    }

    public void onDestroy() {
        K9GameSdk.onDestroy();
        if(adAdapter!=null){
            adAdapter.onDestroy(activity);
        }
    }
}
