/*
 * Marks a field for injection; the dispatch servlet loads the class named by value, keeps one
 * instance per name and sets the field.
 */
package com.brabelor.fast.deploy.support.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入的服务，value为实现类的全名
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Qualifier {
	String value();
}
