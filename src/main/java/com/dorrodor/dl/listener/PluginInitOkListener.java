/*
 * Startup callback for a KYSdkInterface plugin, reporting success or an error message and
 * supplying an SDKConfig.
 */
package com.dorrodor.dl.listener;

import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.interfaces.KYSdkInterface;

public interface PluginInitOkListener {
	public void initOk(KYSdkInterface sdk);
	public void initError(KYSdkInterface sdk,String msg);
	public SDKConfig getConfig();
}
