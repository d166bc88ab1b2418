/*
 * Contract for starting a data statistics plugin, reporting its outcome to a
 * PluginDataStatisticsInitOkListener.
 */
package com.dorrodor.dl.listener;

import android.content.Context;

public interface DataStatisticsPluginInitable {

    public void init(Context context, PluginDataStatisticsInitOkListener listener);
}
