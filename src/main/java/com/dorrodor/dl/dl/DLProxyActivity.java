/*
 * Stands in for a plugin activity. It reads the plugin package and class names from its intent
 * extras, fetches the package DLPluginManager already loaded, and creates the class through that
 * package's class loader and no-argument constructor. It then attaches itself and forwards
 * onCreate. The instance stays registered with DLActivityManager until onDestroy removes it.
 */
package com.dorrodor.dl.dl;

import android.app.Activity;
import android.os.Bundle;

import com.dorrodor.dl.dl.internal.DLActivityManager;
import com.dorrodor.dl.dl.internal.DLIntent;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.dorrodor.dl.dl.internal.DLPluginPackage;
import com.evnelix.ProxyActivity;
import com.evnelix.SdkLogger;

/**
 * 代理 Activity：创建 intent 指定的插件 Activity 并驱动它
 */
public class DLProxyActivity extends Activity {

	private ProxyActivity mRemoteActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getIntent().getStringExtra(DLIntent.EXTRA_PLUGIN_PACKAGE);
		String className = getIntent().getStringExtra(DLIntent.EXTRA_PLUGIN_CLASS);
		DLPluginPackage pluginPackage = DLPluginManager.getInstance(this).getPackage(packageName);
		// An unloaded package makes pluginPackage null; that NullPointerException is caught below,
		// so the proxy finishes too.
		try {
			mRemoteActivity = (ProxyActivity) pluginPackage.classLoader.loadClass(className)
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			SdkLogger.forClass(this).error("plugin activity not created: " + className + " " + e);
			finish();
			return;
		}
		mRemoteActivity.attach(this, pluginPackage);
		mRemoteActivity.onCreate(savedInstanceState);
		DLActivityManager.getInstance().addActivity((Activity) mRemoteActivity);
	}

	@Override
	protected void onDestroy() {
		DLActivityManager.getInstance().removeActivity((Activity) mRemoteActivity);
		super.onDestroy();
	}
}
