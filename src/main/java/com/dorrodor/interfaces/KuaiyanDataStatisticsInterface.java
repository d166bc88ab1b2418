/*
 * Contract for a data statistics SDK: init with a result listener, report developer info and
 * version, and accept extension data either as one string or as activity id, resource id and
 * content URL.
 */
package com.dorrodor.interfaces;

import android.content.Context;

public interface KuaiyanDataStatisticsInterface {
    void init(Context context, InitResultListener listener);

    /**
     * 获取开发者信息，返回该值不能为null
     */
    public String getSdkInfo();

    /**
     * 获取sdk版本号
     */
    public String getVersion();
    public void setExtentionInfoFroKuaiyan(String activityId,String resourceId,String contentUrl);
    public void setExtentionInfo(String extention);

}
