/*
 * Startup callback for a data statistics plugin: initOk hands over the ready interface, initError
 * adds a message, and getConfig supplies an SDKConfig.
 */
package com.dorrodor.dl.listener;

import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.interfaces.KuaiyanDataStatisticsInterface;

public interface PluginDataStatisticsInitOkListener {
	public void initOk(KuaiyanDataStatisticsInterface sdk);
	public void initError(KuaiyanDataStatisticsInterface sdk, String msg);
	public SDKConfig getConfig();
}
