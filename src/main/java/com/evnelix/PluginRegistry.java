/*
 * Static lookup tables for seven known plugin apk files, keyed by file name: an sp key, a loading
 * flag, the plugin's Application class, its package name and a version-check address. Every map
 * holds the same seven keys. The getters return null for an unknown name, except isLoading, which
 * unboxes the stored Boolean and so throws NullPointerException for one.
 */
package com.evnelix;

import java.util.HashMap;
import java.util.Map;

public final class PluginRegistry {

    private static Map<String, String> spNames = new HashMap<>();
    /**
     * Public and mutable, so callers can change a plugin's flag; it starts false for all seven
     * entries.
     */
    public static Map<String, Boolean> loadingMap = new HashMap<>();
    private static Map<String, String> applications = new HashMap<>();
    private static Map<String, String> packages = new HashMap<>();
    private static Map<String, String> versionUrls = new HashMap<>();

    public static String
    getSpKey(String apkName) {
        return spNames.get(apkName);
    }

    public static boolean
    isLoading(String apkName) {
        return loadingMap.get(apkName);
    }

    public static String
    getClassName(String apkName) {
        return applications.get(apkName);
    }

    public static String
    getPackageName(String apkName) {
        return packages.get(apkName);
    }

    public static String
    getCheckUrl(String apkName) {
        return versionUrls.get(apkName);
    }

    static {
        // Each sp key is the apk name with "sp" appended, so "sdkPlugin.apk" maps to
        // "sdkPlugin.apksp".
        spNames.put("sdkPlugin.apk", "sdkPlugin.apksp");
        spNames.put("SignsdkPlugin.apk", "SignsdkPlugin.apksp");
        spNames.put("MenuWealPlugin.apk", "MenuWealPlugin.apksp");
        spNames.put("SelectSharePlugin.apk", "SelectSharePlugin.apksp");
        spNames.put("videoShadow.apk", "videoShadow.apksp");
        spNames.put("dataStatisticsSdk.apk", "dataStatisticsSdk.apksp");
        spNames.put("appDataStatisticsSdk.apk", "appDataStatisticsSdk.apksp");

        loadingMap.put("sdkPlugin.apk", false);
        loadingMap.put("SignsdkPlugin.apk", false);
        loadingMap.put("MenuWealPlugin.apk", false);
        loadingMap.put("SelectSharePlugin.apk", false);
        loadingMap.put("videoShadow.apk", false);
        loadingMap.put("dataStatisticsSdk.apk", false);
        loadingMap.put("appDataStatisticsSdk.apk", false);

        // Fully qualified names of each plugin's Application class; two plugins use classes named
        // SignApplication in different packages.
        applications.put("sdkPlugin.apk", "com.dorrodor.application.AdApplication");
        applications.put("SignsdkPlugin.apk", "demo.kuaiyan.com.signluck.application" +
                ".SignApplication");
        applications.put("MenuWealPlugin.apk", "com.kuaiyan.menuplugin.application" +
                ".MenuWealApplication");
        applications.put("SelectSharePlugin.apk", "com.kuaiyan.word.application.SignApplication");
        applications.put("videoShadow.apk", "com.kuaiyan.video.shadow.application" +
                ".VideoShadowApplication");
        applications.put("dataStatisticsSdk.apk", "com.kuaiyan.datastatistics.application" +
                ".DataStatisticsApplication");
        applications.put("appDataStatisticsSdk.apk", "com.kuaiyan.kydatastatistics.application" +
                ".DataStatisticsApplication");

        packages.put("sdkPlugin.apk", "solvetra.kuaiyan.com.pluginsdk");
        packages.put("SignsdkPlugin.apk", "demo.kuaiyan.com.signplugin");
        packages.put("MenuWealPlugin.apk", "com.kuaiyan.menuplugin");
        packages.put("SelectSharePlugin.apk", "com.kuaiyan.word");
        packages.put("videoShadow.apk", "com.kuaiyan.video.shadow");
        packages.put("dataStatisticsSdk.apk", "com.kuaiyan.datastatistics");
        packages.put("appDataStatisticsSdk.apk", "com.kuaiyan.kydatastatistics");

        // Every version-check address shares one base and differs only in its type query value,
        // one per plugin.
        versionUrls.put("sdkPlugin.apk", "http://www.plugin-host.example/api/api.php?type=sdkVersions");
        versionUrls.put("SignsdkPlugin.apk", "http://www.plugin-host.example/api/api.php?type" +
                "=signSdkVersions");
        versionUrls.put("MenuWealPlugin.apk", "http://www.plugin-host.example/api/api.php?type" +
                "=menuWealSdkVersions");
        versionUrls.put("SelectSharePlugin.apk", "http://www.plugin-host.example/api/api.php?type" +
                "=selectShareSdkVersions");
        versionUrls.put("videoShadow.apk", "http://www.plugin-host.example/api/api.php?type" +
                "=videoShadowSdkVersions");
        versionUrls.put("dataStatisticsSdk.apk", "http://www.plugin-host.example/api/api.php?type" +
                "=dataStatisticsSdkVersions");
        versionUrls.put("appDataStatisticsSdk.apk", "http://www.plugin-host.example/api/api.php?type" +
                "=kydatastatisticsSdkVersions");
    }

}
