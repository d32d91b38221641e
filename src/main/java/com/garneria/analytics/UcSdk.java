/*
 * Sends registration and payment events plus app launch and exit reports to GismSDK. onLaunch
 * initializes it once from the inherited appName, appId and the channel id, then reports a launch
 * on each call. regist, pay and destroy do nothing until inited is true, and their failures are
 * logged rather than rethrown.
 */
package com.garneria.analytics;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.elsavia.sdk.GismConfig;
import com.elsavia.sdk.GismEventBuilder;
import com.elsavia.sdk.GismSDK;
import com.garneria.data.ChannelConfig;
import com.garneria.common.utils.AppContext;
import com.garneria.common.utils.CLU;

import java.math.BigDecimal;

public class UcSdk extends ChannelTracker {

	private static final String LOG_TAG = "thridtj_ucSdk";

	@Override
	public void init(Application application, String key) {
	}
	
	@Override
	public void login(String userId) {
	}
	
	@Override
	public void regist(String userId) {
		if(!inited) return;
		try {
			GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
					.registerType("9665sdk")
					.isRegisterSuccess(true)
					.build());
			Log.i(LOG_TAG, "regist succ");
		} catch (Throwable e) {
			Log.e(LOG_TAG, "regist error："+e);
		}
	}
	
	@Override
	public void pay(String gorderNo, String type, String snum) {
		if(!inited) return;
		try {
			// Truncated toward zero, so "30.9" reports 30; a non-numeric snum is caught and no
			// payment is reported.
			int price = new BigDecimal(snum).intValue();
			GismSDK.onEvent(GismEventBuilder.onPayEvent()
					.payAmount(price)
                    .isPaySuccess(true).build());
			Log.i(LOG_TAG, "pay succ");
		} catch (Throwable e) {
			Log.e(LOG_TAG, "pay error："+e);
		}
	}
	
	@Override
	public void onPause(Activity activity) {
	}
	@Override
	public void onResume(Activity activity) {
	}
	
	@Override
	public void onLaunch() {
		try {
			if(!inited) {
				// Debug mode is switched on before GismSDK.init runs, and only when CLU.ld is set.
				if(CLU.ld) {
					GismSDK.debug();
				}
				GismConfig gismConfig = GismConfig.newBuilder(AppContext.getContext()).appName(appName)
						.appID(appId)
						.appChannel(ChannelConfig.getChannelId()).build();
				GismSDK.init(gismConfig);
				inited = true;
				Log.i(LOG_TAG, "init succ");
			}
			else {
				Log.w(LOG_TAG, "already inited");
			}
			GismSDK.onLaunchApp();
			Log.i(LOG_TAG, "launch report succ");
		} catch(Exception e) {
			Log.e(LOG_TAG, "launch："+e);
		}
	}
	
	@Override
	public void destroy() {
		if(!inited) return;
		try {
			// The exit report is sent only when init has succeeded.
			GismSDK.onExitApp();
			Log.i(LOG_TAG, "destroy succ");
		} catch(Throwable e) {
			Log.e(LOG_TAG, "destroy error："+e);
		}
	}

}
