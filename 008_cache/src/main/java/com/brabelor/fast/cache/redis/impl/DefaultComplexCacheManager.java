/*
 * Keeps the process-wide registry of complex caches and the data services bound to them, keyed by
 * cache name. The single instance is created lazily, and creating it starts one RedisCacheThread.
 * registerCache builds a ComplexRedisCache, stores it under its name and then publishes an "init"
 * refresh message for that name. Data services are bound either as ready objects or by class name,
 * in which case they are loaded and created through reflection. Lookups for a name that was never
 * registered or bound return null.
 */
package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.IComplexCache;
import com.brabelor.fast.cache.redis.IComplexCacheManager;
import com.brabelor.fast.cache.redis.MyCacheRefreshInfo;
import com.brabelor.fast.cache.redis.RedisCachePublisher;
import com.brabelor.fast.cache.redis.RedisCacheThread;
import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存管理器默认实现类
 * <p>
 * </p>
 * Title: DefaultComplexCacheManager
 * </p>
 * Description: 初始化复杂数据类型缓存信息,配置信息分别为, 1.name 缓存名称 2.valueCls 缓存中数据类型 3.keyPropertyName 主键路径
 * 如果为NULL或空字符串 ,则键值取value的hashCode,同时后续根据条件查询数据只能扫描整个缓存内容 如果不为空,表示是区别不同value的唯一标识 4.dataServiceName 数据服务全路径
 * <p>
 * 
 *
 */
public class DefaultComplexCacheManager implements
        IComplexCacheManager<String, String, Object> {
    /** 缓存容器 */
    private Map<String, IComplexCache<String, String, ? extends Object>> cacheMap = new ConcurrentHashMap<String, IComplexCache<String, String, ? extends Object>>();
    /** 数据服务容器 */
    private Map<String, IDataServiceForCache> serviceMap = new HashMap<String, IDataServiceForCache>();
    /** 单实例  */
    private static DefaultComplexCacheManager instance = null;
    /** LOG */
    private static Logger logger = LogManager.getLogger(DefaultComplexCacheManager.class);

    /** 私有化的构造方法,在构造时开启设置订阅 */
    private DefaultComplexCacheManager() {
        // The thread is started inside the constructor, and getInstance is synchronized and
        // creates the instance only once, so only one RedisCacheThread is started per class
        // loader.
        Thread redisCacheThread = new RedisCacheThread();
        redisCacheThread.start();
    }

    /**
     * 获取DefaultCacheManager单实例
     * 
     * @return
     */
    public synchronized static DefaultComplexCacheManager getInstance() {
        // Lazy creation is guarded by the method-level lock, so concurrent first callers cannot
        // build two managers or start two threads.
        if (null == instance) {
            instance = new DefaultComplexCacheManager();
        }
        return instance;
    }

    /**
     * 获取指定缓存块
     * 
     * @param cacheName
     * @return COMPLEX REDIS CACHE
     */
    public IComplexCache<String, String, ? extends Object> getCache(
            String cacheName) {
        // Returns null for a name that was never registered.
        return cacheMap.get(cacheName);
    }

    /**
     * 注册缓存信息
     * 
     * @param cacheName
     *            名称
     * @param valueCls
     *            VALUE对象类型
     * @param keyPropertyName
     *            键值属性XPATH
     * @param convertPropertyName
     *            转换属性名
     */
    public void registerCache(String cacheName,
            Class<? extends Object> valueCls, String keyPropertyName,
            String convertPropertyName) {
        logger.log("注册MyCache缓存,Name:" + cacheName);
        IComplexCache<String, String, ? extends Object> cache = new ComplexRedisCache<Object>(
                cacheName, valueCls, keyPropertyName, convertPropertyName);
        // Registering a name that already exists replaces the earlier cache object; the map is a
        // ConcurrentHashMap, so readers see either the old cache or the new one.
        cacheMap.put(cacheName, cache);
        // 通知全部缓存节点,进行整个缓存块内容的刷新
        RedisCachePublisher.send(MyCacheRefreshInfo.valueOf(cacheName, "init"));
    }

    /**
     * 获取数据服务接口<br>
     * 用于在单纯扫描内存为获取指定数据时,调用,获取数据服务接口,直接检索数据库
     * 
     * @param cacheName
     *            指定数据服务接口
     * @return
     */
    public IDataServiceForCache getDataService(String cacheName) {
        // Returns null when no service has been bound for this cache name.
        return serviceMap.get(cacheName);
    }

    /**
     * @description 绑定数据服务与缓存的映射关系
     */
    public void bindDataService(String cacheName, IDataServiceForCache dataService) {
        // Binding the same cache name again replaces the earlier service.
        serviceMap.put(cacheName, dataService);

    }

    /**
     * @param classLoader
     * @param dataServiceClassName
     * @description 绑定数据服务与缓存的映射关系
     */
    public void bindDataService(String cacheName, ClassLoader classLoader,
            String dataServiceClassName) {
        logger.log("绑定服务,Cache Name:" + cacheName + ",Service Name:"
                + dataServiceClassName);
        try {
            Class<?> dataServiceCls = null;
            // A null loader falls back to Class.forName, which resolves the class through the
            // loader of this class.
            if (classLoader == null) {
                dataServiceCls = Class.forName(dataServiceClassName);
            } else {
                dataServiceCls = classLoader.loadClass(dataServiceClassName);
            }
            // The class needs an accessible no-arg constructor; a class that does not implement
            // IDataServiceForCache fails the cast with ClassCastException, which the catches below
            // do not handle, so it propagates.
            IDataServiceForCache dataService = (IDataServiceForCache) dataServiceCls
                    .newInstance();

            this.bindDataService(cacheName, dataService);
        } catch (ClassNotFoundException e) {
            // On each caught failure only a log line is written, no binding is made and the method
            // returns normally.
            logger.log("缓存绑定服务异常:" + e.getMessage());
        } catch (InstantiationException e) {
            logger.log("缓存绑定服务异常:" + e.getMessage());
        } catch (IllegalAccessException e) {
            logger.log("缓存绑定服务异常:" + e.getMessage());
        }
    }

}
