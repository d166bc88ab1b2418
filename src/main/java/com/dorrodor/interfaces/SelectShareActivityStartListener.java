/*
 * Reports whether a select-share activity launched, with a code, description and exception on
 * error.
 */
package com.dorrodor.interfaces;

public interface SelectShareActivityStartListener {
    void lunchSignActivitySuccess();
    /**
     * 发生错误
     */
    void lunchSignActivityError(int code, String des, Exception e);
}
