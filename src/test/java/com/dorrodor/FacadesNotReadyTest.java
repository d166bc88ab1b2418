/*
 * Checks that each SDK facade singleton, once its plugin interface is set to null, answers every
 * call with a not-ready result instead of failing. The test clears the seven facades and then
 * drives their init, ad, sign, menu and query methods against a plain Activity and an empty
 * FrameLayout. Each listener callback is collected into answers, and the final assertion fixes
 * both the codes and their order.
 */
package com.dorrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrodor.defaultImp.DefaultChapingAdapter;
import com.dorrodor.defaultImp.DefaultGuangaoAdapter;
import com.dorrodor.defaultImp.DefaultSplashAdapter;
import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.MenuAddListener;
import com.dorrodor.interfaces.SignActivityStartListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacadesNotReadyTest {

    /** Every not-ready code and message that reaches a listener. */
    private final List<String> answers = new ArrayList<>();

    /**
     * Records init results as "init <code>"; the expected list has -10 for each facade.
     */
    private final InitResultListener initListener = result -> answers.add("init " + result);

    /**
     * Only failures are expected here, so a "started" entry would break the final list.
     */
    private final SignActivityStartListener signListener = new SignActivityStartListener() {
        public void lunchSignActivitySuccess() {
            answers.add("started");
        }

        public void lunchSignActivityError(int code, String des, Exception e) {
            answers.add("sign " + code);
        }
    };

    @Test
    public void facadesAnswerNotReadyBeforeTheirPluginIsSet() {
        // Passing null clears any plugin interface a previous test left on these singletons, so
        // every facade starts out not ready.
        KuaiyanSdk.getInstance().initKYSdkInterface(null);
        KuaiyanSignSdk.getInstance().initKYSdkInterface(null);
        KuaiyanSelectShareSdk.getInstance().initKYSdkInterface(null);
        KuaiyanMenuWealSdk.getInstance().initKYSdkInterface(null);
        KuaiyanVideoShadowSdk.getInstance().initKYSdkInterface(null);
        KuaiyanDataStatisticsSdk.getInstance().initKYDataStatisticsSdkInterface(null);
        KuaiyanAppDataStatisticsSdk.getInstance().initKYDataStatisticsSdkInterface(null);
        FrameLayout slot = new FrameLayout(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        KuaiyanSdk ad = KuaiyanSdk.getInstance();
        // Queries answer without a listener: the version is the text "null", while the info is a
        // real null.
        assertEquals("null", ad.getVersion());
        assertNull(ad.getSdkInfo());
        ad.init(activity, initListener);
        ad.requestAd("tips", slot, "banner", new DefaultGuangaoAdapter() {
            @Override
            public void threadError(int errID, String msg, Exception e) {
                answers.add("ad " + errID);
            }
        });
        ad.requestChapingAd("tips", slot, "chaping", new DefaultChapingAdapter() {
            @Override
            public Dialog createDiaLog() {
                return null;
            }

            @Override
            public void threadError(int errID, String msg, Exception e) {
                answers.add("chaping " + errID);
            }
        });
        // The splash adapter reports through onAdFailed with a message rather than a code, which
        // is why its entry in the expected list is text.
        ad.requestSplashAd(activity, slot, new DefaultSplashAdapter() {
            public void onAdClick() {
            }

            public void onAdPresent() {
            }

            public void success(Object object) {
            }

            public void onAdFailed(String error) {
                answers.add("splash " + error);
            }

            public void onAdDismissed() {
            }
        }, "splash", true);
        // None of the three ad requests may add a view to the slot.
        assertEquals(0, slot.getChildCount());

        // The sign facade's getSdkInfo returns the text "null", not null.
        assertEquals("null", KuaiyanSignSdk.getInstance().getSdkInfo());
        KuaiyanSignSdk.getInstance().startSignActivity(new Bundle(), signListener);
        KuaiyanSelectShareSdk.getInstance().startSignActivity(activity, new Bundle(), signListener);
        KuaiyanMenuWealSdk.getInstance().addMenuLayout(activity, new MenuAddListener() {
            public void loadSuccess(View view) {
                answers.add("menu loaded");
            }

            public boolean cacheInLocal() {
                return false;
            }

            public void loadError(int ercode, String des, Exception e) {
                answers.add("menu " + ercode);
            }
        });

        KuaiyanVideoShadowSdk video = KuaiyanVideoShadowSdk.getInstance();
        assertEquals("null", video.getVersion());
        // Without a plugin, the video facade reports that it is not connected and has no cast
        // device.
        assertFalse(video.isConnect());
        assertNull(video.getCastDeviceInfo());
        video.init(activity, initListener);

        assertEquals("null", KuaiyanDataStatisticsSdk.getInstance().getVersion());
        KuaiyanDataStatisticsSdk.getInstance().init(activity, initListener);
        assertEquals("null", KuaiyanAppDataStatisticsSdk.getInstance().getSdkInfo());
        KuaiyanAppDataStatisticsSdk.getInstance().init(activity, initListener);

        // Ten entries: four init calls (ad, video and both statistics facades), three ad requests,
        // two sign starts and the menu, in the order of the calls above.
        assertEquals(List.of("init -10", "ad -10", "chaping -10", "splash 初始化未完成", "sign -10", "sign -10",
                "menu -10", "init -10", "init -10", "init -10"), answers);
    }
}
