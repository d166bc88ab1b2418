/*
 * Receives a loaded menu View or an error code, description and exception, and decides whether
 * local caching is allowed.
 */
package com.dorrodor.interfaces;

import android.view.View;

public interface MenuAddListener {
    void loadSuccess(View view);
    /**
     * 允许本地缓存
     */
    boolean cacheInLocal();
    /**
     * 加载本地资源出错
     */
    void loadError(int ercode,String des,Exception e);

}
