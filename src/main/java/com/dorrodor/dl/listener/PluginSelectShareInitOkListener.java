/*
 * Startup callback for a select-share plugin: initOk hands over the ready interface, initError
 * adds a message, and getConfig supplies an SDKConfig.
 */
package com.dorrodor.dl.listener;

import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.interfaces.KuaiyanSelectShareSdkInterface;

public interface PluginSelectShareInitOkListener {
	public void initOk(KuaiyanSelectShareSdkInterface sdk);
	public void initError(KuaiyanSelectShareSdkInterface sdk,String msg);
	public SDKConfig getConfig();
}
