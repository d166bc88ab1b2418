/*
 * Plain data holder for a progress report: message, progress count, percentage, apk path, and sdk
 * and plugin versions; it has no behavior.
 */
package com.evnelix;

public final class ProgressInfo {

    public String message;
    public int progress;
    public double percent;
    public String apkPath;
    public int sdkVersion;
    public double pluginVersion;
}
