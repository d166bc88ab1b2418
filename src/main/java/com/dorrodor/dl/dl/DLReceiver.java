/*
 * Forwards each broadcast to a plugin receiver named by the intent's extras: the class is loaded
 * through the plugin package's class loader, built with its no-argument constructor, and given the
 * same context and intent. Any failure, an unloaded package included, is logged and the broadcast
 * goes nowhere else.
 */
package com.dorrodor.dl.dl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrodor.dl.dl.internal.DLIntent;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.dorrodor.dl.dl.internal.DLPluginPackage;
import com.dorrodor.dl.listener.Reciverable;
import com.evnelix.SdkLogger;

/**
 * 把广播转给 extra 指定的插件接收者
 */
public class DLReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String className = intent.getStringExtra(DLIntent.EXTRA_PLUGIN_CLASS);
		DLPluginPackage pluginPackage = DLPluginManager.getInstance(context)
				.getPackage(intent.getStringExtra(DLIntent.EXTRA_PLUGIN_PACKAGE));
		try {
			Reciverable receiver = (Reciverable) pluginPackage.classLoader.loadClass(className)
					.getDeclaredConstructor().newInstance();
			receiver.onReceive(context, intent);
		} catch (Exception e) {
			SdkLogger.forClass(this).error("plugin receiver not reached: " + className + " " + e);
		}
	}
}
