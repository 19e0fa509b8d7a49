/*
 * Names the request parameter for a handler argument; the dispatch servlet binds it exactly as it
 * binds RequestParam, through the same conversion.
 */
package com.brabelor.fast.deploy.support.web.annotation.parameter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON参数，value为参数名（如form、datas）
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterParam {
	String value();
}
