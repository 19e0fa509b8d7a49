/*
 * Stores objects in Redis as JSON strings under a key and reads them back into a given class; get
 * returns null when no string is stored.
 */
package com.brabelor.fast.cache.redis;

import com.brabelor.fast.cache.redis.impl.RedisExecutor;
import com.brabelor.framework.api.util.JsonUtil;

public class RedisHelper {
    
    public static void set(String key, Object value) {
        RedisExecutor.getInstance().set(key, JsonUtil.toString(value));
    }
    
    public static <T> T get(String key, Class<T> cls) {
        String valueStr = RedisExecutor.getInstance().get(key);
        return valueStr == null ? null : JsonUtil.toBean(valueStr, cls);
    }

}
