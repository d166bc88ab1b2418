/*
 * Startup callback for a sign plugin: initOk passes the ready interface, initError adds a message,
 * getConfig supplies an SDKConfig.
 */
package com.dorrodor.dl.listener;

import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.interfaces.KuaiyanSignSdkInterface;

public interface PluginSignInitOkListener {
	public void initOk(KuaiyanSignSdkInterface sdk);
	public void initError(KuaiyanSignSdkInterface sdk,String msg);
	public SDKConfig getConfig();
}
