/*
 * Contract for initializing a sign plugin, reporting to a PluginSignInitOkListener.
 */
package com.dorrodor.dl.listener;

import android.content.Context;

public interface SignPluginInitable {
	public void init(Context context, PluginSignInitOkListener listener);
}
