/*
 * Launches an activity of a plugin APK by package name through DLPluginManager and returns one of
 * the int status codes below. Each of the four entry points resolves the package to an APK path
 * with getPluginBean, which searches PluginRegistry's loading map and reads the path from
 * PluginConfigManager. It then loads the APK into DLPluginManager only if it is not already
 * loaded, fills a DLIntent with the plugin package and target activity class, and starts it,
 * optionally for a result. The overloads without an activity name open the first activity the
 * package declares; the named overloads search for an exact match.
 */
package com.dorrodor.dl.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.dorrodor.dl.bean.SDKConfigUtils;
import com.dorrodor.dl.dl.internal.DLIntent;
import com.dorrodor.dl.dl.internal.DLPluginManager;
import com.evnelix.PluginBean;
import com.evnelix.PluginConfigManager;
import com.evnelix.PluginRegistry;

/**
 * 注意：打开已知的插件
 */
public class StartKnownPlugin {
    public static final String MainApkPackageName = "solvetra.kuaiyan.com.pluginsdk";//插件包名
    /**
     * Returned only after the start call on DLPluginManager returns without throwing.
     */
    public static final int START_SUCCESS = 0;//打开成功
    /**
     * Returned when any exception is thrown inside the try block, after its stack trace is
     * printed.
     */
    public static final int START_FAIL = 1;//打开失败
    /**
     * Returned, with a toast, when the package cannot be matched to a registered APK or its APK
     * path is empty.
     */
    public static final int NO_INSTALL = -1;//未下载插件
    /**
     * Returned only by the overloads taking an activity name, when no declared activity has
     * exactly that name.
     */
    public static final int NO_CLASSNAME = -2;//无Activity名

    /**
     * 根据插件包名打开插件的主Activity
     *
     * @param dt        从宿主传递到插件的数据，如无，可传null
     */
    public static int startPlugin(Context context, String pluginpkg, DLIntent dt) {
        // Resolution runs outside the try block, so anything it throws reaches the caller instead
        // of becoming START_FAIL.
        PluginBean pluginBean = getPluginBean(context, pluginpkg);
        if (pluginBean == null) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        // A registry entry found with an empty APK path is treated like a missing plugin, since
        // there is nothing to load.
        if (pluginBean != null && (TextUtils.isEmpty(pluginBean.pluginPath))) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        // Checked once before loading, so a plugin already held by DLPluginManager is reused
        // instead of being loaded again from its path.
        boolean isLoaded = DLPluginManager.getInstance(context).isLoaded(pluginpkg);
        try {
            //如果插件未加载过，则先加载
            if (!isLoaded) {
                DLPluginManager.getInstance(context).loadApk(pluginBean.pluginPath);
            }
            // Looked up after loading; if this or any later step throws, for example on a null
            // package entry or a package declaring no activities, the catch returns START_FAIL.
            PackageInfo packageInfo = DLPluginManager.getInstance(context).getPackage(pluginpkg).packageInfo;
            // The caller's DLIntent is changed in place, so any plugin package and class it
            // carried are overwritten; a null argument gets a fresh intent.
            if (dt == null) {
                dt = new DLIntent();
            }
            dt.setPluginPackage(packageInfo.packageName);
            // The first declared activity is taken as the one to open; its name comes from the
            // loaded PackageInfo, not from the caller.
            dt.setPluginClass(packageInfo.activities[0].name);
            DLPluginManager.getInstance(context).startPluginActivity(context, dt);
            return START_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return START_FAIL;
        }
    }

    /**
     * 根据插件包名打开插件的主Activity
     *
     * @param dt        从宿主传递到插件的数据，如无，可传null
     */
    public static int startPluginForResult(Context context, int requestCode, String pluginpkg, DLIntent dt) {
        // Same steps and return codes as startPlugin above; the only difference is that
        // requestCode is passed to startPluginActivityForResult at the launch step.
        PluginBean pluginBean = getPluginBean(context, pluginpkg);
        if (pluginBean == null) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        if (pluginBean != null && (TextUtils.isEmpty(pluginBean.pluginPath))) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        boolean isLoaded = DLPluginManager.getInstance(context).isLoaded(pluginpkg);
        try {
            //如果插件未加载过，则先加载
            if (!isLoaded) {
                DLPluginManager.getInstance(context).loadApk(pluginBean.pluginPath);
            }
            PackageInfo packageInfo = DLPluginManager.getInstance(context).getPackage(pluginpkg).packageInfo;
            if (dt == null) {
                dt = new DLIntent();
            }
            dt.setPluginPackage(packageInfo.packageName);
            dt.setPluginClass(packageInfo.activities[0].name);
            DLPluginManager.getInstance(context).startPluginActivityForResult(context, dt, requestCode);
            return START_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return START_FAIL;
        }
    }

    /**
     * 根据插件包名和Activiy打开插件的相应Activity
     */
    public static int startPlugin(Context context, String pluginpkg, String activiy, DLIntent dt) {
        // Same resolution, loading and intent setup as the first startPlugin; only the choice of
        // activity differs.
        PluginBean pluginBean = getPluginBean(context, pluginpkg);
        if (pluginBean == null) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        if (pluginBean != null && (TextUtils.isEmpty(pluginBean.pluginPath))) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        boolean isLoaded = DLPluginManager.getInstance(context).isLoaded(pluginpkg);
        try {
            if (!isLoaded) {
                DLPluginManager.getInstance(context).loadApk(pluginBean.pluginPath);
            }
            PackageInfo packageInfo = DLPluginManager.getInstance(context).getPackage(pluginpkg).packageInfo;
            if (dt == null) {
                dt = new DLIntent();
            }
            dt.setPluginPackage(packageInfo.packageName);
            // Exact string comparison against each declared activity name, so the argument must be
            // spelled the way the package records it; a null activiy matches nothing and yields
            // NO_CLASSNAME.
            for (ActivityInfo a : packageInfo.activities) {
                if (a.name.equals(activiy)) {
                    dt.setPluginClass(activiy);
                    DLPluginManager.getInstance(context).startPluginActivity(context, dt);
                    return START_SUCCESS;
                }
            }
            // Reached with the APK already loaded by the step above, so a wrong name leaves the
            // plugin loaded yet returns NO_CLASSNAME, without a toast.
            return NO_CLASSNAME;
        } catch (Exception e) {
            e.printStackTrace();
            return START_FAIL;
        }
    }

    /**
     * 根据插件包名和Activiy打开插件的相应Activity
     */
    public static int startPluginForResult(Context context, int requestCode, String pluginpkg, String activiy, DLIntent dt) {
        // Named-activity variant of startPluginForResult: matching works as in the overload above,
        // with requestCode passed at launch.
        PluginBean pluginBean = getPluginBean(context, pluginpkg);
        if (pluginBean == null) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        if (pluginBean != null && (TextUtils.isEmpty(pluginBean.pluginPath))) {
            SDKConfigUtils.showToast(context, "数据加载中，请稍后再试！");
            return NO_INSTALL;
        }
        boolean isLoaded = DLPluginManager.getInstance(context).isLoaded(pluginpkg);
        try {
            if (!isLoaded) {
                DLPluginManager.getInstance(context).loadApk(pluginBean.pluginPath);
            }
            PackageInfo packageInfo = DLPluginManager.getInstance(context).getPackage(pluginpkg).packageInfo;
            if (dt == null) {
                dt = new DLIntent();
            }
            dt.setPluginPackage(packageInfo.packageName);
            for (ActivityInfo a : packageInfo.activities) {
                if (a.name.equals(activiy)) {
                    dt.setPluginClass(activiy);
                    DLPluginManager.getInstance(context).startPluginActivityForResult(context, dt, requestCode);
                    return START_SUCCESS;
                }
            }
            return NO_CLASSNAME;
        } catch (Exception e) {
            e.printStackTrace();
            return START_FAIL;
        }
    }

    /**
     * Builds a fresh PluginBean holding only the APK path, or returns null for an empty id or when
     * nothing matches. It scans each APK name key in PluginRegistry.loadingMap, converts it to a
     * package name, and on the first match reads apkPath from PluginConfigManager's config for
     * that APK name.
     */
    private static PluginBean getPluginBean(Context context, String pluginId) {
        if (TextUtils.isEmpty(pluginId)) {
            return null;
        }
        for (String apkName : PluginRegistry.loadingMap.keySet()) {
            if (pluginId.equals(PluginRegistry.getPackageName(apkName))) {
                PluginBean pluginBean = new PluginBean();
                pluginBean.pluginPath = PluginConfigManager.getInstance().getConfig(apkName).apkPath;
                return pluginBean;
            }
        }
        return null;
    }
}
