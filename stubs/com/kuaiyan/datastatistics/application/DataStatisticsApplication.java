// Stand-in for the data statistics plugin's entry class (the real plugin and its statistics
// service are not here): a plain KuaiyanDataStatisticsInterface that keeps the last extension info.
package com.kuaiyan.datastatistics.application;

import android.content.Context;

import com.dorrodor.dl.listener.DataStatisticsPluginInitable;
import com.dorrodor.dl.listener.PluginDataStatisticsInitOkListener;
import com.dorrodor.interfaces.KuaiyanDataStatisticsInterface;

import standin.PluginStandIn;

public class DataStatisticsApplication extends PluginStandIn implements DataStatisticsPluginInitable, KuaiyanDataStatisticsInterface {

    private String extention;

    @Override
    public void init(Context context, PluginDataStatisticsInitOkListener listener) {
        listener.initOk(this);
    }

    @Override
    public String getSdkInfo() {
        return super.getSdkInfo() + ", extention=" + extention;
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
