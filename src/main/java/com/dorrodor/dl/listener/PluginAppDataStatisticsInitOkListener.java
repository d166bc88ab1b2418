/*
 * Startup callback for an app data statistics plugin: initOk hands over the ready interface,
 * initError adds a message, and getConfig supplies an SDKConfig.
 */
package com.dorrodor.dl.listener;

import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.interfaces.KuaiyanAppDataStatisticsInterface;

public interface PluginAppDataStatisticsInitOkListener {
	public void initOk(KuaiyanAppDataStatisticsInterface sdk);
	public void initError(KuaiyanAppDataStatisticsInterface sdk,String msg);
	public SDKConfig getConfig();
}
