/*
 * Forwards app data-statistics calls to an implementation that is installed later through
 * initKYDataStatisticsSdkInterface, using one lazily created shared instance. Until that delegate
 * is set, every call logs a debug line and falls back: getters return the text "null", init
 * reports -10, and setExtentionInfo is dropped. Callers must therefore get the instance, install
 * the delegate, then call init and the rest.
 */
package com.dorrodor;

import android.content.Context;

import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanAppDataStatisticsInterface;
import com.evnelix.SdkLogger;

/**
 * 数据统计sdk单利
 */
public class KuaiyanAppDataStatisticsSdk implements KuaiyanAppDataStatisticsInterface {

    /**
     * Created once in getInstance and never reset, so all callers share the same delegate slot.
     */
    private static KuaiyanAppDataStatisticsSdk kuaiyanAppDataStatisticsSdk;
    private KuaiyanAppDataStatisticsInterface kuaiyanAppDataStatisticsInterface;
    public static final String ERROR_TAG = "KuaiyanDataStatisticsSdk";

    private KuaiyanAppDataStatisticsSdk() {
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each building one. The lock object is KuaiyanSdk.class,
     * shared with the other singletons in this package.
     */
    public static KuaiyanAppDataStatisticsSdk getInstance() {
        if (kuaiyanAppDataStatisticsSdk == null) {

            synchronized (KuaiyanSdk.class) {
                if (kuaiyanAppDataStatisticsSdk == null) {
                    kuaiyanAppDataStatisticsSdk = new KuaiyanAppDataStatisticsSdk();
                }
            }
        }
        return kuaiyanAppDataStatisticsSdk;
    }

    /**
     * Replaces any earlier delegate; passing null returns every method to its not-ready fallback.
     */
    public void initKYDataStatisticsSdkInterface(KuaiyanAppDataStatisticsInterface kuaiyanAppDataStatisticsInterface) {
        this.kuaiyanAppDataStatisticsInterface = kuaiyanAppDataStatisticsInterface;
    }

    @Override
    public String getVersion() {
        if (kuaiyanAppDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            // Returns the four-letter string "null", not a null reference, so a caller testing for
            // null will not notice the not-ready state.
            return "null";
        }
        return kuaiyanAppDataStatisticsInterface.getVersion();
    }

    @Override
    public void init(Context context, InitResultListener initResultListener) {
        if (kuaiyanAppDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (initResultListener != null) {
                // -10 marks a missing delegate; nothing is retried, so init must be called again
                // after the delegate is installed.
                initResultListener.initResult(-10);
            }
            return;
        }
        kuaiyanAppDataStatisticsInterface.init(context, initResultListener);
    }

    @Override
    public String getSdkInfo() {
        if (kuaiyanAppDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return "null";
        }
        return kuaiyanAppDataStatisticsInterface.getSdkInfo();
    }

    @Override
    public void setExtentionInfo(String extentionInfo) {
        if (kuaiyanAppDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        kuaiyanAppDataStatisticsInterface.setExtentionInfo(extentionInfo);
    }
}
