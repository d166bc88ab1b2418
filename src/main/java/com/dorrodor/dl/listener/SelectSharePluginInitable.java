/*
 * Contract for initializing a select-share plugin, reporting to a PluginSelectShareInitOkListener.
 */
package com.dorrodor.dl.listener;

import android.content.Context;

public interface SelectSharePluginInitable {

    public void init(Context context, PluginSelectShareInitOkListener listener);
}
