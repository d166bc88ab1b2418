/*
 * Contract for initializing a plugin with a Context, reporting the result to a
 * PluginInitOkListener.
 */
package com.dorrodor.dl.listener;

import android.content.Context;

public interface Initable {
    void init(Context context, PluginInitOkListener pluginInitOkListener);

}
