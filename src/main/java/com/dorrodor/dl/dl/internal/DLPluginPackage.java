/*
 * Bundles one loaded plugin's DexClassLoader with its PackageInfo; the constructor reads
 * packageName from that info, so the info must not be null.
 */
package com.dorrodor.dl.dl.internal;

import android.content.pm.PackageInfo;

import dalvik.system.DexClassLoader;

/**
 * 已加载的插件
 */
public class DLPluginPackage {

	public String packageName;
	public DexClassLoader classLoader;
	public PackageInfo packageInfo;

	public DLPluginPackage(DexClassLoader loader, PackageInfo packageInfo) {
		this.packageName = packageInfo.packageName;
		this.classLoader = loader;
		this.packageInfo = packageInfo;
	}
}
