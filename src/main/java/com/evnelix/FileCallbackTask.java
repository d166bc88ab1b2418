/*
 * Runnable that reports a finished GET download by passing the file's absolute path; only
 * StringCallback instances get this call, so any other callback, or a null one, hears nothing
 * about the saved file.
 */
package com.evnelix;

import java.io.File;

public final class FileCallbackTask implements Runnable {

    public FileCallbackTask(Callback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    private Callback callback;
    private File file;

    @Override
    public final void
    run() {
        if (callback != null) {
            if (callback instanceof StringCallback) {
                ((StringCallback) callback).onFileDownloaded(file.getAbsolutePath());
            }
        }
    }
}
