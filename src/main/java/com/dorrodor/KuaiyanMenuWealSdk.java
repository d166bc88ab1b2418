/*
 * Forwards menu calls, including adding a menu layout, from one shared instance to a delegate set
 * by initKYSdkInterface. Before the delegate is set, each call logs under the literal tag
 * "KuaiyanMenuWealSdk". It then returns "null", reports -10 to the init listener, or reports
 * loadError to the menu listener. No layout is added in that case.
 */
package com.dorrodor;

import android.content.Context;

import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanMenuSdkInterface;
import com.dorrodor.interfaces.MenuAddListener;
import com.evnelix.SdkLogger;

public class KuaiyanMenuWealSdk implements KuaiyanMenuSdkInterface {

    private KuaiyanMenuSdkInterface menuWealSdkInterface;

    /**
     * Set only inside getInstance; the private constructor keeps this the single instance.
     */
    private static KuaiyanMenuWealSdk menuWealInstance;

    /**
     * May be called before or after getInstance users exist, since every method reads the field at
     * call time.
     */
    public void initKYSdkInterface(KuaiyanMenuSdkInterface menuWealSdkInterface) {
        this.menuWealSdkInterface = menuWealSdkInterface;
    }

    private KuaiyanMenuWealSdk() {
    }

    public static KuaiyanMenuWealSdk getInstance() {
        if (menuWealInstance == null) {
            // Shares the KuaiyanSdk.class lock with the other facades, so their first creations
            // are serialized against each other.
            synchronized (KuaiyanSdk.class) {
                if (menuWealInstance == null) {
                    menuWealInstance = new KuaiyanMenuWealSdk();
                }
            }
        }
        return menuWealInstance;
    }

    @Override
    public String getVersion() {
        if (menuWealSdkInterface == null) {
            SdkLogger.forTag("KuaiyanMenuWealSdk").debug("please wait sdkinit init complate");
            return "null";
        }
        return menuWealSdkInterface.getVersion();
    }

    @Override
    public void init(Context context, InitResultListener initResultListener) {
        if (menuWealSdkInterface == null) {
            SdkLogger.forTag("KuaiyanMenuWealSdk").debug("please wait sdkinit init complate");
            if (initResultListener != null) {
                initResultListener.initResult(-10);
            }
            return;
        }
        menuWealSdkInterface.init(context, initResultListener);
    }

    @Override
    public String getSdkInfo() {
        if (menuWealSdkInterface == null) {
            SdkLogger.forTag("KuaiyanMenuWealSdk").debug("please wait sdkinit init complate");
            return "null";
        }
        return menuWealSdkInterface.getSdkInfo();
    }

    @Override
    public void addMenuLayout(Context context, MenuAddListener menuAddListener) {
        if (menuWealSdkInterface == null) {
            SdkLogger.forTag("KuaiyanMenuWealSdk").debug("please wait sdkinit init complate");
            if (menuAddListener != null) {
                // Reports the same -10 code as init, plus a message meaning initialization is not
                // complete and a new RuntimeException carrying it. The exception is not thrown.
                menuAddListener.loadError(-10, "初始化未完成", new RuntimeException("初始化未完成"));
            }
            return;
        }
        menuWealSdkInterface.addMenuLayout(context, menuAddListener);
    }
}
