/*
 * Receives an integer result code when an SDK's init reports back.
 */
package com.dorrodor.interfaces;

/**
 * 初始化接口
 */
public interface InitResultListener {
	void initResult(int result);
}
