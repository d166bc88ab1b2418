/*
 * Holds a public, mutable result code and message for callers to read.
 */
package com.dorrodor.dl.bean;

/**
 * checkMustFields 的结果：code 0 为通过，-1 为必填字段为空
 */
public class ResponseMsgBean {

    public int code;
    public String msg;

    public ResponseMsgBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
