/*
 * Makes a FrameLayout the whole content view and starts two initialisations with one SDKConfig
 * built from a fixed app key. Only the first one's success leads further: it requests a banner ad
 * into that layout, then starts the plugin named by StartKnownPlugin.MainApkPackageName. The
 * second initialisation's outcome, and any error from the first, is only logged.
 */
package com.example.host;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.dorrodor.KuaiyanSdk;
import com.dorrodor.defaultImp.DefaultGuangaoAdapter;
import com.dorrodor.dl.bean.SDKConfig;
import com.dorrodor.dl.util.StartKnownPlugin;

import solvetra.kuaiyan.com.kuaiyansdk.SdkInit;
import solvetra.kuaiyan.com.kuaiyansdk.listener.KuaiyanSdkInitListener;

/**
 * A host app's part: initialises the ad and sign plugins, then shows a banner ad and opens the ad
 * plugin's activity. Each callback and result is logged under TAG.
 */
public class HostActivity extends Activity {

    /**
     * ExampleRunner filters the log by this tag, so changing it changes what the runner prints.
     */
    public static final String TAG = "HostActivity";

    private FrameLayout bannerSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerSlot = new FrameLayout(this);
        // The same layout is the container handed to requestAd, so a shown banner lands in the
        // content view.
        setContentView(bannerSlot);

        SDKConfig config = new SDKConfig.Buillder().setAppKey("example-app-key").build();
        SdkInit.init(this, config, new KuaiyanSdkInitListener() {
            @Override
            public void onCoreInitFinished() {
                Log.i(TAG, "ad sdk: onCoreInitFinished, " + KuaiyanSdk.getInstance().getSdkInfo());
                // The banner request and plugin start wait for this success callback; an init
                // error never reaches them.
                showBannerAndOpenPlugin();
            }

            @Override
            public void onCoreInitError(String msg) {
                Log.i(TAG, "ad sdk: onCoreInitError " + msg);
            }
        });
        SdkInit.initSignSdk(this, config, new KuaiyanSdkInitListener() {
            @Override
            public void onCoreInitFinished() {
                Log.i(TAG, "sign sdk: onCoreInitFinished");
            }

            @Override
            public void onCoreInitError(String msg) {
                Log.i(TAG, "sign sdk: onCoreInitError " + msg);
            }
        });
    }

    private void showBannerAndOpenPlugin() {
        KuaiyanSdk.getInstance().requestAd("example", bannerSlot, "banner", new DefaultGuangaoAdapter() {
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "banner ad: onSuccess, the slot holds " + bannerSlot.getChildCount() + " view");
            }

            @Override
            public void threadError(int errID, String msg, Exception e) {
                Log.i(TAG, "banner ad: threadError " + errID + " " + msg);
            }
        });
        // Does not wait on the adapter callbacks above; it runs as soon as requestAd returns, with
        // null as the third argument.
        int result = StartKnownPlugin.startPlugin(this, StartKnownPlugin.MainApkPackageName, null);
        Log.i(TAG, "startPlugin(" + StartKnownPlugin.MainApkPackageName + "): " + result);
    }
}
