// Stand-in for the app data statistics plugin's entry class (the real plugin and its statistics
// service are not here): the data statistics stand-in, handed on as a KuaiyanAppDataStatisticsInterface.
package com.kuaiyan.kydatastatistics.application;

import android.content.Context;

import com.dorrodor.dl.listener.AppDataStatisticsPluginInitble;
import com.dorrodor.dl.listener.PluginAppDataStatisticsInitOkListener;
import com.dorrodor.interfaces.KuaiyanAppDataStatisticsInterface;

public class DataStatisticsApplication extends com.kuaiyan.datastatistics.application.DataStatisticsApplication
        implements AppDataStatisticsPluginInitble, KuaiyanAppDataStatisticsInterface {

    @Override
    public void init(Context context, PluginAppDataStatisticsInitOkListener listener) {
        listener.initOk(this);
    }
}
