/*
 * Marks a class as a request controller; the dispatch servlet puts value in front of each mapped
 * method path.
 */
package com.brabelor.fast.deploy.support.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控制器，value为其路径
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Controller {
	String value();
}
