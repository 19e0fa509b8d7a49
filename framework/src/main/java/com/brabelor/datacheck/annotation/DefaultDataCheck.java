package com.brabelor.datacheck.annotation;

import com.brabelor.framework.enums.CheckType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a service method: the default data checks of the given type apply before it runs. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DefaultDataCheck {

	CheckType checkType() default CheckType.input;
}
