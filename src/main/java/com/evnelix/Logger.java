/*
 * Sends debug messages through SdkLogger, under a fixed default tag or a given one.
 */
package com.evnelix;

public final class Logger {

    public static void
    log(String msg) {
        logTagged("KuaiyanSdk", msg);
    }

    public static void
    logTagged(String tag, String msg) {
        SdkLogger.getLogger(tag).debug(msg);
    }
}
