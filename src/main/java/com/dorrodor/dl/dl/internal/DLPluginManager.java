/*
 * Keeps one process-wide instance holding the application context, a map from package name to
 * loaded plugin, and a result code that SDKConfigUtils.onResult writes. loadApk must run before
 * DLProxyActivity or DLReceiver asks getPackage for a plugin, or they get null. Starting a plugin
 * activity always targets DLProxyActivity, with the plugin names left in the extras.
 */
package com.dorrodor.dl.dl.internal;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorrodor.dl.dl.DLProxyActivity;

import java.util.HashMap;
import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * 加载插件 apk，并通过代理 Activity 打开插件的 Activity
 */
public class DLPluginManager {

	private static DLPluginManager sInstance;
	private Context mContext;
	/**
	 * Keyed by package name; loading a plugin again replaces the earlier package.
	 */
	private Map<String, DLPluginPackage> mPackagesHolder = new HashMap<String, DLPluginPackage>();
	public int mResult;

	public interface ServiceResultListener {
		void onResult(int resultCode, Class<? extends Service> serviceClass);
	}

	private DLPluginManager(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Later calls return the first instance and ignore their context argument.
	 */
	public static DLPluginManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DLPluginManager.class) {
				if (sInstance == null) {
					sInstance = new DLPluginManager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Null when the archive cannot be read.
	 */
	public DLPluginPackage loadApk(String dexPath) {
		PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(dexPath,
				PackageManager.GET_ACTIVITIES);
		if (packageInfo == null) {
			return null;
		}
		// Optimised dex for every plugin goes into one private directory named dex.
		String dexOutputPath = mContext.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
		// The host's class loader is the parent, so classes it can resolve are found there before
		// the plugin archive; the null library path adds no native libraries.
		DexClassLoader loader = new DexClassLoader(dexPath, dexOutputPath, null, mContext.getClassLoader());
		DLPluginPackage pluginPackage = new DLPluginPackage(loader, packageInfo);
		mPackagesHolder.put(packageInfo.packageName, pluginPackage);
		return pluginPackage;
	}

	public DLPluginPackage getPackage(String packageName) {
		return mPackagesHolder.get(packageName);
	}

	public boolean isLoaded(String packageName) {
		return mPackagesHolder.containsKey(packageName);
	}

	public void startPluginActivity(Context context, DLIntent dlIntent) {
		// A negative request code means no result comes back to the caller.
		startPluginActivityForResult(context, dlIntent, -1);
	}

	/**
	 * Starts DLProxyActivity, which creates the plugin activity that the intent names.
	 */
	public void startPluginActivityForResult(Context context, DLIntent dlIntent, int requestCode) {
		dlIntent.setClass(context, DLProxyActivity.class);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(dlIntent, requestCode);
		} else {
			// Android requires this flag when an activity is started from a context that is not an
			// activity.
			dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(dlIntent);
		}
	}
}
