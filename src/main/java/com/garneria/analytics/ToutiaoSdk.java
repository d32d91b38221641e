/*
 * Reports login, registration and purchase events to AppLog after onLaunch has initialized it with
 * the inherited appId and the channel id. Until then, and after a failed init, those methods
 * return without reporting. The remaining lifecycle methods do nothing, and errors are caught and
 * logged.
 */
package com.garneria.analytics;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.garneria.data.ChannelConfig;
import com.garneria.common.utils.AppContext;
import com.garneria.common.utils.CLU;

import java.math.BigDecimal;

public class ToutiaoSdk extends ChannelTracker {
	
	private static final String LOG_TAG = "thridtj_toutiaoSdk";

	@Override
	public void init(Application application, String key) {
	}
	
	@Override
	public void login(String userId) {
		if(!inited) return;
		try {
			// The user id is set before the event so the login is attributed to that user.
			AppLog.setUserUniqueID(userId);
			GameReportHelper.onEventLogin("sdk" , true);
			Log.i(LOG_TAG, "login succ");
		} catch (Exception e) {
			Log.e(LOG_TAG, "login error:"+e);
		}
	}
	
	@Override
	public void regist(String userId) {
		if(!inited) return;
		try {
			AppLog.setUserUniqueID(userId);
			GameReportHelper.onEventRegister("sdk" , true);
			Log.i(LOG_TAG, "regist succ");
		} catch (Exception e) {
			Log.e(LOG_TAG, "regist error:"+e);
		}
	}
	
	@Override
	public void pay(String gorderNo, String type, String snum) {
		if(!inited) return;
		try {
			// The amount is truncated toward zero, so "6.50" reports 6; a non-numeric snum is
			// caught and logged, and no purchase is reported.
			GameReportHelper.onEventPurchase("游戏消费", "游戏消费", type, 1, "9665支付", "¥", true, new BigDecimal(snum).intValue());
			Log.i(LOG_TAG, "pay succ");
		} catch (Exception e) {
			Log.e(LOG_TAG, "pay error:"+e);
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
			// onLaunch only initializes; repeat calls just log a warning and report no launch
			// event.
			if(!inited) {
				InitConfig initConfig = new InitConfig(appId, ChannelConfig.getChannelId());
				initConfig.setUriConfig(0);
				initConfig.setEnablePlay(true);
				initConfig.setImeiEnable(true);
				initConfig.setAutoTrackEnabled(true);
				initConfig.setLogEnable(CLU.ld);
				// Set before AppLog.init, so the setting is already in place when init runs.
				AppLog.setEncryptAndCompress(true);
				AppLog.init(AppContext.getContext(), initConfig);
				inited = true;
				Log.i(LOG_TAG, "launch init succ");
			}
			else {
				Log.w(LOG_TAG, "already inited");
			}
		} catch(Throwable e) {
			// Clearing inited drops later events and lets the next onLaunch retry init.
			inited = false;
			Log.e(LOG_TAG, "init error:"+e);
		}
	}
	
	@Override
	public void destroy() {
	}

}
