package com.brabelor.datacheck.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.brabelor.datacheck.enums.CheckFuncGroup;

/** On a service method: the data checks of that operation group apply before it runs. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CommonDataCheck {

	CheckFuncGroup checkFuncGroup();
}
