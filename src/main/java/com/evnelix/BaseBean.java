package com.evnelix;

/**
 * 配置类的基类，SDKConfigUtils.checkMustFields 检查其子类的字段
 */
public class BaseBean {
}
