/*
 * Abstract listener whose result, error and no-display callbacks do nothing; it lazily builds and
 * caches one Dialog through the subclass's createDiaLog.
 */
package com.dorrodor.defaultImp;

import android.app.Dialog;

import com.dorrodor.interfaces.ChapinListener;

public abstract class DefaultChapingAdapter implements ChapinListener {

	private Dialog dialog;

	/**
	 * The first call builds the dialog and later calls return the same instance, so createDiaLog
	 * runs again only if it returned null.
	 */
	public Dialog getDialog() {
		if (dialog == null) {
			dialog = createDiaLog();
		}
		return dialog;
	}

	@Override
	public boolean handleClick(String content) {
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

	/**
	 * Final, so no subclass can turn on showing ads without a network.
	 */
	@Override
	public final boolean noNetworkShowAd() {
		return false;
	}

}
