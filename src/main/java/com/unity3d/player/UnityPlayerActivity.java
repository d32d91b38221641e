/*
 * Hosts the Unity player in an Android activity and bridges it to the K9 ad SDK. Game scripts call
 * the public upper-case methods to log in, report roles, pay, show ads or open links, and these
 * forward to K9AdSdk. The SDK callbacks registered in onCreate report back by sending
 * 'SDKManager|EVENT|payload' strings through CallLua to the DontDestory object's CallLuaFunc. The
 * AdInfo map is shared state: GET_AD_ID fills it, REWARD_Ad sends it to the SDK, and the reward ad
 * callbacks add the platform id and echo it to Lua. Lifecycle and input events go to the
 * UnityPlayer, and to the SDK where it has a matching hook.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.k9.adsdk.out.AdEventCallback;
import com.k9.adsdk.out.K9AdGamePayParams;
import com.k9.adsdk.out.K9AdGameRoleParams;
import com.k9.adsdk.out.K9AdInfo;
import com.k9.adsdk.out.K9AdSdk;
import com.k9.adsdk.out.LoginResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to the UnityPlayer as both the context and the lifecycle listener, so
 * onUnityPlayerUnloaded and onUnityPlayerQuitted below receive the player's events.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
	

    /**
     * Created in onCreate; the lifecycle and input overrides below use it without a null check, so
     * they rely on onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
		{
			// A window feature must be requested before any content is added, so this call comes
			// before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			// The 'unity' intent extra goes through the overridable hook and is written back to
			// the intent before the player is constructed; by default the value is unchanged.
			String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
			getIntent().putExtra("unity", cmdLine);
			mUnityPlayer = new UnityPlayer(this, this);
			setContentView(mUnityPlayer);
			mUnityPlayer.requestFocus();
			// Static handle to the activity, replaced each time onCreate runs.
			currentActivity = this;
			
			//1.执行初始化操作
			Log.i(TAG,"SDKInit");
			K9AdSdk.init(this, new AdEventCallback() {
				//登录成功回调
				@Override
				public void onLoginSuccess(LoginResult loginResult) {
					// Config data is sent to Lua before the login result message, so both arrive
					// for one successful login.
					GET_SDKINFO();
					String sdkUserId = loginResult.getSdkUserId();
					Log.i(TAG,"登录成功,sdk用户唯一标识id："+sdkUserId);


					// Example: user id 12345 produces 'SDKManager|LOGIN_RESULT|12345'; the failure
					// callback below sends -1 in the same slot.
					CallLua(LuaSDKManager+"|"+"LOGIN_RESULT"+"|"+sdkUserId);

				}

				//登录失败回调
				@Override
				public void onLoginFalied(String reason) {
					Log.e(TAG,"登录失败："+reason);

					CallLua(LuaSDKManager+"|"+"LOGIN_RESULT"+"|"+"-1");
				}

				//支付成功回调
				@Override
				public void onPaySuccess() {
					Log.i(TAG,"支付成功");
				}

				//支付失败回调
				@Override
				public void onPayFailure(String reason) {
					Log.e(TAG,"支付失败");
				}







				//激励视屏播放回调
				//激励视频开始播放回调
				@Override
				public void onRewardAdShow(K9AdInfo mK9AdInfo) {
					Log.i(TAG,"激励视屏广告来源id："+mK9AdInfo.getAdPlatformId());

					Log.i(TAG,"激励视屏开始展示");

					//激励视频开始播放回调
					if(AdInfo==null)
					{
						AdInfo=new HashMap<String,Object>();

					}
					// The platform id is added to whatever GET_AD_ID stored, so Lua receives its
					// own fields plus unique_id and AdPlatformId.
					AdInfo.put("AdPlatformId",mK9AdInfo.getAdPlatformId());

					CallLua(LuaSDKManager+"|"+"AD_START"+"|"+HashMap2Json(AdInfo));
				}



				//激励视频播放成功回调
				@Override
				public void onRewardAdShowSuccess(Object mExtraParameter) {
					Log.i(TAG,"激励视屏播放成功，发放奖励道具："+mExtraParameter);

					//激励视频播放成功回调
					if(AdInfo==null)
					{
						AdInfo=new HashMap<String,Object>();

					}


					// Unlike the start and failure callbacks, this one writes no platform id, so
					// Lua sees the AdPlatformId left by the last start or failure callback.
					CallLua(LuaSDKManager+"|"+"AD_SUC"+"|"+HashMap2Json(AdInfo));
				}





				//激励视频播放失败回调
				@Override
				public void onRewardAdShowFalied(K9AdInfo mK9AdInfo,String error) {
					Log.i(TAG,"激励视屏广告来源id："+mK9AdInfo.getAdPlatformId());
					Log.e(TAG,"激励视屏播放失败：error："+error);

					//激励视频播放失败回调
					if(AdInfo==null)
					{
						AdInfo=new HashMap<String,Object>();

					}
					AdInfo.put("AdPlatformId",mK9AdInfo.getAdPlatformId());

					CallLua(LuaSDKManager+"|"+"AD_FAL"+"|"+HashMap2Json(AdInfo));
				}


                @Override
                public void onRewardAdClose() {
                    Log.i(TAG,"激励视屏界面关闭");

                    
					if(AdInfo==null)
					{
						AdInfo=new HashMap<String,Object>();

					}
                    CallLua(LuaSDKManager+"|"+"AD_CLOSE"+"|"+HashMap2Json(AdInfo));
                }






				//Banner广告回调
                //Banner广告展示
                @Override
                public void onBannerAdShow(K9AdInfo mK9AdInfo){
                    Log.i(TAG,"banner广告展示");
					
                }

                //Banner广告被点击
                @Override
                public void onBannerAdClicked(){
                    Log.i(TAG,"Banner广告被点击");
                    

                }

                //Banner广告展示失败
                @Override
                public void onBannerAdShowFalied(String reason){
                    Log.e(TAG,"Banner广告展示失败："+reason);
                    
                }


                //用户主动，Banner广告关闭
                @Override
                public void onBannerAdClose(){

                    Log.w(TAG,"用户主动，Banner广告关闭");
                    

                }

                //Banner其它情况，广告关闭
                @Override
                public void onBannerAdCloseBySystem(){
                    Log.w(TAG,"Banner其它情况，广告关闭");
					
                }



				//插屏广告回调
				//插屏广告展示
				@Override
				public void onInteractionAdShow(K9AdInfo mK9AdInfo){
				    Log.i(TAG,"插屏广告展示");
				    
				}
				
				//插屏广告关闭
				@Override
				public void onInteractionAdClose(){
				    Log.i(TAG,"插屏广告关闭");
				    
				}



                //退出登录回调
                @Override
                public void onLogOut() {
                    //登出成功
					Log.w(TAG,"onLogOut:"+"");

					// No payload segment: the whole message is 'SDKManager|LOGOUT_SUCCESS'.
					CallLua(LuaSDKManager+"|LOGOUT_SUCCESS");
                }


                //用户确认退出游戏后的回调：关闭界面并结束进程
                @Override
                public void onExit() {

                    // finish starts the activity teardown, then System.exit ends the process at
                    // once.
                    UnityPlayerActivity.this.finish();
                    System.exit(0);
                }


				


        });
		


		}
	
	//调用unity接口
	public void START_LAUNCH(String s){
			// Delivers the launch JSON built in onAttachedToWindow to the Launch object's
			// StartLaunch method.
			CallUnity("Launch", "StartLaunch", s);
		}
	
	public void CallUnity(String str){
			CallUnity("DontDestory", "CallUnityFunc", str);
		}

		/**
		 * UnitySendMessage is static, but messages are dropped until onCreate has created the
		 * player.
		 */
		public void CallUnity(String obj, String func, String param){
			if (mUnityPlayer != null) UnityPlayer.UnitySendMessage(obj, func, param);
		}

		public void CallLua(String str){
			// Every SDK notification in this class passes through here, formatted as
			// LuaSDKManager, an event name and an optional payload joined by '|'.
			if (mUnityPlayer != null) UnityPlayer.UnitySendMessage("DontDestory", "CallLuaFunc", str);
		}
		/**
		 * Reuses the caller's map: it is cleared first, then filled with each top-level key of the
		 * JSON object, with nested objects and arrays kept as org.json values. On a parse error
		 * the map has already been cleared and null is returned, so callers must handle null.
		 */
		public HashMap<String, Object> Json2HashMap(String jsonString, HashMap<String, Object> result){
			if (result == null){
				result = new HashMap<String, Object>();
			}
			
			result.clear();
			
			try{
				JSONObject json = new JSONObject(jsonString);
				
				Iterator<String> it = json.keys();
				
				while (it.hasNext()){
					String key = it.next();
					
					result.put(key, json.get(key));
				}
				
				return result;
			}
			catch (JSONException e){
				Log.e("JSONTRANS", "JsonFormat error");
				
				return null;
			}
		}

		/**
		 * Returns an empty string for a null map or a conversion error; otherwise a JSON object in
		 * the HashMap's iteration order. Example: {unique_id=u1} becomes {"unique_id":"u1"}.
		 */
		public String HashMap2Json(HashMap<String, Object> param){
			if (param == null){
				return "";
			}
			
			try{
				JSONObject json = new JSONObject();
				
				for (String key : param.keySet()){
					json.put(key, param.get(key));
				}
				
				return json.toString();
			}
			catch (JSONException e){
				Log.e("JSONTRANS", "JsonFormat error");
				
				return "";
			}
		}
		
		/**
		 * Shared ad context: starts empty, is replaced by GET_AD_ID, is sent to the SDK by
		 * REWARD_Ad and is echoed to Lua by the reward ad callbacks.
		 */
		private HashMap<String, Object> AdInfo = new HashMap<String, Object>();
		
		//登录
		public void LOGIN(){
			K9AdSdk.login();
		}
		
		//登出
		public void LOGOUT(){
			K9AdSdk.loginOut();
		}
		
		//游戏服务器登录成功后，缓存激励广告信息
		public void SERVER_LOGIN(String s){
			// The string is passed to the SDK unchanged.
			K9AdSdk.setCacheRewardAdInfo(s);
		}
		
		//创建角色，上报角色信息
		public void ROLE_CREATE_SUC(String s){
			// LAZILY_PARSED_NUMBER keeps JSON numbers as their original text, so a RoleId of 1001
			// gives "1001" from toString; Gson's default policy would yield a Double and "1001.0".
			Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
			
			@SuppressWarnings("unchecked")
			Map<String, Object> map = gson.fromJson(s, Map.class);
			
			// Missing fields default to empty strings so that each map.get(...).toString() below
			// finds a value.
			if (!map.containsKey("ServerName")){
				map.put("ServerName", "");
			}
			
			if (!map.containsKey("ServerId")){
				map.put("ServerId", "");
			}
			
			if (!map.containsKey("RoleName")){
				map.put("RoleName", "");
			}
			
			if (!map.containsKey("RoleId")){
				map.put("RoleId", "");
			}
			
			if (!map.containsKey("GuildName")){
				map.put("GuildName", "");
			}
			
			K9AdGameRoleParams mK9AdGameRoleParams=new K9AdGameRoleParams();
			
			/** 角色数据类型 0. 创建角色*/
			mK9AdGameRoleParams.setDataType(K9AdGameRoleParams.CREATE);
			/** 服务器名称*/
			mK9AdGameRoleParams.setServerName(map.get("ServerName").toString());
			/** 服务器id*/
			mK9AdGameRoleParams.setServerId(map.get("ServerId").toString());
			/** 角色名称*/
			mK9AdGameRoleParams.setRoleName(map.get("RoleName").toString());
			/** 角色id*/
			mK9AdGameRoleParams.setRoleId(map.get("RoleId").toString());
			/** 角色等级*/
			mK9AdGameRoleParams.setRoleLevel("");
			/** 余额*/
			mK9AdGameRoleParams.setBalance("");
			/** VIP等级*/
			mK9AdGameRoleParams.setVip("");
			/** 帮派名称*/
			mK9AdGameRoleParams.setPartyName(map.get("GuildName").toString());
			
			K9AdSdk.reportRoleInfo(mK9AdGameRoleParams);
		}
		
		/**
		 * Same parsing and defaults as ROLE_CREATE_SUC; only the data type differs, CHANGE instead
		 * of CREATE.
		 */
		public void ROLE_REFRESH_INFO(String s){
			Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
			
			@SuppressWarnings("unchecked")
			Map<String, Object> map = gson.fromJson(s, Map.class);
			
			if (!map.containsKey("ServerName")){
				map.put("ServerName", "");
			}
			
			if (!map.containsKey("ServerId")){
				map.put("ServerId", "");
			}
			
			if (!map.containsKey("RoleName")){
				map.put("RoleName", "");
			}
			
			if (!map.containsKey("RoleId")){
				map.put("RoleId", "");
			}
			
			if (!map.containsKey("GuildName")){
				map.put("GuildName", "");
			}
			
			K9AdGameRoleParams mK9AdGameRoleParams=new K9AdGameRoleParams();
			
			/** 角色数据类型 1登陆(进入)*/
			mK9AdGameRoleParams.setDataType(K9AdGameRoleParams.CHANGE);
			/** 服务器名称*/
			mK9AdGameRoleParams.setServerName(map.get("ServerName").toString());
			/** 服务器id*/
			mK9AdGameRoleParams.setServerId(map.get("ServerId").toString());
			/** 角色名称*/
			mK9AdGameRoleParams.setRoleName(map.get("RoleName").toString());
			/** 角色id*/
			mK9AdGameRoleParams.setRoleId(map.get("RoleId").toString());
			/** 角色等级*/
			mK9AdGameRoleParams.setRoleLevel("");
			/** 余额*/
			mK9AdGameRoleParams.setBalance("");
			/** VIP等级*/
			mK9AdGameRoleParams.setVip("");
			/** 帮派名称*/
			mK9AdGameRoleParams.setPartyName(map.get("GuildName").toString());
			
			K9AdSdk.reportRoleInfo(mK9AdGameRoleParams);
		}
		
		//支付 
		public void SDKPay(String s){
			K9AdGamePayParams mK9AdGamePayParams=new K9AdGamePayParams();
			/** 游戏订单号*/
			mK9AdGamePayParams.setGameOrderId("#游戏订单号#");
			/** 道具商品名称*/
			mK9AdGamePayParams.setProductName("#道具名#");
			/** 购买商品数量*/
			mK9AdGamePayParams.setBuyNum(1);
			/** 购买金额*/
			mK9AdGamePayParams.setPrice(100);
			/** 游戏角色服务器名称*/
			mK9AdGamePayParams.setServerName("测试服一");
			/** 游戏角色服务器id*/
			mK9AdGamePayParams.setServerId("1");
			/** 游戏角色名称*/
			mK9AdGamePayParams.setRoleName("#游戏角色名称#");
			/** 游戏角色id*/
			mK9AdGamePayParams.setRoleId("001");
			
			/** 角色等级*/
			mK9AdGamePayParams.setRoleLevel("角色等级");
			/** VIP等级*/
			mK9AdGamePayParams.setVip("0");
			
			/** 透传字段*/
			mK9AdGamePayParams.setExtension("透传字段");
			
			K9AdSdk.pay(mK9AdGamePayParams);
		}
		
		
		//隐藏原有绑号按钮
		public void SHOW_BUTTON(){
			K9AdSdk.hideFloatView();
		}
		//显示原有绑号按钮 
		public void HIDE_BUTTON(){
			K9AdSdk.showFloatView();
		}
		
		
		
		//激励视频
		public void REWARD_Ad(String s){
			if(AdInfo==null)
			{
				AdInfo=new HashMap<String,Object>();
			}
			// Sends the current AdInfo as JSON, so the ad carries whatever GET_AD_ID stored; with
			// an empty map the payload is '{}'.
			K9AdSdk.showRewardAd(HashMap2Json(AdInfo));
		}
		
		//插屏
		public void SDKShowInteractionAd(){
			K9AdSdk.showInteractionAd();
		}
		
		//BANNER广告
		public void SDKShowBannerAd(String s){
			int position=2;
			// every position currently shows the banner at the same gravity
			switch(s)
			{
				case "TOP":
				    break;
				case "BOTTOM":
				    break;
				case "CENTER":
				    break;
			}
			// Strings other than the three cases also fall through to the same value.
			K9AdSdk.showBannerAd(position);
		}
		
		//BANNER关闭
		public void SDKCloseBannerAd(){
			K9AdSdk.closeBannerAd();
		}
		
		
		//获取唯一标识
		public void GET_AD_ID(String json){
			// Parses the Lua JSON into AdInfo, replacing its previous contents; invalid JSON
			// leaves AdInfo null, which the check below turns into an empty map, so unique_id is
			// still reported. Example: '{"scene":"shop"}' with SDK id 'abc' sends
			// 'SDKManager|GET_AD_ID|{"scene":"shop","unique_id":"abc"}', key order following the
			// HashMap.
			AdInfo = Json2HashMap(json, AdInfo);
			
			String unique_id = K9AdSdk.getCacheRewardAdUniqueId();
			
			if (AdInfo == null){
				AdInfo = new HashMap<String, Object>();
			}
			
			AdInfo.put("unique_id", unique_id);
			
			CallLua(LuaSDKManager+"|"+"GET_AD_ID"+"|"+HashMap2Json(AdInfo));
			
			
		}
		
		//退出当前游戏
		public void GAME_QUIT(){
			// Quitting goes through the SDK's exit ad; the process ends only from the onExit
			// callback registered in onCreate.
			K9AdSdk.showExitAd();
		}
		
		//加入QQ群
		public void JOIN_QQGROUP(String s){
			Intent i = new Intent();
			// s is appended after a fixed deep-link prefix that already ends with an encoded k=
			// parameter.
			i.setData(Uri
					.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
							+ s));
			try{
				// If no app can handle the intent, startActivity throws and Lua receives
				// JOIN_QQGROUP_FAIL.
				startActivity(i);
			}
			catch (Exception e){
				CallLua(LuaSDKManager+"|"+"JOIN_QQGROUP_FAIL");
			}
		}
		
		
		public void OPEN_SHOP_PAGE(String s){
			
			Intent i = new Intent();
			// Example: s = 123 builds a link ending in '?app_id=123&source=outer|update'; a launch
			// failure reports OPEN_SHOP_PAGE_FAIL.
			i.setData(Uri.parse("taptap://taptap.com/app?app_id="+s
					+ "&source=outer|update"));
			try{
				startActivity(i);
			}
			catch (Exception e){
				CallLua(LuaSDKManager+"|"+"OPEN_SHOP_PAGE_FAIL");
			}
		}
		
		//打开自定义URL
		public void OPEN_URI_BROWSER(String s){
			Intent i = new Intent();
			// Any string is accepted because Uri.parse does not validate it; a launch failure
			// reports OPENURI_BROWSER to Lua.
			i.setData(Uri
					.parse(s));
			try{
				startActivity(i);
			}
			catch (Exception e){
				CallLua(LuaSDKManager+"|"+"OPENURI_BROWSER");
			}
		}
		
		//获取SDK配置信息并下发给Lua
		public void GET_SDKINFO(){
			
			Map<String, String> sdkConfigData = K9AdSdk.getSdkConfigData();
			
			Gson gson = new Gson();
			// A default Gson serializes the config map, and the text goes both to the log and to
			// Lua as GET_SDKINFO; a null map serializes to the text null.
			String gsonStr = gson.toJson(sdkConfigData);
			
			System.out.print(gsonStr);
			Log.e(TAG,"GET_SDKINFO:"+gsonStr);
			
			CallLua(LuaSDKManager+"|"+"GET_SDKINFO"+"|"+gsonStr);
		}
		
		//配置信息 
    public static final String TAG="K9AdSdk";
    /**
     * Target prefix of every CallLua message.
     */
    public static final String LuaSDKManager="SDKManager";
		
	
	@Override
		public void onAttachedToWindow(){
			super.onAttachedToWindow();
			// On API 28 and newer the inset width is the value controlView returns after
			// openFullScreenModel is called; older versions report "0". The value is added to
			// SDKInfo and sent through START_LAUNCH each time the window attaches.
			SDKInfo sdkInfo = new SDKInfo();
			String InsetWidth;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
				DisplayCutoutClass displayCutoutClass = new DisplayCutoutClass(
						this);
				displayCutoutClass.openFullScreenModel();
				InsetWidth = displayCutoutClass.controlView();
			} else {
				InsetWidth = "0";
			}
			
			sdkInfo.AddContent("InsetWidth", InsetWidth);
			START_LAUNCH(sdkInfo.GetJson());
		}

		@Override
		public void onUnityPlayerQuitted(){
		}

		@Override
		public void onUnityPlayerUnloaded(){
			// When Unity unloads, the task is moved to the background rather than the activity
			// being finished.
			moveTaskToBack(true);
		}

		@Override
		protected void onNewIntent(Intent intent){
			// setIntent comes first so that later getIntent calls see the same intent the player
			// is given.
			setIntent(intent);
			mUnityPlayer.newIntent(intent);
		}

		// Quit Unity
		@Override
		protected void onDestroy(){
			// The player is destroyed before the activity's own teardown, and the SDK is notified
			// last.
			mUnityPlayer.destroy();
			super.onDestroy();
			K9AdSdk.onDestroy();
		}

		// Pause Unity
		@Override
		protected void onStop(){
			super.onStop();

			// Only handled here when the window is resizable
			if (!MultiWindowSupport.getAllowResizableWindow(this)){
				return;
			}

			mUnityPlayer.pause();
		}

		@Override
		protected void onStart(){
			super.onStart();

			// Only handled here when the window is resizable
			if (!MultiWindowSupport.getAllowResizableWindow(this)){
				return;
			}

			mUnityPlayer.resume();
		}

		// Pause Unity
		@Override
		protected void onPause(){
			super.onPause();

			// Handled in onStop() when the window is resizable
			if (MultiWindowSupport.getAllowResizableWindow(this)){
				return;
			}
			mUnityPlayer.pause();
			// K9AdSdk.onPause and onResume are called only on this non-resizable path, not from
			// onStop or onStart.
			K9AdSdk.onPause();
		}

		// Resume Unity
		@Override
		protected void onResume(){
			super.onResume();

			// Handled in onStart() when the window is resizable
			if (MultiWindowSupport.getAllowResizableWindow(this)){
				return;
			}
			mUnityPlayer.resume();
			K9AdSdk.onResume();
		}

		@Override
		protected void onRestart(){
			super.onRestart();
			// The SDK receives onRestart whether or not the window is resizable.
			K9AdSdk.onRestart();
		}

		// Low Memory Unity
		@Override
		public void onLowMemory(){
			super.onLowMemory();
			mUnityPlayer.lowMemory();
		}

		// Trim Memory Unity
		@Override
		public void onTrimMemory(int level){
			super.onTrimMemory(level);

			// Only the critical level is forwarded; milder levels are ignored.
			if (level == TRIM_MEMORY_RUNNING_CRITICAL){
				mUnityPlayer.lowMemory();
			}
		}

		// Notify Unity of the configuration change.
		@Override
		public void onConfigurationChanged(Configuration newConfig){
			super.onConfigurationChanged(newConfig);
			mUnityPlayer.configurationChanged(newConfig);
		}

		// Notify Unity of the focus change.
		@Override
		public void onWindowFocusChanged(boolean hasFocus){
			super.onWindowFocusChanged(hasFocus);
			mUnityPlayer.windowFocusChanged(hasFocus);
		}

		// Force event injection of multiple key events by overriding dispatchKeyEvent().
		@Override
		public boolean dispatchKeyEvent(KeyEvent event){
			// ACTION_MULTIPLE events go straight to the player; other key events reach onKeyDown
			// or onKeyUp below, which inject them as well.
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
				return mUnityPlayer.injectEvent(event);
			return super.dispatchKeyEvent(event);
		}

		// Pass any events not handled by (unfocused) views straight to UnityPlayer
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event){return mUnityPlayer.injectEvent(event);}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event){return mUnityPlayer.injectEvent(event);}

		/**
		 * Each return value comes from the player, so the activity reports an event as handled
		 * only when the player does.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event){return mUnityPlayer.injectEvent(event);}

		@Override
		public boolean onGenericMotionEvent(MotionEvent event){return mUnityPlayer.injectEvent(event);}

		public static UnityPlayerActivity currentActivity;

		// Override to use application custom command line arguments
		protected String updateUnityCommandLineArguments(String cmdLine){
			// Subclasses can rewrite the 'unity' extra read in onCreate; returning the input keeps
			// it as is, including null.
			return cmdLine;
		}

		public void requestExternalStorage(){ }
}
