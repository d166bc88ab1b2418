/*
 * Stores the plugin package and class names as string extras under the two keys that
 * DLProxyActivity and DLReceiver read back.
 */
package com.dorrodor.dl.dl.internal;

import android.content.Intent;

/**
 * 打开插件组件的 Intent，插件包名和类名作为 extra 传给代理
 */
public class DLIntent extends Intent {

	public static final String EXTRA_PLUGIN_PACKAGE = "dl.extra.plugin.package";
	public static final String EXTRA_PLUGIN_CLASS = "dl.extra.plugin.class";

	public void setPluginPackage(String pluginPackage) {
		putExtra(EXTRA_PLUGIN_PACKAGE, pluginPackage);
	}

	public void setPluginClass(String pluginClass) {
		putExtra(EXTRA_PLUGIN_CLASS, pluginClass);
	}
}
