/*
 * Runnable that reports a non-200 POST response to a non-null callback as a RuntimeException whose
 * message is the failure label followed by the status code, so status 404 ends in 404.
 */
package com.evnelix;

final class ErrorCodePostTask implements Runnable {

    ErrorCodePostTask(Callback callback, int retCode) {
        this.callback = callback;
        this.code = retCode;
    }

    private Callback callback;
    private int code;

    @Override
    public final void
    run() {
        if (callback != null) {
            RuntimeException runtimeException = new RuntimeException("网络请求失败" + code);
            callback.onError(runtimeException, runtimeException.getMessage());
        }
    }
}
