/*
 * Marks a servlet method with its operate value; runtime retention keeps the mark readable through
 * reflection.
 */
package com.brabelor.fast.webplus.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注servlet的自定义操作方法，value为请求参数operate的值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestMapping {
    String value();
}
