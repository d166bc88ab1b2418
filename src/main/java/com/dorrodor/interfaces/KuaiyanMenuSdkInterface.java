/*
 * Contract for a menu SDK: init with a result listener, report developer info and version, and
 * build a menu layout whose outcome goes to a MenuAddListener.
 */
package com.dorrodor.interfaces;

import android.content.Context;

public interface KuaiyanMenuSdkInterface{
	
	public void init(Context context, InitResultListener listener);

    /**
     * 获取开发者信息，返回该值不能为null
     */
    public String getSdkInfo();
	
	/**
	 * 获取sdk版本号
	 */
	public String getVersion();
	
	
	public void addMenuLayout(Context context, final MenuAddListener listener);
}
