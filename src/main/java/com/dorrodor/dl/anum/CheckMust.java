/*
 * Runtime-retained field marker read by SDKConfigUtils.checkMustFields; when value is true, a null
 * in the field makes the check fail.
 */
package com.dorrodor.dl.anum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * @Title: CheckMust.java
 * @Description:注解，标注该字段是否检查不能为空
 */
@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface CheckMust {
    public boolean value() default true;
}
