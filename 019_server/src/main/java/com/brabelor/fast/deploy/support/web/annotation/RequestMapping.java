/*
 * Marks a controller method as a handler; value is joined to the controller path and
 * slash-normalised, so "/save" under "server" serves "/server/save".
 */
package com.brabelor.fast.deploy.support.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求映射，value为控制器路径下的路径
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMapping {
	String value();
}
