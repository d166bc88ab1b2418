package com.evnelix;

import android.app.Activity;
import android.os.Bundle;

import com.dorrodor.dl.dl.internal.DLPluginPackage;

/**
 * 插件 Activity 的约定：由代理 Activity 创建、绑定并驱动
 */
public interface ProxyActivity {

    void attach(Activity proxyActivity, DLPluginPackage pluginPackage);

    void onCreate(Bundle savedInstanceState);

    /**
     * The proxy Activity that hosts this plugin activity.
     */
    Activity getThat();
}
