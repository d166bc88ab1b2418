/*
 * Checks at startup that the host app's manifest registers the proxy receiver, activities and
 * services this library needs, and that it requests the required permissions. The static block
 * fills per-type lists, labels and PackageManager flags keyed by the codes "0" to "3". init runs
 * checkType for receivers, activities, services and permissions in that order and stops at the
 * first failure. A failure comes back as an ErrorResult and is rethrown as a RuntimeException
 * naming the missing entry.
 */
package com.evnelix;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.dorrodor.dl.dl.DLProxyActivity;
import com.dorrodor.dl.dl.DLProxyFragmentActivity;
import com.dorrodor.dl.dl.DLProxyService;
import com.dorrodor.dl.dl.DLProxyServiceOne;
import com.dorrodor.dl.dl.DLProxyServiceTwo;
import com.dorrodor.dl.dl.DLReceiver;
import com.dorrodor.dl.dl.DLSingleTaskProxyActivity;
import com.dorrodor.dl.dl.DLTranslucentProxyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solvetra.kuaiyan.com.kuaiyansdk.PluginService;

public final class PluginBootstrap {

    /**
     * Maps the receiver, activity and service codes to their required classes; permissions use
     * their own list and have no entry here.
     */
    private static Map<String, List<Class>> typeComponents = new HashMap<>();

    private static String KEY_RECEIVER = "0";
    private static String KEY_ACTIVITY = "1";
    private static String KEY_SERVICE = "2";
    private static String KEY_PERMISSION = "3";
    private static Map<String, String> typeLabels = new HashMap<>();
    private static List<Class> receivers = new ArrayList<>();
    private static List<Class> activities = new ArrayList<>();
    private static List<Class> services = new ArrayList<>();
    private static List<String> permissions = new ArrayList<>();

    /**
     * Flags passed to getPackageInfo so that the array each check reads is filled; without
     * GET_SERVICES, for example, info.services would be null.
     */
    private static Map<String, Integer> typeFlags = new HashMap<>();

    public static void
    init(Context context) {
        ErrorResult result;
        // The empty branches keep the first non-null result and skip the remaining checks.
        result = checkType(context, KEY_RECEIVER);
        if (result != null) {
        } else {
            result = checkType(context, KEY_ACTIVITY);
            if (result != null) {
            } else {
                result = checkType(context, KEY_SERVICE);
                if (result != null) {
                } else {
                    result = checkType(context, KEY_PERMISSION);
                }
            }
        }
        if (result != null) {
            // For example, a manifest missing DLProxyServiceTwo passes the receiver and activity
            // checks, fails the service check, and init throws with that class name.
            throw new RuntimeException(result.message);
        }
    }

    private static ErrorResult
    checkType(Context context, String type) {
        // For the permission code this lookup yields null, which does no harm because that branch
        // reads permissions instead.
        List<Class> list = typeComponents.get(type);
        String label = typeLabels.get(type);
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), typeFlags.get(type));
            if (type.equals(KEY_RECEIVER) || type.equals(KEY_ACTIVITY)) {
                ActivityInfo[] comps = type.equals(KEY_RECEIVER) ? info.receivers : info
                        .activities;
                for (int i = 0; i < list.size(); i++) {
                    boolean has = false;
                    // A null array, as when none of that component kind is declared, counts as
                    // empty, so every required class is missing and the first one is reported.
                    int length = comps == null ? 0 : comps.length;
                    for (int j = 0; j < length; j++) {
                        // ComponentInfo.name holds the fully qualified class name, which is what
                        // Class.getName is compared against.
                        if (comps[j].name.equals(list.get(i).getName())) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        // Only the first missing component of each type is reported.
                        return new ErrorResult("请在清单文件中注册" + label + ":" + list.get(i).getName()
                                + " 注册方式请参照sdkDemo中的注册方式");
                    }
                }
            } else if (type.equals(KEY_SERVICE)) {
                ServiceInfo[] comps = info.services;
                for (int i = 0; i < list.size(); i++) {
                    boolean has = false;
                    int length = comps == null ? 0 : comps.length;
                    for (int j = 0; j < length; j++) {
                        if (comps[j].name.equals(list.get(i).getName())) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        return new ErrorResult("请在清单文件中注册" + label + ":" + list.get(i).getName()
                                + " 注册方式请参照sdkDemo中的注册方式");
                    }
                }
            } else if (type.equals(KEY_PERMISSION)) {
                String[] comps = info.requestedPermissions;
                for (int i = 0; i < permissions.size(); i++) {
                    boolean has = false;
                    int length = comps == null ? 0 : comps.length;
                    for (int j = 0; j < length; j++) {
                        // Permissions match only by exact, case-sensitive string.
                        if (comps[j].equals(permissions.get(i))) {
                            has = true;
                        }
                    }
                    if (!has) {
                        return new ErrorResult("请在清单文件中注册" + label + ":" + permissions.get(i)
                                + " 注册方式请参照sdkDemo中的注册方式");
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure here, such as the package lookup throwing, is printed and the method
            // returns null, which init treats as a pass.
            ex.printStackTrace();
        }
        return null;
    }

    static {
        // List order sets the order of checks, so the first missing class in this order is the one
        // reported.
        receivers.add(DLReceiver.class);

        activities.add(DLProxyFragmentActivity.class);
        activities.add(DLTranslucentProxyActivity.class);
        activities.add(DLProxyActivity.class);
        activities.add(DLSingleTaskProxyActivity.class);

        services.add(DLProxyService.class);
        services.add(DLProxyServiceOne.class);
        services.add(DLProxyServiceTwo.class);
        services.add(PluginService.class);

        typeComponents.put(KEY_RECEIVER, receivers);
        typeComponents.put(KEY_ACTIVITY, activities);
        typeComponents.put(KEY_SERVICE, services);

        typeLabels.put(KEY_RECEIVER, "reciver");
        typeLabels.put(KEY_ACTIVITY, "activity");
        typeLabels.put(KEY_SERVICE, "service");
        typeLabels.put(KEY_PERMISSION, "permission");

        typeFlags.put(KEY_RECEIVER, PackageManager.GET_RECEIVERS);
        typeFlags.put(KEY_ACTIVITY, PackageManager.GET_ACTIVITIES);
        typeFlags.put(KEY_SERVICE, PackageManager.GET_SERVICES);
        typeFlags.put(KEY_PERMISSION, PackageManager.GET_PERMISSIONS);

        // Seven permissions that must appear among the manifest's requested permissions for init
        // to succeed.
        permissions.add("android.permission.INTERNET");
        permissions.add("android.permission.READ_PHONE_STATE");
        permissions.add("android.permission.ACCESS_WIFI_STATE");
        permissions.add("android.permission.CHANGE_WIFI_STATE");
        permissions.add("android.permission.ACCESS_NETWORK_STATE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
    }
}
