/*
 * Wraps the Redis commands the cache uses behind one lazily created singleton. On first use it
 * reads cache.xml from the global file store path and uses the servers isCluster flag to choose
 * between a shared JedisCluster and a single-server JedisPool. Each command method checks that
 * choice: in cluster mode it calls the cluster object directly, and otherwise it borrows a Jedis
 * from the pool and returns it in a finally block. The mode is fixed once the instance is
 * constructed.
 */
package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.xml.RedisCacheCfg;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPubSub;

/**
 * Redis 命令执行器,根据 cache.xml 配置使用集群模式或单机连接池
 * 
 */
public class RedisExecutor {

    private static Logger logger = LogManager.getLogger(RedisClusterClient.class);

    private static volatile RedisExecutor instance;
    private JedisCluster jedisCluster;
    private JedisPool jedisPool;
    /**
     * Only one of jedisCluster and jedisPool is set, depending on this flag; the other stays null.
     */
    private boolean isCluster = false;

    private RedisExecutor() {
        RedisCacheCfg cacheCfg = parselCacheCfg();
        // Boolean.valueOf yields true only for "true" in any letter case, so a missing or null
        // flag selects pool mode.
        isCluster = Boolean.valueOf(cacheCfg.getServers().getIsCluster());
        if (isCluster) {
            // The static config has to be set before getInstance, because each client's
            // constructor reads it when the instance is first built.
            RedisClusterClient.setCacheCfg(cacheCfg);
            jedisCluster = RedisClusterClient.getInstance().getJedisCluster();
        } else {
            RedisPoolClient.setCacheCfg(cacheCfg);
            jedisPool = RedisPoolClient.getInstance().getJedisPool();
        }

    }

    private RedisCacheCfg parselCacheCfg() {

        JAXBProcessor jaxb = new JAXBProcessor();
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        String fileName = fileUtil.getFilePath() + "cache.xml";
        fileName = PreventInjectionUtility.pathManipulation(fileName);
        File file = new File(fileName);
        RedisCacheCfg redisCacheCfg = new RedisCacheCfg();
        // If unmarshalling throws, the error is logged and the freshly created, empty
        // RedisCacheCfg is returned, so the constructor then works with that empty object.
        try {
            redisCacheCfg = (RedisCacheCfg) jaxb.unMarshal(redisCacheCfg, file);
        } catch (YssException ex) {
            logger.log("解析cache.xml文件出错!", ex);
        }
        return redisCacheCfg;
    }

    public static RedisExecutor getInstance() {
        // Double-checked locking on the volatile field, so cache.xml is parsed and the client is
        // built at most once.
        if (instance == null) {
            synchronized (RedisExecutor.class) {
                if (instance == null) {
                    instance = new RedisExecutor();

                }
            }
        }
        return instance;
    }

    public Long del(String key) {
        if (isCluster) {
            return jedisCluster.del(key);
        } else {
            // When every pooled connection is busy, getResource waits up to the configured max
            // wait before it fails.
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.del(key);
            } finally {
                // Calling close on a Jedis taken from a JedisPool returns it to the pool; doing
                // this in finally keeps the connection from leaking when the command throws.
                jedis.close();
            }
        }
    }

    /**
     * Returns false when the key does not exist.
     */
    public Boolean exists(String key) {
        if (isCluster) {
            return jedisCluster.exists(key);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.exists(key);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Returns null for a missing key.
     */
    public String get(String key) {
        if (isCluster) {
            return jedisCluster.get(key);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.get(key);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Returns how many of the given fields were actually removed; fields that do not exist are not
     * counted.
     */
    public Long hdel(String key, String... fields) {
        if (isCluster) {
            return jedisCluster.hdel(key, fields);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.hdel(key, fields);
            } finally {
                jedis.close();
            }
        }

    }

    /**
     * Values come back in the same order as the fields, with null for each field that is absent.
     */
    public List<String> hmget(String key, String... fields) {
        if (isCluster) {
            return jedisCluster.hmget(key, fields);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.hmget(key, fields);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * A missing key yields an empty map.
     */
    public Map<String, String> hgetAll(String key) {
        if (isCluster) {
            return jedisCluster.hgetAll(key);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.hgetAll(key);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Writes every entry of the map into the hash and overwrites fields that already exist.
     */
    public String hmset(String key, Map<String, String> hash) {
        if (isCluster) {
            return jedisCluster.hmset(key, hash);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.hmset(key, hash);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Returns 1 when the field is new and 0 when an existing value was overwritten.
     */
    public Long hset(String key, String field, String value) {
        if (isCluster) {
            return jedisCluster.hset(key, field, value);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.hset(key, field, value);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * A missing key counts as an empty list, giving 0.
     */
    public Long llen(String key) {
        if (isCluster) {
            return jedisCluster.llen(key);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.llen(key);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Removes from the head and returns null when the list is empty or missing.
     */
    public String lpop(String key) {
        if (isCluster) {
            return jedisCluster.lpop(key);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.lpop(key);
            } finally {
                jedis.close();
            }
        }

    }

    /**
     * Values are pushed one after another at the head, so lpush(k, "a", "b") leaves "b" before
     * "a".
     */
    public Long lpush(String key, String... values) {
        if (isCluster) {
            return jedisCluster.lpush(key, values);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.lpush(key, values);
            } finally {
                jedis.close();
            }
        }

    }

    /**
     * Publishes the message on the channel and returns how many subscribers received it.
     */
    public Long push(String channel, String message) {
        if (isCluster) {
            return jedisCluster.publish(channel, message);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.publish(channel, message);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * The subscribe call blocks the calling thread until the JedisPubSub unsubscribes; in pool
     * mode the borrowed connection stays out of the pool for that whole time. The channels string
     * names a single channel.
     */
    public void subscribe(JedisPubSub jedisPubSub, String channels) {
        if (isCluster) {
            jedisCluster.subscribe(jedisPubSub, channels);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                jedis.subscribe(jedisPubSub, channels);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Both bounds are inclusive and negative values count from the tail, so lrange(k, 0, -1)
     * returns the whole list.
     */
    public List<String> lrange(String key, long start, long end) {
        if (isCluster) {
            return jedisCluster.lrange(key, start, end);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.lrange(key, start, end);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Keeps only the elements in the inclusive range and drops the rest.
     */
    public String ltrim(String key, long start, long end) {
        if (isCluster) {
            return jedisCluster.ltrim(key, start, end);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.ltrim(key, start, end);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Values come back in key order, with null for each missing key.
     */
    public List<String> mget(String... keys) {
        if (isCluster) {
            return jedisCluster.mget(keys);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.mget(keys);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * The arguments alternate between keys and values, for example mset("a", "1", "b", "2").
     */
    public String mset(String... keys) {
        if (isCluster) {
            return jedisCluster.mset(keys);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.mset(keys);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Removes from the tail and returns null when the list is empty or missing.
     */
    public String rpop(String key) {
        if (isCluster) {
            return jedisCluster.rpop(key);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.rpop(key);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Appends the values at the tail in argument order.
     */
    public Long rpush(String key, String... string) {
        if (isCluster) {
            return jedisCluster.rpush(key, string);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.rpush(key, string);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Returns 1 if the member was added and 0 if it was already in the set.
     */
    public Long sadd(String key, String member) {
        if (isCluster) {
            return jedisCluster.sadd(key, member);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.sadd(key, member);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Overwrites any existing value under the key.
     */
    public String set(String key, String value) {
        if (isCluster) {
            return jedisCluster.set(key, value);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.set(key, value);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * A missing key yields an empty set.
     */
    public Set<String> smembers(String key) {
        if (isCluster) {
            return jedisCluster.smembers(key);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.smembers(key);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * The long score is widened to double for the sorted set.
     */
    public Long zadd(String key, long score, String member) {
        if (isCluster) {
            return jedisCluster.zadd(key, score, member);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.zadd(key, score, member);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * The map goes from member to score, and all members are added in one command.
     */
    public Long zadd(String key, Map<String, Double> scoreMembers) {
        if (isCluster) {
            return jedisCluster.zadd(key, scoreMembers);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.zadd(key, scoreMembers);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Returns members ordered by ascending score; both indexes are inclusive.
     */
    public Set<String> zrange(String key, long start, long end) {
        if (isCluster) {
            return jedisCluster.zrange(key, start, end);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.zrange(key, start, end);
            } finally {
                jedis.close();
            }
        }
    }

    /**
     * Returns how many of the given members were actually removed.
     */
    public Long zrem(String key, String... member) {
        if (isCluster) {
            return jedisCluster.zrem(key, member);
        } else {
            Jedis jedis = jedisPool.getResource();
            try {
                return jedis.zrem(key, member);
            } finally {
                jedis.close();
            }
        }
    }
}
