/*
 * Forwards registration, payment and activity pause and resume events to TurboAgent once onLaunch
 * has initialized it. onLaunch builds a TurboConfig from the inherited appId and appName plus the
 * channel id, sets the inherited inited flag, and then reports app activity. The other reporting
 * methods return early while inited is false and log failures instead of throwing them.
 */
package com.garneria.analytics;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.garneria.data.ChannelConfig;
import com.garneria.common.utils.AppContext;
import com.garneria.common.utils.CLU;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import java.math.BigDecimal;

public class KuaishouSdk extends ChannelTracker {

	private static final String LOG_TAG = "thridtj_kuaiShouSdk";

	@Override
	public void init(Application application, String key) {
	}
	
	@Override
	public void login(String userId) {
		//not support
	}
	
	@Override
	public void regist(String userId) {
		if(!inited) return;
		try {
			TurboAgent.onRegister();
			Log.i(LOG_TAG, "regist succ");
		} catch (Exception e) {
			Log.e(LOG_TAG, "regist error:"+e);
		}
	}
	
	@Override
	public void pay(String gorderNo, String type, String snum) {
		if(!inited) return;
		try {
			// snum is parsed as a decimal and truncated toward zero, so "12.99" reports 12; a
			// non-numeric string throws NumberFormatException, which is caught and logged.
			TurboAgent.onPay(new BigDecimal(snum).intValue());
			Log.i(LOG_TAG, "pay succ");
		} catch (Exception e) {
			Log.e(LOG_TAG, "pay error:"+e);
		}
	}
	
	@Override
	public void onPause(Activity activity) {
		if(!inited) return;
		try {
			TurboAgent.onPagePause(activity);
			Log.i(LOG_TAG, "onPause");
		} catch (Exception e) {
			Log.e(LOG_TAG, "onPause error:"+e);
		}
	}
	@Override
	public void onResume(Activity activity) {
		if(!inited) return;
		try {
			TurboAgent.onPageResume(activity);
			Log.i(LOG_TAG, "onResume");
		} catch (Exception e) {
			Log.e(LOG_TAG, "onResume error:"+e);
		}
	}
	
	@Override
	public void onLaunch() {
		try {
			if(!inited) {
				TurboConfig config = TurboConfig
						.TurboConfigBuilder
						.create(AppContext.getContext())
						.setAppId(appId)
						.setAppName(appName)
						.setAppChannel(ChannelConfig.getChannelId())
						.setEnableDebug(CLU.ld)
						.build();
				
				TurboAgent.init(config);
				inited = true;
				Log.i(LOG_TAG, "init succ");
			}
			else {
				Log.w(LOG_TAG, "already inited");
			}
			// Reached on repeat launches as well, so each onLaunch reports activity even though
			// init runs only once.
			TurboAgent.onAppActive();
			Log.i(LOG_TAG, "launch onAppActive succ");
		} catch(Throwable e) {
			// A failure here, including one from onAppActive after a successful init, clears
			// inited, so later events are dropped and the next onLaunch builds the config and
			// calls init again.
			inited = false;
			Log.e(LOG_TAG, "init error:"+e);
		}
	}
	
	@Override
	public void destroy() {
	}

}
