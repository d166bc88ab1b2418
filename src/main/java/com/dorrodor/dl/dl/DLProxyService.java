/*
 * Proxy service base; onBind returns null, so a bind gets no interface.
 */
package com.dorrodor.dl.dl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 注册在清单中的代理 service 位置
 */
public class DLProxyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
