package com.brabelor.framework.api.cache.assist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a service class: the cache groups its save, update, check, uncheck and delete methods change. */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DefaultCacheRefresh {

	CacheGroup[] group();
}
