/*
 * Builds one JedisPool against the first configured server only, with pool limits read from the
 * same config strings as the cluster client. The static cacheCfg must be set before the first
 * getInstance. Because the constructor is public, calling new directly creates an additional pool
 * from whatever config is set at that moment.
 */
package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.xml.RedisCacheCfg;
import com.brabelor.fast.cache.redis.xml.RedisPoolCfg;
import com.brabelor.fast.cache.redis.xml.RedisServerCfg;
import com.brabelor.fast.cache.redis.xml.RedisServersCfg;

import java.util.List;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis 单机连接池模式,使用配置中的第一个服务器
 * 
 * 
 */
class RedisPoolClient {

    private JedisPool jedisPool;
    private static volatile RedisPoolClient instance;

    public static RedisCacheCfg cacheCfg;

    public RedisPoolClient() {
        JedisPoolConfig poolConfig = buildJedisConfig(cacheCfg.getPool());

        RedisServersCfg serversCfg = cacheCfg.getServers();
        List<RedisServerCfg> redisServerCfgs = serversCfg.getList();
        // An empty server list throws IndexOutOfBoundsException here, and any entries after the
        // first one are ignored.
        RedisServerCfg serverCfg = redisServerCfgs.get(0);

        // Integer.valueOf throws NumberFormatException if the configured port is not numeric.
        jedisPool = new JedisPool(poolConfig, serverCfg.getAddress(), Integer.valueOf(serverCfg.getPort()));
    }

    public static RedisPoolClient getInstance() {

        // Double-checked locking on the volatile field, so getInstance builds at most one pool.
        if (instance == null) {

            synchronized (RedisPoolClient.class) {
                if (instance == null) {
                    instance = new RedisPoolClient();
                }
            }
        }
        return instance;
    }

    public static void setCacheCfg(RedisCacheCfg cfg) {
        cacheCfg = cfg;
    }

    public JedisPool getJedisPool() {
        return jedisPool;
    }

    private JedisPoolConfig buildJedisConfig(RedisPoolCfg poolCfg) {
        JedisPoolConfig config = new JedisPoolConfig();
        config.setMaxTotal(Integer.valueOf(poolCfg.getMaxTotal()));
        config.setMaxIdle(Integer.valueOf(poolCfg.getMaxIdle()));
        config.setMaxWaitMillis(Integer.valueOf(poolCfg.getMaxWaitMillis()));
        return config;
    }
}
