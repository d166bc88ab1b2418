/*
 * Sends one POST request with the configured params as its body and reports the result through
 * tasks posted to the handler from SdkInit.getMainHandler(): the reply text goes to
 * StringPostTask, a non-200 status to ErrorCodePostTask, and any exception to ExceptionPostTask.
 * Nothing is sent once the weakly held PostHolder is gone; NetBuilder keeps that holder strongly.
 */
package com.evnelix;

import com.dorrodor.dl.bean.SDKConfigUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import solvetra.kuaiyan.com.kuaiyansdk.SdkInit;

public final class HttpPostTask implements Runnable {

    public HttpPostTask(WeakReference<PostHolder> holderRef, Callback callback, NetConfig config) {
        this.holderRef = holderRef;
        this.callback = callback;
        this.config = config;
    }

    private WeakReference<PostHolder> holderRef;
    private Callback callback;
    private NetConfig config;

    @Override
    public final void
    run() {
        if (holderRef == null || holderRef.get() == null) {
            return;
        }

        String postUrl = config.request.url;
        // The body reuses buildUrl with an empty base and drops the first '?', so if that call
        // yields "?a=1&b=2" the body becomes "a=1&b=2".
        String postBody = SDKConfigUtils.buildUrl("", config.request.params).toString().replaceFirst("\\?", "");

        HttpURLConnection connection = null;
        try {
            URL url = new URL(postUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // 超时时间
            connection.setReadTimeout(5000);
            // 声明输出流，请求post必须有请求体
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            if (postBody != null) {
                // getBytes uses the platform default charset, not RequestConfig.charset.
                os.write(postBody.getBytes());
            }
            os.close();

            StringBuilder sb = new StringBuilder();
            // 请求完毕后判断结果
            int retCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == retCode) {
                // 读取服务器返回信息
                InputStream is = connection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, config.request
                        .charset));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators, so line breaks in the reply are lost.
                    sb.append(line);
                }
                SdkInit.getMainHandler().post(new StringPostTask(callback, sb));
            } else {
                SdkInit.getMainHandler().post(new ErrorCodePostTask(callback, retCode));
                SdkLogger.forTag("HttpPostSend").debug("网络请求失败" + retCode);
            }
        } catch (Exception e) {
            // Exceptions here are posted to the callback without being printed first.
            SdkInit.getMainHandler().post(new ExceptionPostTask(callback, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
