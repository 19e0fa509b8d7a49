package com.brabelor.framework.api.restful.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.brabelor.framework.api.distributed.ProductLine;

/**
 * On a controller interface: the service behind it (interface and implementation) and where it is
 * published (url replaces the interface's name in /ws/...).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RestfulClient {

	String serviceId() default "";

	String impl() default "";

	Class<?> interfaceClass() default Object.class;

	ProductLine productLine() default ProductLine.FAST;

	String serviceMapId() default "";

	String menuId() default "";

	String url() default "";

	String custom() default "";

	boolean isOsgiRestful() default false;

	boolean newService() default true;
}
