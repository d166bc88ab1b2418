/*
 * Contract for an app data statistics SDK: init with a result listener, report developer info and
 * version, and accept an extension string.
 */
package com.dorrodor.interfaces;

import android.content.Context;

public interface KuaiyanAppDataStatisticsInterface {
    void init(Context context, InitResultListener listener);

    /**
     * 获取开发者信息，返回该值不能为null
     */
    public String getSdkInfo();

    /**
     * 获取sdk版本号
     */
    public String getVersion();

    public void setExtentionInfo(String extention);
}
