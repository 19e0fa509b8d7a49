/*
 * Redis-backed cache that stores each value's string from getValueStr under a computed key and
 * records that key in the sorted set setName. It keeps the converted string for each plain key in
 * the hash convertName. The key and converted strings are read from value properties named at
 * construction. clear only runs when the lock key is absent.
 */
package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.IComplexCache;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * redis缓存：按KEY存储VALUE，同时维护KEY到转换值的映射及时间戳
 */
public class ComplexRedisCache<ValueType> extends SimpleRedisCache<ValueType> implements IComplexCache<String, String, ValueType> {

	private static Logger logger = LogManager.getLogger(ComplexRedisCache.class);
	
	private String convertName;
	
	private String timestampName;
	
	private String keyPropertyName;
	
	private String convertPropertyName;
	
	public ComplexRedisCache(String name, Class<? extends ValueType> valueCls, String keyPropertyName, String convertPropertyName) {
		super(name, valueCls);
		this.keyPropertyName = keyPropertyName;
		this.convertPropertyName = convertPropertyName;
		// With name "user", the hash is "user~convert" and the timestamp key is "user~timestamp".
		this.convertName = name + "~convert";
		this.timestampName = name + "~timestamp";
	}

	@Override
	public void put(String key, ValueType value) {
		String valueStr = getValueStr(value);
		String convertStr = getConvertStr(value);
		String realKey = computeKey(key);
		// The sorted set and the value use computeKey(key), while the convert hash is keyed by the
		// plain key, the same as in cache and evict.
		waitForLock();
		RedisExecutor.getInstance().zadd(setName, 0, realKey);
		RedisExecutor.getInstance().set(realKey, valueStr);
        RedisExecutor.getInstance().hset(convertName, key, convertStr);
	}

	@Override
	public void evict(String key) {
		logger.debug("清除缓存，Name：" + name + ",Key:" + key);
		String realKey = computeKey(key);
		waitForLock();
		RedisExecutor.getInstance().zrem(setName, realKey);
		RedisExecutor.getInstance().del(realKey);
        RedisExecutor.getInstance().hdel(convertName, key);
	}
	
	@Override
	public void clear() {
		// If the lock key already exists, clear does nothing and returns at once instead of
		// waiting.
		if (!RedisExecutor.getInstance().exists(lockName)) {
    		RedisExecutor.getInstance().set(lockName, lockName);
    		try {
    		    // An empty or missing member set returns early; the finally block still deletes
    		    // the lock.
    		    Set<String> realKeys = RedisExecutor.getInstance().zrange(setName, 0, -1);
    		    if(realKeys == null || realKeys.isEmpty())
    		        return;
    			Iterator<String> it = realKeys.iterator();
    			while (it.hasNext()) {
    				String realKey = it.next();
    				RedisExecutor.getInstance().del(realKey);
    			}
    			// The timestamp key is not removed, so getTimestamp still returns the old value
    			// after a clear.
    			RedisExecutor.getInstance().del(convertName);
    			RedisExecutor.getInstance().del(setName);
    		} catch (Exception e) {
    			logger.log(e.getMessage(), e);
    		} finally {
    			RedisExecutor.getInstance().del(lockName);
    		}
    	}
	}

	@Override
	public String getTimestamp() {
		return RedisExecutor.getInstance().get(timestampName);
	}

	@Override
	public void cache(String timestamp, List<? extends ValueType> valueList) {
		// A null or empty timestamp becomes the current time in the form yyyy-MM-dd HH:mm:ss.
		if (timestamp == null || "".equalsIgnoreCase(timestamp)) {
		    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    timestamp = df.format(new Date());
		}
		// An empty list writes nothing, not even the timestamp.
		if (valueList == null || valueList.isEmpty()) {
			return;
		}
		int i = 0;
		// Keys and values alternate in one array for mset, so three values fill six slots:
		// realKey1, value1, realKey2, value2, realKey3, value3.
		String[] keysvalues = new String[valueList.size() * 2];
		final Map<String, String> keyConvertMap = new HashMap<String, String>();
		final Map<String, Double> scoreMembers = new HashMap<String, Double>();
		Iterator<? extends ValueType> it = valueList.iterator();
		while(it.hasNext()){
		    ValueType value = it.next();
			String key = getKeyStr(value);
			String realKey = computeKey(key);
			String convertStr = getConvertStr(value);
            String valueStr = getValueStr(value);
			keysvalues[i++] = realKey;
			keysvalues[i++] = valueStr;
            keyConvertMap.put(key, convertStr);
            scoreMembers.put(realKey, (double)0);
		}
        try {
            RedisExecutor.getInstance().mset(keysvalues);
            RedisExecutor.getInstance().hmset(convertName, keyConvertMap);
            RedisExecutor.getInstance().zadd(setName, scoreMembers);
            // The timestamp is written last, so it only advances after the value, hash and set
            // writes succeed; a failure is logged with the hash name and rethrown.
            RedisExecutor.getInstance().set(timestampName, timestamp);
        } catch (RuntimeException ex) {
            logger.error(ex.getMessage() + " " + convertName);
            throw ex;
        }
	}

	@Override
	public Map<String, String> getKeyConvertMap() {
		return RedisExecutor.getInstance().hgetAll(convertName);
	}
	
	@Override
	public List<String> getKeyConvertList(List<String> listKey) {
		List<String> list = new ArrayList<String>();
		// Null or empty keys return an empty list without a Redis call; otherwise hmget answers in
		// the order of listKey, and CacheHelperImpl pairs the results by index.
		if(listKey == null || listKey.size() == 0){
			return list;
		}else{
			list = RedisExecutor.getInstance().hmget(convertName, listKey.toArray(new String[listKey.size()]));
			return list;
		}
	}
	
	/**
	 * Reads the key from the property keyPropertyName. A null value maps to the marker "^^NULL##",
	 * and a failed property read is logged and falls back to value.toString().
	 */
	private String getKeyStr(ValueType value) {
        if (value != null) {
            try {
                return (String) PropertyUtils.getProperty(value, keyPropertyName);
            } catch (IllegalAccessException e) {
                logger.log(e.getMessage());
            } catch (InvocationTargetException e) {
                logger.log(e.getMessage());
            } catch (NoSuchMethodException e) {
                logger.log(e.getMessage());
            }
            return value.toString();
        } else {
            return "^^NULL##";
        }
    }
	
	/**
	 * Follows the same rules as getKeyStr for the converted string, but logs property-read
	 * failures with their stack trace.
	 */
	private String getConvertStr(ValueType value) {
		if (value != null) {
			try {
				return (String) PropertyUtils.getProperty(value, convertPropertyName);
			} catch (IllegalAccessException e) {
			    logger.log(e.getMessage(), e);
			} catch (InvocationTargetException e) {
			    logger.log(e.getMessage(), e);
			} catch (NoSuchMethodException e) {
			    logger.log(e.getMessage(), e);
			}
			return value.toString();
		} else {
			return "^^NULL##";
		}
	}

	@Override
	public void cache(CacheData cacheData) {
		// An empty data list returns before conversion and leaves the stored timestamp as it is;
		// otherwise the list is converted to valueCls objects and loaded with the supplied
		// timestamp.
		if (cacheData.getDataList() == null || cacheData.getDataList().isEmpty()) {
			return;
		}
		cache(cacheData.getTimestamp(), JsonUtil.toList(cacheData.getDataList(), valueCls));
	}

}
