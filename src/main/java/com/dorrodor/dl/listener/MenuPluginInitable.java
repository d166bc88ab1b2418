/*
 * Contract for initializing a menu plugin, with the result sent to a PluginMenuInitOkListener.
 */
package com.dorrodor.dl.listener;

import android.content.Context;

public interface MenuPluginInitable {
    void init(Context context, PluginMenuInitOkListener pluginInitOkListener);

}
