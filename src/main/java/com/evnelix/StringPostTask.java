/*
 * Delivers the POST reply text as both the typed value and the raw result, so for POST the typed
 * value is always a String.
 */
package com.evnelix;

final class StringPostTask implements Runnable {

    StringPostTask(Callback callback, StringBuilder stringBuilder) {
        this.callback = callback;
        this.stringBuilder = stringBuilder;
    }

    private Callback callback;
    private StringBuilder stringBuilder;

    @Override
    public final void
    run() {
        if (callback != null) {
            callback.onSuccess(stringBuilder.toString(), stringBuilder.toString());
        }
    }
}
