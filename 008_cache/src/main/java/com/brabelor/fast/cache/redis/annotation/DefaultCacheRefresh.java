/*
 * Deprecated runtime type annotation, inherited by subclasses, that carries only a cache name.
 */
package com.brabelor.fast.cache.redis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Deprecated
public @interface DefaultCacheRefresh {
	String cacheName();
}
