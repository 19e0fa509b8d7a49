/*
 * Names the element class of a List parameter; the dispatch servlet passes it to JsonUtil.toList
 * and uses Object when it is absent.
 */
package com.brabelor.fast.deploy.support.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 集合参数的元素类型
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface GenericParameterType {
	Class<?> value();
}
