/*
 * Delivers the GET reply text only as the raw result; the typed value is always null, so callbacks
 * must read the string argument.
 */
package com.evnelix;

public final class SuccessCallbackTask implements Runnable {

    public SuccessCallbackTask(Callback callback, StringBuilder stringBuilder) {
        this.callback = callback;
        this.stringBuilder = stringBuilder;
    }

    private Callback callback;
    private StringBuilder stringBuilder;

    @Override
    public final void
    run() {
        if (callback != null) {
            callback.onSuccess(null, stringBuilder.toString());
        }
    }
}
