/*
 * Reads the update-check answer as JSON and passes a non-empty url, with the apk name, to
 * PluginUpdater.download; a missing or empty url means nothing is done.
 */
package com.evnelix;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取插件检查更新的结果；服务端已比较版本，返回了 url 即有新插件
 */
public final class PluginUpdateListener extends StringCallback {

    private PluginUpdater updater;
    private String apkName;

    public PluginUpdateListener(PluginUpdater updater, String apkName) {
        this.updater = updater;
        this.apkName = apkName;
    }

    @Override
    public void onSuccess(Object o, String result) {
        try {
            String url = new JSONObject(result).optString("url");
            if (!TextUtils.isEmpty(url)) {
                updater.download(url, apkName);
            }
        } catch (JSONException e) {
            // Malformed JSON goes to onError together with the raw answer text.
            onError(e, result);
        }
    }
}
