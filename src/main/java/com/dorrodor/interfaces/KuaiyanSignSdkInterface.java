/*
 * Contract for a sign SDK: init, report developer info and version, and start an activity from a
 * Bundle, reporting launch success or error through a SignActivityStartListener.
 */
package com.dorrodor.interfaces;

import android.content.Context;
import android.os.Bundle;

public interface KuaiyanSignSdkInterface {
	
	public void init(Context context, InitResultListener listener);

    /**
     * 获取开发者信息，返回该值不能为null
     */
    public String getSdkInfo();
	
	/**
	 * 获取sdk版本号
	 */
	public String getVersion();
	
	
	
	public void startSignActivity(Bundle bundle, SignActivityStartListener listener);
}
