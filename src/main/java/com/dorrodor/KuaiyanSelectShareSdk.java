/*
 * Forwards share-sheet calls to a delegate set by initKYSdkInterface, starting a screen from the
 * given Activity with a Bundle. Before delegating, it points the Bundle at the class loader of the
 * plugin package registered for SelectSharePlugin.apk. It looks that loader up through
 * DLPluginManager, which is built from SdkInit's application context. Missing delegates are
 * handled as in the other facades: a debug log, then "null", -10, or lunchSignActivityError.
 */
package com.dorrodor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanSelectShareSdkInterface;
import com.dorrodor.interfaces.SignActivityStartListener;
import com.evnelix.PluginRegistry;
import com.evnelix.SdkLogger;

import solvetra.kuaiyan.com.kuaiyansdk.SdkInit;

public class KuaiyanSelectShareSdk implements KuaiyanSelectShareSdkInterface {

    private KuaiyanSelectShareSdkInterface kuaiyanSelectShareSdkInterface;
    private static KuaiyanSelectShareSdk kuaiyanSelectShareSdk;
    /**
     * Log tag for this class. Its text matches the sign facade's literal tag, so the two share a
     * log filter.
     */
    public static final String ERROR_TAG = "KuaiyanSignSdk";
    public static int SHARE_CODE = 2018122;

    private KuaiyanSelectShareSdk() {
    }

    public void initKYSdkInterface(KuaiyanSelectShareSdkInterface kuaiyanSelectShareSdkInterface) {
        this.kuaiyanSelectShareSdkInterface = kuaiyanSelectShareSdkInterface;
    }

    /**
     * Lazy creation guarded by the KuaiyanSdk.class lock shared with the other facades.
     */
    public static KuaiyanSelectShareSdk getInstance() {
        if (kuaiyanSelectShareSdk == null) {

            synchronized (KuaiyanSdk.class) {
                if (kuaiyanSelectShareSdk == null) {
                    kuaiyanSelectShareSdk = new KuaiyanSelectShareSdk();
                }
            }
        }
        return kuaiyanSelectShareSdk;
    }

    @Override
    public String getVersion() {
        if (kuaiyanSelectShareSdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            // The string "null" is returned rather than a null reference.
            return "null";
        }
        return kuaiyanSelectShareSdkInterface.getVersion();
    }

    @Override
    public void init(Context context, InitResultListener initResultListener) {
        if (kuaiyanSelectShareSdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (initResultListener != null) {
                initResultListener.initResult(-10);
            }
            return;
        }
        kuaiyanSelectShareSdkInterface.init(context, initResultListener);
    }

    @Override
    public String getSdkInfo() {
        if (kuaiyanSelectShareSdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return "null";
        }
        return kuaiyanSelectShareSdkInterface.getSdkInfo();
    }

    /**
     * 当前界面跳转
     */
    @Override
    public void startSignActivity(Activity context, Bundle bundle, SignActivityStartListener signActivityStartListener) {
        if (kuaiyanSelectShareSdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (signActivityStartListener != null) {
                // No screen is started. The listener receives -10 with a message and an unthrown
                // RuntimeException.
                signActivityStartListener.lunchSignActivityError(-10, "初始化未完成", new RuntimeException("初始化未完成"));
            }
            return;
        }

        Log.d("startSignActivity", "success");
        // A null bundle skips the loader lookup entirely and is forwarded as null.
        if (bundle!=null) {
            // Bundle contents are classes from the share plugin, so unparcel them with its class loader
            bundle.setClassLoader(DLPluginManager.getInstance(SdkInit.getAppContext()).getPackage(PluginRegistry.getPackageName("SelectSharePlugin.apk")).classLoader);
        }
        // Runs after the loader is set, so the delegate reads the bundle's plugin classes through
        // that loader.
        kuaiyanSelectShareSdkInterface.startSignActivity(context,bundle, signActivityStartListener);

    }
}
