/*
 * Deprecated runtime method annotation that carries a cache name and an operation, the same pair
 * as MyCacheRefreshInfo.
 */
package com.brabelor.fast.cache.redis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Deprecated
public @interface CacheRefresh {
	
	String cacheName();
	
	String cacheOper();
}
