/*
 * Callbacks for an ad request's outcome, plus two boolean hooks the listener answers:
 * noNetworkShowAd and handleClick.
 */
package com.dorrodor.interfaces;

public interface GuanggaoListener {
	void onSuccess(Object object);
	void onNetWorkError();
	void threadError(int code, String desc, Exception e);
	void noneDisplay();
	boolean noNetworkShowAd();
	boolean handleClick(String url);
}
