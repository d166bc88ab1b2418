/*
 * Default network callback: success is ignored, and a failure is logged as a block framed by start
 * and end banners, with one warning line chosen by the exception type. Subclasses override
 * onSuccess to receive results and can keep this onError for diagnostics.
 */
package com.evnelix;

import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * @Description ${网络请求返回类}
 */
public class BaseCallback<T> extends Callback<T> {
    @Override
    public void onSuccess(T t, String result) {

    }

    private SdkLogger logger = SdkLogger.forClass(BaseCallback.class);

    @Override
    public void onError(Exception e, String errorMsg) {
        // Four blank error lines separate each failure block from the surrounding log output.
        logger.error("                                                                ");
        logger.error("                                                                ");
        logger.error("                                                                ");
        logger.error("                                                                ");
        logger.error("网络请求开始------------------------------------------------------------------------");
        // A null exception fails every instanceof test and reaches the last branch, where the null
        // checks leave only the label.
        if (e instanceof JSONException) {
            logger.warn("json 异常" + (e == null ? "" : e.getMessage()));
            logger.warn("错误json：" + errorMsg);

        } else if (e instanceof ConnectionException) {
            logger.warn("网络连接异常" + (e == null ? "" : e.getMessage()));
        } else if (e instanceof WifiException) {
            logger.warn("wifi异常" + (e == null ? "" : e.getMessage()));
        } else if (e instanceof SocketTimeoutException) {
            logger.warn("超时异常" + (e == null ? "" : e.getMessage()));
        } else {
            logger.warn("io 异常" + (e == null ? "" : e.getMessage()));
        }
        logger.error("网络请求结束------------------------------------------------------------------------");
    }
}
