/*
 * Callback that adds a no-op file-download hook, which FileCallbackTask calls with the saved
 * file's path.
 */
package com.evnelix;

/**
 * @Description ${网络请求返回类}
 */
public class StringCallback extends BaseCallback {
    public void onFileDownloaded(String path) {

    }
}
