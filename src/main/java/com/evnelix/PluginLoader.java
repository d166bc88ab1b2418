/*
 * Creates instances of plugin classes by name through each plugin's own class loader, keeping the
 * loaded Class objects per loader so a repeated request skips loadClass. init must run before
 * newInstance, because the cache starts out null.
 */
package com.evnelix;

import com.dorrodor.dl.dl.internal.DLPluginPackage;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 通过插件的 ClassLoader 创建插件入口类
 */
public final class PluginLoader {

    /**
     * Classes already loaded, per plugin class loader; a newer plugin brings a new loader.
     */
    private static Map<ClassLoader, Map<String, Class<?>>> classCache;

    public static void
    init() {
        if (classCache == null) {
            classCache = new WeakHashMap<>();
        }
    }

    public static Object
    newInstance(String className, DLPluginPackage pluginPackage) throws Exception {
        Map<String, Class<?>> classes = classCache.get(pluginPackage.classLoader);
        if (classes == null) {
            classes = new HashMap<>();
            classCache.put(pluginPackage.classLoader, classes);
        }
        Class<?> cls = classes.get(className);
        if (cls == null) {
            cls = pluginPackage.classLoader.loadClass(className);
            classes.put(className, cls);
        }
        // Each call builds a new object through the no-argument constructor; a missing class or
        // constructor, or a failing constructor, is thrown on to the caller.
        return cls.getDeclaredConstructor().newInstance();
    }
}
