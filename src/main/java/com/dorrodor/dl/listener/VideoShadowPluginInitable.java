/*
 * Contract for initializing a video shadow plugin, reporting to a PluginVideoShadowInitOkListener.
 */
package com.dorrodor.dl.listener;

import android.content.Context;

public interface VideoShadowPluginInitable {
	public void init(Context context, PluginVideoShadowInitOkListener listener);
}
