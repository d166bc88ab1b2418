/*
 * Contract for an ad SDK loaded as a plugin: init with a result listener, set a push app key, and
 * report developer info and version. It requests splash, regular and Chaping ads into a given
 * ViewGroup by tag id. Splash results go to a SplashAdListener, regular ads to a GuanggaoListener,
 * and the Chaping request takes a DefaultChapingAdapter.
 */
package com.dorrodor.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dorrodor.defaultImp.DefaultChapingAdapter;

public interface KYSdkInterface{
	public void init(Context context, InitResultListener listener);

	/**
	 * @param KEY 推送的appid
	 */
	public void setAppKye(String KEY);

    /**
     * 获取开发者信息，返回该值不能为null
     */
    public String getSdkInfo();
	
	/**
	 * 获取sdk版本号
	 */
	public String getVersion();
	
	
	public void requestSplashAd(Activity context,ViewGroup contain, SplashAdListener splashAdListener, String tagId,
			boolean logo);
	

	public void requestAd(String tips, ViewGroup contain, String tagId,
			GuanggaoListener listener);

	public void requestChapingAd(String tips, ViewGroup contain, String tagId, DefaultChapingAdapter adapterl);
}
