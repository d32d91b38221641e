/*
 * Loads a plugin APK into its own DexClassLoader and a Resources object built on a new
 * AssetManager that points at that APK, and keeps them in a lazily created process-wide singleton.
 * loadPlugin and reloadPlugin both go through loadApk, which replaces the stored loader and
 * resources on each call. The other methods use the stored class loader to reflectively load
 * plugin classes, create instances, fetch getInstance singletons, call no-argument methods or
 * fetch fragments, so they need a prior load.
 */
package com.garneria.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.garneria.bgsdk.interf.IPluginSdk;
import com.garneria.bgsdk.plugin.KWSdkFragment;
import com.garneria.common.utils.CLU;
import com.garneria.core.SdkConfig;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PluginLoader {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed object
	 * to other threads.
	 */
	private static volatile PluginLoader instance = null;
	private AssetManager mAssetManager;// 资源管理器
	private Resources mResources;// 资源
	private DexClassLoader mClassLoader;// 类加载器
	private static final String logTag = SdkConfig.LOG_TAG;

	private PluginLoader() {
	}

	public static PluginLoader getInstance() {
		// The outer check avoids locking once the instance exists; the inner one stops two threads
		// that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (PluginLoader.class) {
				if (instance == null) {
					instance = new PluginLoader();
				}
			}
		}
		return instance;
	}
	/**
	 * 加载插件
	 * 
	 * @param activity
	 * @param apkFile
	 * 
	 */
	public void loadPlugin(final Activity activity , final File apkFile) {
		// Failures are logged and not rethrown, so this method gives the caller no error signal.
		try {
			loadApk(activity, apkFile.getAbsolutePath());
			CLU.i(logTag, "加载插件成功！");
		} catch (Exception error) {
			Log.e(logTag, "首次获取异常:" + error);
		}
	}

	/**
	 * 以application方式重新加载插件
	 */
	public void reloadPlugin(Application app) {
		try {
			File dir = app.getDir("kw9665_oriapk", Context.MODE_PRIVATE);
			File apkFile = new File(dir.getAbsolutePath(), "k9plugin.apk");
			// Returns without logging when no stored plugin file exists, leaving any earlier load
			// state as it was.
			if(!apkFile.exists()){// 插件不存在
				return;
			}
			
			loadApk(app, apkFile.getAbsolutePath());
			CLU.i(logTag, "application 加载插件:" + apkFile.getAbsolutePath());
		} catch (Exception error) {
			Log.e(logTag, "重新获取异常:" + error);
		}
	}
	
	/**
	 * 加载插件apk文件
	 * 
	 */
	private void loadApk(Context context , String apkFile) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// Optimized dex and native libraries go into private app directories; the host class
		// loader is the parent, so parent-first delegation keeps host types shared and the casts
		// to IPluginSdk and KWSdkFragment can match.
		CLU.i(logTag , "路径：" + apkFile);
		// 把APK文件转为DEX文件

		String nativeLibDir = context.getDir("kw9665_libso", Context.MODE_PRIVATE).getAbsolutePath();

		// 解压dex后文件存放的位置
		String optimizedDirectory = context.getDir("kw9665_dex", Context.MODE_PRIVATE).getAbsolutePath();

		// 创建插件apk的类加载器
		mClassLoader = new DexClassLoader(apkFile, optimizedDirectory,
				nativeLibDir, context.getClassLoader());

		// 写入插件路径到AssetManager（资源）
		AssetManager assetManager = AssetManager.class.newInstance();
		// addAssetPath is a hidden AssetManager method, so it is looked up and invoked
		// reflectively to make the APK's resources readable.
		Method addassetpathmethod = assetManager.getClass().getMethod(
				"addAssetPath", String.class);
		addassetpathmethod.setAccessible(true);
		addassetpathmethod.invoke(assetManager, apkFile);// 把插件apk中的资源加载到内存中
		mAssetManager = assetManager;

		// 用插件的AssetManager创建Resources
		Resources superRes = context.getResources();
		// Reusing the host's display metrics and configuration lets plugin resources resolve for
		// the same screen density and locale.
		mResources = new Resources(mAssetManager,
				superRes.getDisplayMetrics(), superRes.getConfiguration());
		CLU.i(logTag, "mClassLoader:" + mClassLoader + ",\nmResources:"
				+ mResources + ",\nmAssetManager:" + mAssetManager);
	}

	public AssetManager getAssetManager() {
		return mAssetManager;
	}

	public Resources getResources() {
		return mResources;
	}

	public DexClassLoader getClassLoader() {
		return mClassLoader;
	}

	/**
	 * True as soon as loadApk has assigned the class loader, which happens before the resource
	 * steps.
	 */
	public boolean isLoaded() {
		return mClassLoader != null;
	}

	/**
	 * 获取插件SDK类
	 */
	public IPluginSdk getSdk() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// Unlike the helpers below, errors reach the caller, including a NullPointerException when
		// no plugin has been loaded.
		Class<?> sdkClazz = mClassLoader
				.loadClass("com.k9gamesdk.plugin.KWSdk");
		return (IPluginSdk) sdkClazz.getDeclaredMethod("getInstance").invoke(null);
	}

	/**
	 * 创建实例
	 * 
	 * @param className
	 *            类名+包名（全路径）
	 * @return 返回Object对象，使用时请注意自行强制转换
	 */
	public Object createInstance(String className) {
		// Returns null after logging on any failure, such as a missing class, no accessible
		// no-argument constructor, or no plugin loaded.
		Object obj = null;
		try {
			Class<?> sdkClazz = mClassLoader.loadClass(className);
			obj = sdkClazz.newInstance();
		} catch (Exception e) {
			Log.e(logTag, "获取实例异常：" + e);
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 获取单例
	 * 
	 * @param className
	 *            类名+包名（全路径）
	 */
	public Object getSingleton(String className) {
		Object obj = null;
		try {
			Class<?> sdkClazz = mClassLoader.loadClass(className);
			// getInstance must be static and take no arguments, since it is invoked with a null
			// receiver.
			Method method = sdkClazz.getDeclaredMethod("getInstance");
			obj = method.invoke(null);
		} catch (Exception e) {
			Log.e(logTag, "获取单列实例失败：" + e);
			e.printStackTrace();
		}

		return obj;
	}

	// 反射调用
	public Object callSdkMethod(String methodName) {
		Object obj = null;

		try {
			Class<?> kwSdkClass = mClassLoader
					.loadClass("com.k9gamesdk.plugin.KWSdk");

			// 获取该类的单例
			Method method = kwSdkClass.getDeclaredMethod("getInstance");
			Object kwSdkObj = method.invoke(null);// 调用com.k9gamesdk.plugin.KWSdk的getInstance方法
			// getDeclaredMethod finds only no-argument methods declared on the class itself, not
			// inherited ones; a void method yields null.
			method = kwSdkClass.getDeclaredMethod(methodName);
			obj = method.invoke(kwSdkObj);// 调用com.k9gamesdk.plugin.KWSdk的指定实例方法
		} catch (Exception e) {
			Log.e(logTag, "反射获取方法失败：" + e);
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * 获取片段
	 */
	public KWSdkFragment getFragment(int fragmentId) {
		Class<?> sdkClazz;
		try {
			sdkClazz = mClassLoader
					.loadClass("com.k9gamesdk.plugin.fgmt.FgmtFactory");
			Method method = sdkClazz.getDeclaredMethod("getFgmt", int.class);
			// A result that is not a KWSdkFragment throws ClassCastException, which is caught, so
			// the caller gets null.
			return (KWSdkFragment) method.invoke(null, fragmentId);
		} catch (Exception e) {
			Log.e(logTag, "静态获取KWSdkFragment异常：" + e);
		}
		return null;
	}
}
