package com.garneria.analytics;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.garneria.common.utils.AppContext;
import com.baidu.action.BaiduActionSdk;

import java.math.BigDecimal;

public class BaiduTracker extends ChannelTracker {

	private static final String LOG_TAG = "thridtj_baiduSdk";

	@Override
	public void init(Application application, String key) {
	}
	
	@Override
	public void login(String userId) {
		if(!inited) return;
		try {
			BaiduActionSdk.setUserId(userId);
			BaiduActionSdk.logAction(BaiduActionSdk.LOGIN);
			Log.i(LOG_TAG, "login succ");
		} catch (Exception e) {
			Log.e(LOG_TAG, "login error:"+e);
		}
	}
	
	@Override
	public void regist(String userId) {
		if(!inited) return;
		try {
			BaiduActionSdk.setUserId(userId);
			BaiduActionSdk.logAction(BaiduActionSdk.REGISTER);
			Log.i(LOG_TAG, "regist succ");
		} catch (Exception e) {
			Log.e(LOG_TAG, "regist error:"+e);
		}
	}
	
	@Override
	public void pay(String gorderNo, String type, String snum) {
		if(!inited) return;
		try {
			BaiduActionSdk.logAction(BaiduActionSdk.PURCHASE, new BigDecimal(snum).intValue());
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
			if(!inited) {
				BaiduActionSdk.init(AppContext.getContext(), appId, appName);
				inited = true;
				Log.i(LOG_TAG, "init succ");
			}
			else {
				Log.w(LOG_TAG, "already inited");
			}
			BaiduActionSdk.logAction(BaiduActionSdk.START_APP);
			Log.i(LOG_TAG, "launch report succ");
		} catch(Throwable e) {
			inited = false;
			Log.e(LOG_TAG, "init error:"+e);
		}
	}
	
	@Override
	public void destroy() {
	}

}
