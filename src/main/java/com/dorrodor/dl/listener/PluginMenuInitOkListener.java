/*
 * Startup callback for a menu plugin: initOk passes the ready interface, initError adds a message,
 * getConfig supplies an SDKConfig.
 */
package com.dorrodor.dl.listener;

import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.interfaces.KuaiyanMenuSdkInterface;

public interface PluginMenuInitOkListener {
	public void initOk(KuaiyanMenuSdkInterface sdk);
	public void initError(KuaiyanMenuSdkInterface sdk,String msg);
	public SDKConfig getConfig();
}
