/*
 * Downloads a plugin apk into the plugin download folder. Once the file is saved, it records the
 * file's path and versions in the sibuSp shared preferences, under the key that PluginRegistry
 * gives for the apk name. download sets up a request that saves to a file and runs it through
 * NetBuilder. The callback's onFileDownloaded hands the saved path to record, which reads both
 * versions from the file itself.
 */
package com.evnelix;

import android.content.Context;

import com.dorrodor.dl.bean.SDKConfigUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 下载新插件，并记录到 sibuSp 中，下次初始化时由 SDKConfigUtils.loadPlugin 读取
 */
public final class PluginUpdater {

    public Context context;

    private PluginUpdater(Context context) {
        this.context = context;
    }

    public static PluginUpdater
    create(Context context) {
        return new PluginUpdater(context);
    }

    public final void
    download(String url, final String apkName) {
        NetBuilder netBuilder = NetBuilderFactory.create(context);
        RequestConfig requestConfig = netBuilder.config.request.setUrl(url);
        requestConfig.saveToFile = true;
        // The file is named after the apk, so a later download of the same apk writes to the same
        // path.
        requestConfig.filePath = new File(SDKConfigUtils.getPluginDir(context, "download"), apkName).getAbsolutePath();
        netBuilder.execute(new StringCallback() {
            @Override
            public void onFileDownloaded(String path) {
                record(apkName, path);
            }
        });
    }

    /**
     * Stores the JSON that loadPlugin reads, with the versions read from the downloaded file.
     */
    private void record(String apkName, String path) {
        try {
            JSONObject json = new JSONObject();
            json.put("pluginPath", path);
            json.put("pluginVersion", SDKConfigUtils.getPluginVersion(path, context));
            json.put("sdkVersion", SDKConfigUtils.getPluginVersionCode(path, context));
            // apply updates the preferences in memory at once and writes them to disk in the
            // background.
            context.getSharedPreferences("sibuSp", Context.MODE_PRIVATE).edit()
                    .putString(PluginRegistry.getSpKey(apkName), json.toString()).apply();
        } catch (JSONException e) {
            SdkLogger.forClass(this).error("record plugin failed " + e.getMessage());
        }
    }
}
