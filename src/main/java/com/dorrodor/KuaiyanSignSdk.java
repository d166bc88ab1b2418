/*
 * Forwards sign-screen calls from one shared instance to a delegate set through
 * initKYSdkInterface. Unlike the share facade, startSignActivity takes no Activity and does not
 * change the Bundle's class loader. Without a delegate, each call logs under the literal tag
 * "KuaiyanSignSdk" and falls back: the getters return "null", init reports -10, and
 * startSignActivity reports lunchSignActivityError with -10.
 */
package com.dorrodor;

import android.content.Context;
import android.os.Bundle;

import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanSignSdkInterface;
import com.dorrodor.interfaces.SignActivityStartListener;
import com.evnelix.SdkLogger;

public class KuaiyanSignSdk implements KuaiyanSignSdkInterface {

    private KuaiyanSignSdkInterface signSdkInterface;

    /**
     * Created on first getInstance call and kept for good; the constructor is private.
     */
    private static KuaiyanSignSdk signSdkInstance;

    /**
     * Overwrites any earlier delegate; null makes every method fall back again.
     */
    public void initKYSdkInterface(KuaiyanSignSdkInterface signSdkInterface) {
        this.signSdkInterface = signSdkInterface;
    }

    private KuaiyanSignSdk() {
    }

    public static KuaiyanSignSdk getInstance() {
        if (signSdkInstance == null) {
            // Locks on KuaiyanSdk.class, the same monitor the other facades use for their first
            // creation.
            synchronized (KuaiyanSdk.class) {
                if (signSdkInstance == null) {
                    signSdkInstance = new KuaiyanSignSdk();
                }
            }
        }
        return signSdkInstance;
    }

    @Override
    public String getVersion() {
        if (signSdkInterface == null) {
            SdkLogger.forTag("KuaiyanSignSdk").debug("please wait sdkinit init complate");
            return "null";
        }
        return signSdkInterface.getVersion();
    }

    @Override
    public void init(Context context, InitResultListener initResultListener) {
        if (signSdkInterface == null) {
            SdkLogger.forTag("KuaiyanSignSdk").debug("please wait sdkinit init complate");
            if (initResultListener != null) {
                initResultListener.initResult(-10);
            }
            return;
        }
        signSdkInterface.init(context, initResultListener);
    }

    @Override
    public String getSdkInfo() {
        if (signSdkInterface == null) {
            SdkLogger.forTag("KuaiyanSignSdk").debug("please wait sdkinit init complate");
            return "null";
        }
        return signSdkInterface.getSdkInfo();
    }

    @Override
    public void startSignActivity(Bundle bundle, SignActivityStartListener signActivityStartListener) {
        if (signSdkInterface == null) {
            SdkLogger.forTag("KuaiyanSignSdk").debug("please wait sdkinit init complate");
            if (signActivityStartListener != null) {
                // The error carries code -10, a message meaning initialization is not complete,
                // and an unthrown RuntimeException. Nothing is started.
                signActivityStartListener.lunchSignActivityError(-10, "初始化未完成", new RuntimeException("初始化未完成"));
            }
            return;
        }
        // The bundle is handed over as is, with no class-loader change, unlike the share facade.
        signSdkInterface.startSignActivity(bundle, signActivityStartListener);
    }
}
