/*
 * Splash listener base in which only handleClick can be overridden; the result, error and
 * no-display callbacks are final no-ops, and showing ads without a network is always off.
 */
package com.dorrodor.defaultImp;

import com.dorrodor.interfaces.SplashAdListener;

public abstract class DefaultSplashAdapter implements SplashAdListener {

	@Override
	public boolean handleClick(String clickUrl) {
		return false;
	}

	@Override
	public final void onSuccess(Object data) {

	}

	@Override
	public final void onNetWorkError() {

	}

	@Override
	public final void threadError(int errID, String msg, Exception e) {

	}

	@Override
	public final void noneDisplay() {

	}

	@Override
	public final boolean noNetworkShowAd() {
		return false;
	}

}
