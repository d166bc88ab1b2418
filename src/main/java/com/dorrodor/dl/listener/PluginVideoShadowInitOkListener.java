/*
 * Startup callback for a video shadow plugin: initOk hands over the ready interface, initError
 * adds a message, and getConfig supplies an SDKConfig.
 */
package com.dorrodor.dl.listener;

import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.interfaces.KuaiyanVideoShadowSdkInterface;

public interface PluginVideoShadowInitOkListener {
	public void initOk(KuaiyanVideoShadowSdkInterface sdk);
	public void initError(KuaiyanVideoShadowSdkInterface sdk,String msg);
	public SDKConfig getConfig();
}
