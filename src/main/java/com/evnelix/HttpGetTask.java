/*
 * Runs one GET request and reports the outcome through tasks posted to the handler from
 * SdkInit.getMainHandler(). A 200 response is either streamed into a file and reported by
 * FileCallbackTask, or read as text and reported by SuccessCallbackTask; any other status goes to
 * ErrorCodeTask, and any thrown exception goes to ExceptionCallbackTask. Nothing is sent once the
 * weakly held GetHolder has been collected, and the connection is disconnected on every path after
 * it opens.
 */
package com.evnelix;

import com.dorrodor.dl.bean.SDKConfigUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import solvetra.kuaiyan.com.kuaiyansdk.SdkInit;

public final class HttpGetTask implements Runnable {

    public HttpGetTask(WeakReference<GetHolder> holderRef, Callback callback, NetConfig config) {
        this.holderRef = holderRef;
        this.callback = callback;
        this.config = config;

    }

    private WeakReference<GetHolder> holderRef;
    private Callback callback;
    private NetConfig config;

    @Override
    public final void
    run() {
        // A missing or cleared holder reference means no request is sent and no callback fires.
        if (holderRef == null || holderRef.get() == null) {
            return;
        }

        // The address sent is whatever SDKConfigUtils.buildUrl returns for the configured url and
        // params.
        String url = SDKConfigUtils.buildUrl(config.request.url, config.request.params).toString();

        HttpURLConnection connection = null;
        try {
            URL getUrl = new URL(url);
            connection = (HttpURLConnection) getUrl.openConnection();
            connection.setRequestMethod("GET");
            // A read that stalls for 5000 ms throws SocketTimeoutException, which the catch below
            // passes to the callback.
            connection.setReadTimeout(5000);
            StringBuilder sb = new StringBuilder();
            int retCode = connection.getResponseCode();
            // Only exactly 200 counts as success; a 201 or a 204, for example, goes to the error
            // branch.
            if (HttpURLConnection.HTTP_OK == retCode) {
                InputStream is = connection.getInputStream();

                if (config.request.saveToFile) {
                    BufferedInputStream bis = new BufferedInputStream(is);

                    String filePath = config.request.filePath;
                    File file = new File(filePath);
                    // filePath needs a parent directory: a bare file name gives a null parent, so
                    // this call throws and ends in the catch.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        byte[] buffer = new byte[1024];
                        int len;
                        // Bytes are copied in 1024-byte chunks until read returns -1 at the end of
                        // the stream.
                        while ((len = bis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                        bos.flush();
                        // The callback is posted only after flush, so the buffered bytes have been
                        // handed to the file before onFileDownloaded runs.
                        SdkInit.getMainHandler().post(new FileCallbackTask(callback, file));
                    } finally {
                        SDKConfigUtils.closeQuietly(bos);
                        SDKConfigUtils.closeQuietly(bis);
                    }
                } else {
                    // A null charset makes the InputStreamReader constructor throw, so text GETs
                    // need RequestConfig.charset set.
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, config.request
                            .charset));
                    String line;
                    while ((line = br.readLine()) != null) {
                        // readLine drops line breaks, so a body "a\nb" arrives as "ab".
                        sb.append(line);
                    }
                    SdkInit.getMainHandler().post(new SuccessCallbackTask(callback, sb));
                }
            } else {
                SdkInit.getMainHandler().post(new ErrorCodeTask(callback, retCode));
                SdkLogger.forTag("HttpGetSend").debug("网络请求失败" + retCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, file I/O failures included, is printed and then passed to the
            // callback with its message.
            SdkInit.getMainHandler().post(new ExceptionCallbackTask(callback, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
