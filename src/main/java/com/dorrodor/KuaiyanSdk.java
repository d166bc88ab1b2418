/*
 * Main advertising facade: it forwards version, init, app-key, banner-slot, interstitial and
 * splash ad requests to a delegate installed through initKYSdkInterface. The class object is also
 * the lock used by the other facades' getInstance methods. Without a delegate, each call logs a
 * debug line and fails through its own callback type. Ad listeners get -10 with a message, the
 * splash listener gets only the message, and setAppKye is silently ignored.
 */
package com.dorrodor;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dorrodor.defaultImp.DefaultChapingAdapter;
import com.dorrodor.interfaces.GuanggaoListener;
import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KYSdkInterface;
import com.dorrodor.interfaces.SplashAdListener;
import com.evnelix.SdkLogger;

/**
 * Sdk单利
 */
public class KuaiyanSdk implements KYSdkInterface {

    /**
     * Built lazily by getInstance; there is no reset, so the delegate set on it lasts for the life
     * of the class loader.
     */
    private static KuaiyanSdk kuaiyanSdk;
    private KYSdkInterface kySdkInterface;
    public static final String ERROR_TAG = "KuaiyanSdk";

    private KuaiyanSdk() {
    }

    public static KuaiyanSdk getInstance() {
        if (kuaiyanSdk == null) {

            // Also the lock taken by the getInstance methods of the other facades, so their first
            // creations wait on each other.
            synchronized (KuaiyanSdk.class) {
                if (kuaiyanSdk == null) {
                    kuaiyanSdk = new KuaiyanSdk();
                }
            }
        }
        return kuaiyanSdk;
    }

    /**
     * Must run before any request method, or each request fails at once with its not-ready
     * callback.
     */
    public void initKYSdkInterface(KYSdkInterface kySdkInterface) {
        this.kySdkInterface = kySdkInterface;
    }

    @Override
    public String getVersion() {
        if (kySdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            return "null";
        }
        return kySdkInterface.getVersion();
    }

    @Override
    public void requestAd(String appid, ViewGroup adSlotView, final String adSlot, GuanggaoListener guanggaoListener) {
        if (kySdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (guanggaoListener != null) {
                // The error goes to threadError with code -10. The RuntimeException is only passed
                // along as a value and is never thrown.
                guanggaoListener.threadError(-10, "初始化未完成", new RuntimeException("初始化未完成"));
            }
            return;
        }
        kySdkInterface.requestAd(appid, adSlotView, adSlot, guanggaoListener);

    }

    @Override
    public void requestChapingAd(String appid, ViewGroup adSlotView, final String adSlot, DefaultChapingAdapter adapter) {
        if (kySdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (adapter != null) {
                // The adapter itself receives the not-ready error, the same way a GuanggaoListener
                // does in requestAd.
                adapter.threadError(-10, "初始化未完成", new RuntimeException("初始化未完成"));
            }
            return;
        }
        kySdkInterface.requestChapingAd(appid, adSlotView, adSlot, adapter);
    }

    @Override
    public void init(Context context, InitResultListener initResultListener) {
        if (kySdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (initResultListener != null) {
                initResultListener.initResult(-10);
            }
            return;
        }
        kySdkInterface.init(context, initResultListener);
    }

    @Override
    public String getSdkInfo() {
        if (kySdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            // Unlike getVersion here and the getters of the other facades, this returns a real
            // null reference, not the string "null".
            return null;
        }
        return kySdkInterface.getSdkInfo();
    }

    @Override
    public void setAppKye(String appKye) {
        if (kySdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            // The key is neither stored nor forwarded later, so setAppKye must be called again
            // once the delegate exists.
            return;
        }
        kySdkInterface.setAppKye(appKye);
    }

    @Override
    public void requestSplashAd(Activity appActivity, ViewGroup container, SplashAdListener splashAdListener, String adslot, boolean isShow) {
        if (kySdkInterface == null) {
            SdkLogger.forTag(ERROR_TAG).debug("please wait sdkinit init complate");
            if (splashAdListener != null) {
                // The splash callback takes only a message, so unlike the other ad callbacks no
                // -10 code is reported.
                splashAdListener.onAdFailed("初始化未完成");
            }
            return;
        }
        kySdkInterface.requestSplashAd(appActivity, container, splashAdListener, adslot, isShow);
    }
}
