/*
 * Exposes the Jedis connection pool used to reach Redis.
 */
package com.brabelor.fast.cache.redis;

import redis.clients.jedis.JedisPool;

public interface IJedisManager {
	JedisPool getJedisPool();
}
