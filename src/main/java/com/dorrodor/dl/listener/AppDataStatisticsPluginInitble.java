/*
 * Contract for starting an app data statistics plugin with a Context and a listener for the
 * outcome.
 */
package com.dorrodor.dl.listener;

import android.content.Context;

public interface AppDataStatisticsPluginInitble {

    public void init(Context context, PluginAppDataStatisticsInitOkListener listener);
}
