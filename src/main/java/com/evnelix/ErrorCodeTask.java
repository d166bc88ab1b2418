/*
 * Runnable that reports a non-200 GET response to a non-null callback as one RuntimeException
 * whose message joins the failure label, the text HttpGetSend and the status code, so status 500
 * ends in HttpGetSend500.
 */
package com.evnelix;

public final class ErrorCodeTask implements Runnable {

    private Callback callback;
    private int code;

    public ErrorCodeTask(Callback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void
    run() {
        if (callback != null) {
            RuntimeException runtimeException = new RuntimeException("网络请求失败" + "HttpGetSend" + code);
            callback.onError(runtimeException, runtimeException.getMessage());
        }
    }
}
