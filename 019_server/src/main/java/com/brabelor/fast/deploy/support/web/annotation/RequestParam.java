/*
 * Binds a handler parameter to the request parameter named by value; the dispatch servlet converts
 * the text by the parameter's declared type.
 */
package com.brabelor.fast.deploy.support.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求参数，value为参数名；非字符串、数字类型的参数值按JSON解析
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestParam {
	String value();
}
