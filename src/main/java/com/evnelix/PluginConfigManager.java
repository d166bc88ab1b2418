package com.evnelix;

import com.dorrodor.dl.bean.SDKConfigUtils;

import java.util.HashMap;
import java.util.Map;

import solvetra.kuaiyan.com.kuaiyansdk.SdkInit;

/**
 * 保存每个插件准备好的路径和版本
 */
public final class PluginConfigManager {

    private static PluginConfigManager instance = new PluginConfigManager();

    private Map<String, ProgressInfo> configs = new HashMap<>();

    private PluginConfigManager() {
    }

    public static PluginConfigManager
    getInstance() {
        return instance;
    }

    /**
     * Whatever loadPlugin throws goes on to the caller.
     */
    public final void
    prepare(String apkName) {
        configs.put(apkName, SDKConfigUtils.loadPlugin(SdkInit.getAppContext(), apkName));
    }

    /**
     * An empty ProgressInfo, with no apkPath, where nothing was prepared.
     */
    public final ProgressInfo
    getConfig(String apkName) {
        ProgressInfo info = configs.get(apkName);
        return info == null ? new ProgressInfo() : info;
    }
}
