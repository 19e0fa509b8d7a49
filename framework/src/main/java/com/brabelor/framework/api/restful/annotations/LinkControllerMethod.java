package com.brabelor.framework.api.restful.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a service method: the controller method (and its VO types) that it serves. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LinkControllerMethod {

	String[] value() default {};

	Class<?>[] arguTypes() default {};
}
