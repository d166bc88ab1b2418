/*
 * Concrete listener whose callbacks all do nothing; handleClick reports the click as unhandled,
 * noNetworkShowAd returns true, and every method stays overridable.
 */
package com.dorrodor.defaultImp;

import com.dorrodor.interfaces.GuanggaoListener;

public class DefaultGuangaoAdapter implements GuanggaoListener {

	@Override
	public boolean handleClick(String clickUrl) {
		return false;
	}

	@Override
	public void onSuccess(Object data) {

	}

	@Override
	public void onNetWorkError() {

	}
	
	@Override
	public void threadError(int errID, String msg, Exception e) {
		
	}

	@Override
	public void noneDisplay() {

	}

	@Override
	public boolean noNetworkShowAd() {
		return true;
	}

}
