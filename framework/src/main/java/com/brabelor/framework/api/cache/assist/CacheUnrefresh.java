package com.brabelor.framework.api.cache.assist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a service method: the cache groups it leaves alone although its class refreshes them. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheUnrefresh {

	CacheGroup[] group();
}
