/*
 * Forwards data-statistics calls, including a three-argument Kuaiyan-specific extension setter, to
 * a delegate plugged in through initKYDataStatisticsSdkInterface on one shared instance. Each
 * method first checks that the delegate exists. If it is missing, the method logs a debug line,
 * then returns the string "null", reports -10 to the init listener, or drops the setter call. The
 * delegate has to be set before init or any setter takes effect.
 */
package com.dorrodor;

import android.content.Context;

import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanDataStatisticsInterface;
import com.evnelix.SdkLogger;

/**
 * 数据统计sdk单利
 */
public class KuaiyanDataStatisticsSdk implements KuaiyanDataStatisticsInterface {

    private static KuaiyanDataStatisticsSdk kuaiyanDataStatisticsSdk;
    private KuaiyanDataStatisticsInterface kuaiyanDataStatisticsInterface;
    /**
     * Same text as the tag used by KuaiyanAppDataStatisticsSdk, so log lines from the two facades
     * cannot be told apart by tag.
     */
    public static final String ERROR_TAG = "KuaiyanDataStatisticsSdk";

    private KuaiyanDataStatisticsSdk() {
    }

    /**
     * Lazy double-checked creation, locked on KuaiyanSdk.class like the other singletons here
     * rather than on this class.
     */
    public static KuaiyanDataStatisticsSdk getInstance() {
        if (kuaiyanDataStatisticsSdk == null) {

            synchronized (KuaiyanSdk.class) {
                if (kuaiyanDataStatisticsSdk == null) {
                    kuaiyanDataStatisticsSdk = new KuaiyanDataStatisticsSdk();
                }
            }
        }
        return kuaiyanDataStatisticsSdk;
    }

    /**
     * Later calls overwrite the delegate, and null puts the facade back into its fallback
     * behaviour.
     */
    public void initKYDataStatisticsSdkInterface(KuaiyanDataStatisticsInterface kuaiyanDataStatisticsInterface) {
        this.kuaiyanDataStatisticsInterface = kuaiyanDataStatisticsInterface;
    }

    @Override
    public String getVersion() {
        if (kuaiyanDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return "null";
        }
        return kuaiyanDataStatisticsInterface.getVersion();
    }

    @Override
    public void init(Context context, InitResultListener initResultListener) {
        if (kuaiyanDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            // The listener is optional. With no listener, a call made too early leaves only the
            // debug log behind.
            if (initResultListener != null) {
                initResultListener.initResult(-10);
            }
            return;
        }
        kuaiyanDataStatisticsInterface.init(context, initResultListener);
    }

    @Override
    public String getSdkInfo() {
        if (kuaiyanDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return "null";
        }
        return kuaiyanDataStatisticsInterface.getSdkInfo();
    }

    @Override
    public void setExtentionInfoFroKuaiyan(String info, String code, String msg) {
        if (kuaiyanDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        kuaiyanDataStatisticsInterface.setExtentionInfoFroKuaiyan(info, code, msg);
    }

    @Override
    public void setExtentionInfo(String extentionInfo) {
        // Dropped calls are not replayed, so extension info set before the delegate arrives must
        // be set again afterwards.
        if (kuaiyanDataStatisticsInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return;
        }
        kuaiyanDataStatisticsInterface.setExtentionInfo(extentionInfo);
    }
}
