/*
 * Builds one JedisCluster from the static RedisCacheCfg and shares it through a lazily created
 * singleton. setCacheCfg must be called before the first getInstance, because the constructor
 * reads that static field. Pool limits come from the config strings, and the listed servers become
 * the seed nodes.
 */
package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.xml.RedisCacheCfg;
import com.brabelor.fast.cache.redis.xml.RedisPoolCfg;
import com.brabelor.fast.cache.redis.xml.RedisServerCfg;
import com.brabelor.fast.cache.redis.xml.RedisServersCfg;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis 集群模式
 * 
 * 
 */
class RedisClusterClient {

    private JedisCluster jedisCluster;
    private static volatile RedisClusterClient instance;

    private static RedisCacheCfg cacheCfg;

    public static void setCacheCfg(RedisCacheCfg cfg) {
        cacheCfg = cfg;
    }

    public static RedisClusterClient getInstance() {
        // Double-checked locking on a volatile field creates the instance at most once.
        if (instance == null) {
            synchronized (RedisClusterClient.class) {
                if (instance == null) {
                    instance = new RedisClusterClient();
                }
            }
        }
        return instance;
    }

    private RedisClusterClient() {

        // The config is read only here, so a later setCacheCfg call does not change an instance
        // that already exists.
        JedisPoolConfig poolConfig = buildJedisConfig(cacheCfg.getPool());
        Set<HostAndPort> hostAndPortSet = buildJedisHostAndPort(cacheCfg.getServers());
        jedisCluster = new JedisCluster(hostAndPortSet, poolConfig);
    }

    public JedisCluster getJedisCluster() {
        return jedisCluster;
    }

    private JedisPoolConfig buildJedisConfig(RedisPoolCfg poolCfg) {
        JedisPoolConfig config = new JedisPoolConfig();
        // Integer.valueOf throws NumberFormatException if a configured value is not a plain
        // integer.
        config.setMaxTotal(Integer.valueOf(poolCfg.getMaxTotal()));
        config.setMaxIdle(Integer.valueOf(poolCfg.getMaxIdle()));
        config.setMaxWaitMillis(Integer.valueOf(poolCfg.getMaxWaitMillis()));
        return config;
    }

    private Set<HostAndPort> buildJedisHostAndPort(RedisServersCfg redisCacheCfg) {
        // The HashSet drops duplicate address and port pairs.
        Set<HostAndPort> set = new HashSet<HostAndPort>();
        List<RedisServerCfg> list = redisCacheCfg.getList();
        for (RedisServerCfg serverCfg : list) {
            HostAndPort hp = new HostAndPort(serverCfg.getAddress(), Integer.valueOf(serverCfg.getPort()));
            set.add(hp);
        }
        return set;
    }

}
