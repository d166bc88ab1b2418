/*
 * Runnable that hands a caught POST exception and its message to a non-null callback; the message
 * may be null, and a null exception would throw.
 */
package com.evnelix;

final class ExceptionPostTask implements Runnable {

    ExceptionPostTask(Callback callback, Exception e) {
        this.callback = callback;
        this.e = e;
    }

    private Callback callback;
    private Exception e;

    @Override
    public final void
    run() {
        if (callback != null) {
            callback.onError(e, e.getMessage());
        }
    }
}
