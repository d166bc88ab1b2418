/*
 * Splash ad callback that adds click, presentation, success, failure and dismissal events to those
 * inherited from GuanggaoListener.
 */
package com.dorrodor.interfaces;

public interface SplashAdListener extends GuanggaoListener{

		/**
		 * 广告被点击
		 */
		public void onAdClick();

		/**
		 * 广告展示时调用
		 */
		public void onAdPresent();
		/**
		 * 拉取数据请求成功之后调用
		 */
		public void success(Object object);
		/**
		 * 广告加载失败时调用
		 */
		public void onAdFailed(String error);

		/**
		 * 广告结束后dismiss
		 */
		public void onAdDismissed();
	}
