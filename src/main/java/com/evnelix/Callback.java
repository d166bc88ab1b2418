/*
 * Abstract contract for network results: one success hook and one error hook.
 */
package com.evnelix;

/**
 * @Description ${网络请求返回类}
 */
public abstract class Callback<T> {

    public abstract void onSuccess(T t, String result);

    public abstract void onError(Exception e, String errorMsg);
}
