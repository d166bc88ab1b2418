/*
 * Plugin record that orders by priority and has a fixed-format toString.
 */
package com.evnelix;

public final class PluginBean implements Comparable {

    private int priority = 100;
    public String pluginPath;

    @Override
    public final String
    toString() {
        // Only pluginPath and priority carry real values; every other listed field prints as null
        // or 0.
        return new StringBuilder("PluginBean{").append("url=").append('\'').append((String) null).append('\'').append(", apkName=")
                .append('\'').append((String) null).append('\'').append(", appName=").append('\'').append((String) null).append('\'').append(", packageName=")
                .append('\'').append((String) null).append('\'').append(", apkSize=").append(0).append(", apkmd5=").append('\'').append((String) null).append('\'')
                .append(", pluginPath=").append('\'').append(pluginPath).append('\'').append(", launcherActivityName=").append('\'')
                .append((String) null).append('\'').append(", downProgress=").append(0).append(", projectVersion=").append((String) null).append(", priority=").append(priority)
                .append(", versionCode=").append('\'').append((String) null).append('\'').append('}').toString();
    }

    @Override
    public final int
    compareTo(Object o) {
        // Ascending order by priority: 50 against 100 gives -50, so the lower value sorts first.
        // Nothing here changes priority from 100, so two beans compare as 0; an argument that is
        // not a PluginBean throws ClassCastException.
        return priority - ((PluginBean) o).priority;
    }
}
