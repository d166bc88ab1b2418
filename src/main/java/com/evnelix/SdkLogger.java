/*
 * Wraps android.util.Log with one fixed tag per instance. Every factory builds a new instance, and
 * forTag and tag only forward to getLogger. forClass accepts either a Class or any object and uses
 * the class's simple name as the tag.
 */
package com.evnelix;

import android.util.Log;

/**
 * 日志工具，通过 android.util.Log 按 tag 输出
 */
public final class SdkLogger {

    private String tag;

    private SdkLogger(String tag) {
        this.tag = tag;
    }

    public static SdkLogger
    getLogger(String tag) {
        return new SdkLogger(tag);
    }

    public static SdkLogger
    forTag(String tag) {
        return getLogger(tag);
    }

    public static SdkLogger
    tag(String tag) {
        return getLogger(tag);
    }

    /**
     * Takes a Class or an instance; the tag is the class's simple name.
     */
    public static SdkLogger
    forClass(Object owner) {
        // A null owner fails the instanceof test and then throws NullPointerException at getClass.
        Class<?> cls = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        return getLogger(cls.getSimpleName());
    }

    public final void
    debug(String msg) {
        Log.d(tag, msg);
    }

    public final void
    info(String msg) {
        Log.i(tag, msg);
    }

    public final void
    warn(String msg) {
        Log.w(tag, msg);
    }

    public final void
    error(String msg) {
        Log.e(tag, msg);
    }
}
