// Stand-in for the data statistics plugin's entry class (the real plugin and its statistics
// service are not here): a plain KuaiyanDataStatisticsInterface that keeps the last extension info.
package com.kuaiyan.datastatistics.application;

import android.content.Context;

import com.dorrodor.dl.listener.DataStatisticsPluginInitable;
import com.dorrodor.dl.listener.PluginDataStatisticsInitOkListener;
import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanDataStatisticsInterface;

public class DataStatisticsApplication implements DataStatisticsPluginInitable, KuaiyanDataStatisticsInterface {

    private String extention;

    @Override
    public void init(Context context, PluginDataStatisticsInitOkListener listener) {
        listener.initOk(this);
    }

    @Override
    public void init(Context context, InitResultListener listener) {
        listener.initResult(0);
    }

    @Override
    public String getSdkInfo() {
        return "data statistics plugin stand-in, extention=" + extention;
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public void setExtentionInfoFroKuaiyan(String activityId, String resourceId, String contentUrl) {
        extention = activityId + "," + resourceId + "," + contentUrl;
    }

    @Override
    public void setExtentionInfo(String extention) {
        this.extention = extention;
    }
}
