/*
 * Loads cache implementations named in Ehcache configurations, indexes them by group,
 * implementation class and bound service ID, and applies refresh messages to them. registerCache
 * starts one thread per new cache class; that thread runs loadCache, which fills the maps and, for
 * a local cache, sends an INIT notice to the remote-cache topic. doMessage parses a JSON refresh
 * message and keeps at most its first two groups, only those loaded and of matching local/remote
 * type. It locks those groups unless the message is load-balanced, applies the message through
 * updateFromSub, then forwards it to the client topic and, for local messages, to the remote
 * topic. Consumed batch IDs sit in a static list that a single scheduled task prunes of entries
 * older than an hour.
 */
package com.brabelor.fast.cache;

import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.EHCacheLoader;
import com.brabelor.framework.api.cache.ICachePublisher;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.cache.assist.CacheUpdate;
import com.brabelor.framework.api.cache.assist.ICacheUpdateListener;
import com.brabelor.framework.api.cache.cfgbean.BootstrapCacheLoaderFactory;
import com.brabelor.framework.api.cache.cfgbean.Cache;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.thread.BaseScheduledThreadPool;
import com.brabelor.framework.api.thread.YssThreadPoolUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.Util;
import com.brabelor.framework.init.monitor.enums.MonitorType;
import com.brabelor.framework.init.monitor.pojo.MonitorInfoBuilder;
import com.brabelor.framework.msg.mq.TopicListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.collections.CollectionUtils;

/**
 * 缓存管理器。
 */
public class CacheManager implements TopicListener {
    /**
     * Group-to-cache registry filled by loadCache; getCache, doMessage and updateFromSub read it,
     * and close clears it.
     */
    private Hashtable<CacheGroup, BaseCache<?>> caches = new Hashtable<CacheGroup, BaseCache<?>>();
    /**
     * Service ID to group, filled from each cache's bindServiceNames; if two caches bind the same
     * service ID, the one loaded later wins.
     */
    private Hashtable<String, CacheGroup> cacheBinds = new Hashtable<String, CacheGroup>();
    
    /**
     * One ReentrantLock per group, created on demand by initLocks and never removed, so a group
     * keeps the same lock for the life of the instance.
     */
    private volatile Hashtable<CacheGroup, Lock> msgLocks = new Hashtable<CacheGroup, Lock>();
    
    /**
     * Singleton slot; volatile so the double-checked read in getInstance sees a fully constructed
     * object.
     */
    private static volatile CacheManager simple = null;
    
    /**
     * Batch IDs already consumed by updateFromSub, shared by all instances; list operations are
     * synchronized, but iteration must lock the list itself.
     */
    private static List<RemoteCacheBatch> remoteBatchId = Collections.synchronizedList(new ArrayList<RemoteCacheBatch>());
    
    /**
     * Static and set once under the class lock, so only one cleaner task runs even when
     * changeInstance builds further instances.
     */
    private static BaseScheduledThreadPool cleanerPool = null;
    
    private static Logger logger = LogManager.getLogger(CacheManager.class);
    
    /**
     * Created on first use in refreshByIds and reused afterwards.
     */
    private static ICachePublisher cachPublisher = null;
    
    /**
     * Created on first use in getIProducer; stays null while creation fails.
     */
    private static IProducer iProducer =  null;
    
    /**
     * inner
     *
     */
    private static class RemoteCacheBatch{
    	/**
    	 * The only field used by equals and hashCode, so the list's contains finds an entry by ID
    	 * whatever its recorded time.
    	 */
    	String batchId;
    	/**
    	 * date
    	 */
    	Date time = new Date();
    	
    	/**
    	 * The creation time defaults to now; the cleaner removes the entry once this time is more
    	 * than an hour old.
    	 */
    	public RemoteCacheBatch(String strBatchId) {
    		batchId = strBatchId;
    	}
    	
    	
    	 /*
    	 * (non-Javadoc)
    	 * @see java.lang.Object#hashCode()
    	 */
    	@Override
    	public  int  hashCode() {
    		final int prime = 31;
    		int result = 1;
    		result = prime * result + ((batchId == null) ? 0 : batchId.hashCode());
    		return result;
    	}
    	
    	
    	/**
    	 * Compares batch IDs ignoring case, so "AB1" and "ab1" count as the same batch; two null
    	 * IDs are equal.
    	 */
    	@Override
    	public  boolean  equals(Object obj) {
    		if (this  ==  obj)
    			return  true ;
    		if (obj  ==  null )
    			return  false ;
    		if (getClass() != obj.getClass())
    			return  false ;
    		final RemoteCacheBatch other = (RemoteCacheBatch) obj;
    		if (batchId  ==  null ) {
    			if (other.batchId !=  null )
    				return  false ;
    		} else  if (!batchId.equalsIgnoreCase(other.batchId))
    			return  false ;
    		return  true ;
    	}
    	
    }
    
    /**
     * getIProducer
     *
     * @return
     */
    public static IProducer getIProducer(){
    	// On failure the error is logged and null is returned, and the next call tries to create
    	// the producer again.
    	if( iProducer == null ){
    		try{
    			iProducer = YssServiceFactory.getInstance().createService(IProducer.class);
    		}catch(Exception e){
    			logger.error("创建服务失败" + e.getMessage() );
    		}
    	}
    	return iProducer;
    }
    
    private CacheSubscriber cacheSuscriber = null;
    
    /**
     * getInstance
     *
     * @return
     */
    public static CacheManager getInstance(){
        // If the constructor throws, the error is logged and null is returned; simple stays null,
        // so a later call tries again.
        if (simple == null)
            synchronized (CacheManager.class) {
                if (simple == null)
                    try {
                        simple = new CacheManager();
                    } catch (Exception e) {
                        logger.error("缓存未启动", e);
                    }
            }
        return simple;
    }
    
    /**
     * get keyconvertmap by svcid
     *
     * @param serviceID
     * @param lstKey
     * @return
     */
    public HashMap<String, String> getConvertMapBySvcId(String serviceID, List<String> lstKey) {
        // Returns null when the service is unbound or its group has no loaded cache; when the
        // key-filtered map is null or empty, the cache's full convert map is returned instead.
        HashMap<String, String> map = null;
        if (cacheBinds.containsKey(serviceID)) {
            BaseCache<?> cache = getCache(cacheBinds.get(serviceID));
            if (cache != null) {
                map = cache.getKeyConvertMap(lstKey);
                if (map == null || map.size() == 0)
                    map = cache.getKeyConvertMap();
            }   
        }
        return map;
    }
    
    /**
     * 关闭当前实例并重建缓存管理实例
     *
     * @return
     */
    @Deprecated
    public static CacheManager changeInstance(){
        // close only clears the group map of the old instance; the new instance starts with empty
        // maps and must have its caches registered again. If construction throws, the closed old
        // instance stays in simple.
        try {
            if(simple != null)
                simple.close();
            simple = new CacheManager();
        } catch (Exception e) {
            logger.error("缓存未启动", e);
        }
        return simple;
    }
    
    /**
     * close
     *
     * @throws YssException
     */
    private void close() throws YssException {
        // Only the group map is emptied; the service bindings, class map and locks are left as
        // they are.
        caches.clear();
    }


    /**
     * Ehcache loader that registerCache, removeCache and removeAll forward configuration changes
     * to.
     */
    private EHCacheLoader loader = null;
    
    /**
     * 创建缓存管理器，并确保远程缓存批次ID的定期清理已启动（清理一小时前的批次）
     */
    CacheManager() throws Exception {
        try {
            cacheSuscriber = new CacheSubscriber(this);
            loader = EHCacheLoader.newInstance();
            
            // The class lock makes concurrent constructors schedule the cleaner once; cleanerPool
            // is assigned only after scheduling succeeds.
            synchronized (CacheManager.class) {
            if (cleanerPool == null) {
            BaseScheduledThreadPool pool=YssThreadPoolUtil.newScheduledThreadPool("RemoteCacheBatchIdCleaner", 1);
            // Runs at once, then every 30 minutes on the single-thread pool.
            pool.scheduleAtFixedRate(new Runnable() {

				@Override
				public void run() {
					try {
						if (CollectionUtils.isNotEmpty(remoteBatchId)) {
							// Iterating a synchronizedList needs the list's own lock, or a
							// concurrent add from updateFromSub could make the iterator fail.
							synchronized (remoteBatchId) {
							Iterator<RemoteCacheBatch> remoteBatchId_iterator = remoteBatchId.iterator();
							while(remoteBatchId_iterator.hasNext()){
								RemoteCacheBatch batchId = remoteBatchId_iterator.next();
								// The cutoff is recomputed for each entry. Example: an entry made
								// at 10:00 survives the 10:30 and 11:00 runs (cutoffs 9:30 and
								// 10:00) and is removed at 11:30, so entries last between one and
								// one and a half hours.
								Calendar calendar = Calendar.getInstance();
								calendar.add(Calendar.HOUR_OF_DAY, -1);
								Date OneHourAgo = calendar.getTime();
								if(batchId.time.before(OneHourAgo))
									remoteBatchId_iterator.remove();
							}
							}
						}

					} catch (Exception ex) {
						logger.error("远程缓存定期清理批次ID失败", ex);
					}
				}
            	
            }, 0, 30, TimeUnit.MINUTES);
            cleanerPool = pool;
            }
            }
        } catch (Exception ex) {
            // Rethrown so getInstance or changeInstance logs it and leaves simple unchanged.
            throw ex;
        }
        
        for(YssException ex:exList){
            logger.error(ex.getMessage(),ex);
        }
    }

    private List<YssException> exList = new ArrayList<YssException>();
    
    /**
     * create cache instance
     *
     * @param c
     * @param cacheName
     * @param classLoader
     */
    private void instanceCache(Cache c, String cacheName,ClassLoader classLoader){
    	// Each cache loads on its own plain thread, so registerCache returns before any loading
    	// finishes and several caches load at once.
    	final String cache = cacheName;
    	final ClassLoader loader = classLoader;
    	final Cache cFinal= c;
        Runnable runThread = new Runnable() {
        	
			@Override
			public void run() {
				loadCache(cFinal,cache,loader);
			}
		};
		
		Thread thread = new Thread(runThread);
		thread.start();
    }

    /**
     * Implementation class name to cache. An entry is added only after loading succeeds, so a
     * class whose load failed is tried again on the next registerCache.
     */
    private Hashtable<String, BaseCache<?>> cachesMap = new Hashtable<String, BaseCache<?>>();
    
    /**
     * load cache
     *
     * @param cacheCfg
     * @param cacheClass
     * @param classLoader
     */
    private void loadCache(Cache cacheCfg,String cacheClass,ClassLoader classLoader) {
        Class<?> clazz = null;
        boolean isRemoteCache = false;
        BaseCache<?> ic = null;
        // Monitoring record for this load; it is built in the finally block whether the load
        // succeeds or fails.
        MonitorInfoBuilder builder = MonitorInfoBuilder.newInstance(MonitorType.CACHE);
        long beginTime = System.currentTimeMillis();
        
        Map<String, String> descInfo = new LinkedHashMap<String, String>();
        
        try {
        	Thread.sleep(1000);
            if (classLoader == null)
                clazz = Class.forName(cacheClass);
            else
                clazz = classLoader.loadClass(cacheClass);
            // The bundle label is the text after the first '[' in the loader's toString. Example:
            // "Loader[app.bundle]" gives "app.bundle]". Without a '[' the whole string is used,
            // and "null" is used when there is no loader.
            if(classLoader != null && classLoader.toString().split("\\[").length > 1)
            	descInfo.put("bundle", classLoader.toString().split("\\[")[1]);
            else
            	descInfo.put("bundle", String.valueOf(classLoader));
            descInfo.put("implClass", clazz.getName());
            // The class needs an accessible no-argument constructor and must extend BaseCache, or
            // the cast fails and the catch below records the error.
            ic =(BaseCache<?>) clazz.newInstance();
            ic.setIsRemote(cacheCfg.getIsRemote());
            isRemoteCache = ic.getIsRemote();
            descInfo.put("cacheName", ic.getCacheGroup().toString());
            descInfo.put("config", ic.getCacheCfg());
            
            // A remote load needs both the remote flag and RPC started. If the remote load fails,
            // the cache is marked invalid but is still registered below, so later messages can
            // refill it.
            if(cacheCfg.getIsRemote() && RpcConstants.RPC_CONFIG.isStartRpc()){
            	ic.setRemoteCacheValid(true);
            	try{
            		ic.loadDataRemotePublic();
            	}catch(YssRuntimeException ex){
            		ic.setRemoteCacheValid(false);
                    logger.info(new StringBuilder("远程缓存[").append(clazz == null ? cacheClass : clazz.getSimpleName()).append("]加载失败，可能是远程缓存生产者还未启动成功，生产者启动成功后会进行消息补偿，当前远程缓存不可用").toString(), ex);
            	}
            }else{
            	ic.loadDataPublic();
            }
            if(ic.getStatistic() == null){
            	descInfo.put("dataCount", "-");
            	descInfo.put("dataSize", "-");
            }else{
            	descInfo.put("dataCount", String.valueOf(ic.getStatistic().getN_CACHE_SIZE()));
            	descInfo.put("dataSize", Util.getPrintSize(ic.getStatistic().getN_MEMORY_STORE_SIZE()));
            }
            descInfo.put("costTime", String.valueOf(System.currentTimeMillis() - beginTime));
            // Reached only when loading did not throw, so a failed cache never appears in any of
            // the three maps.
            caches.put(ic.getCacheGroup(), ic);
            cachesMap.put(cacheClass, ic);
            List<String> list = ic.bindServiceNames();
            if (list != null) {
                for (String serviceId : list)
                    cacheBinds.put(serviceId, ic.getCacheGroup());
            }
            
            if(isRemoteCache)
            	logger.info(new StringBuilder("远程缓存[").append(clazz.getSimpleName()).append("]加载完成-----。").toString());
            else {
            	logger.info(new StringBuilder("缓存[").append(clazz.getSimpleName()).append("]加载完成-----。").toString());
            
            	// 本地缓存加载完成后通知远程端全量加载
            	CacheRefreshInfo info = new CacheRefreshInfo();
            	// The INIT notice covers the whole group: its ID list is empty, and sendToRemote
            	// turns INIT into a full (ALL) update.
            	info.setGroups(new CacheGroup[] { ic.getCacheGroup() });
            	info.setIdList(new ArrayList<String>());
            	info.setLoadBalaced(true);
            	info.setOper(CacheOper.INIT);
            	sendToRemote(info, ic.getCacheGroup());
            }
            builder.addNormalItem(clazz.getSimpleName(),  0, "", "", descInfo);
        } catch (Throwable ex) {
			builder.addErrorItem(clazz == null ? cacheClass : clazz.getSimpleName(), ex, descInfo);
        	if(isRemoteCache){
        		ic.setRemoteCacheValid(false);
                logger.info(new StringBuilder("远程缓存[").append(clazz == null ? cacheClass : clazz.getSimpleName()).append("]加载失败，当前远程缓存不可用").toString(), ex);
        	}
            else
                logger.info(new StringBuilder("缓存[").append(clazz == null ? cacheClass : clazz.getSimpleName()).append("]加载失败。").toString(), ex);
		}finally{
        	builder.build();
        }
    }
    

    
    /**
     * 获取缓存
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseCache<?>> T getCache(CacheGroup group) {
        // Returns null for a group that is not loaded; the cast is unchecked, so the wrong T fails
        // at the caller.
        return (T) caches.get(group);
    }

    /**
     * do message
     *
     * @param msg
     */
    public void doMessage(String msg) {
        CacheRefreshInfo info = JsonUtil.toBean(msg, CacheRefreshInfo.class);
        CacheGroup[] groups = info.getGroups();
        
        List<CacheGroup> groupNeedRefresh = new ArrayList<CacheGroup>();
        //过滤掉类型不匹配的更新
        for (int i = 0; i < groups.length && i <= 1; i++) {
			if(!caches.containsKey(groups[i]))
				continue;
			
			BaseCache<?> cacheTemp = caches.get(groups[i]);
			/**
			 * 区分远程和本地的推送消息，只处理与缓存类型一致的消息
			 */
			if(cacheTemp.getIsRemote() != info.isRemote()){
				logger.debug(new StringBuilder("缓存[").append(groups[i])
						.append("]->类型：").append(cacheTemp.getIsRemote() ? "远程" : "本地")
						.append("，收到缓存刷新消息->类型：").append(info.isRemote() ? "远程" : "本地")
						.append(",类型不匹配，不消费该消息，忽略....").toString());
				continue;
			}
			groupNeedRefresh.add(groups[i]);
		}
        
        if (CollectionUtils.isEmpty(groupNeedRefresh))
        	return;
        
        // The message is rewritten with the kept groups only, so updateFromSub and the client
        // topic never see a dropped group.
        info.setGroups(groupNeedRefresh.toArray(new CacheGroup[0]));
        msg = JsonUtil.toString(info);
        
        //负载均衡的消息不加锁，直接更新
        boolean hasLoadBlance = false;
        hasLoadBlance = info.isLoadBalaced();
        // Locks are taken on the original group array, not the filtered one, and each message runs
        // initLocks again so groups that appeared since the last message get a lock.
        if( !hasLoadBlance ){   //多group的消息，一次性全锁住或不处理
            //每次都需要重新register，及时发现新的缓存
            initLocks(groups);
            boolean islocked = false;
            try {
                // If any of the locks cannot be had within 3 seconds, the message is dropped
                // whole: nothing is updated or forwarded.
                islocked = lockCaches(groups);
                if (!islocked) {
                    for (int i = 0; i < groups.length && i <= 1; i++) {
                        logger.info(new StringBuilder(groups[i]
                                .toString()).append("没有获取到锁，丢弃该消息")
                                .toString());
                    }
                    return;
                }
                updateFromSub(msg);
            } catch (Exception e) {
                logger.error("更新缓存失败："+ e.getMessage(), e);
            } finally {
                // 不管更新成功与否，都要释放锁
                if (islocked)
                    unlockCaches(groups);
            }
        }else{
            try {
                updateFromSub(msg);
            } catch (Exception e) {
                logger.error("更新缓存失败：" + e.getMessage(), e);
            }
        }
        
        try{
            // Runs even when updateFromSub threw, since that exception is caught above; it is
            // skipped only when the locks were not obtained.
            sendToClient(msg);
        }catch(Exception e){
            logger.error("往客户端发生缓存消息失败：" + e.getMessage());
        }
        
        //再往远程端发送一份消息
        for (int i = 0; i < groups.length && i <= 1; i++) {
        	//只有本地消息才需要双刷远程
			if (info.isRemote())
				continue;

			sendToRemote(info, groups[i]);
		}
    }
    
    /**
     * 更新后，双刷远程
     *
     * @param info
     */
    private void sendToRemote(CacheRefreshInfo info,CacheGroup group){
    	// Without RPC nothing is sent. The copy is marked remote, and its update type comes from
    	// the operation: DEL gives ID_DEL, AUDIT gives ID_UPD, INIT gives ALL, and any other
    	// operation, null included, gives TIMESTAMP. Failures are logged, not thrown.
    	try{
    		//不启动rpc的服务不允许发生远程消息
    		if(!RpcConstants.RPC_CONFIG.isStartRpc())
    			return;
    		
    		CacheRefreshInfo infoClone = new CacheRefreshInfo();
    		infoClone.setGroups(info.getGroups());
    		infoClone.setIdList(info.getIdList());
    		infoClone.setLoadBalaced(info.isLoadBalaced());
    		infoClone.setOper(info.getOper());
    		infoClone.setRemote(true);
    		infoClone.setBatchId(info.getBatchId());
    		
    		
    		//根据操作类型确定远程缓存的更新方式
    		CacheUpdate updateType = info.getUpdateType();
    		if(infoClone.getOper() == CacheOper.DEL)
    			updateType = CacheUpdate.ID_DEL;
    		else if(infoClone.getOper() == CacheOper.AUDIT)
    			updateType = CacheUpdate.ID_UPD;
    		else if(infoClone.getOper() == CacheOper.INIT)
    			updateType = CacheUpdate.ALL;
    		else
    			updateType = CacheUpdate.TIMESTAMP;
    		
    		infoClone.setUpdateType(updateType);
    		//将缓存更新消息发送消息到远程缓存topic
    		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.REMOTECACHE);
			List<String> msgList = new ArrayList<String>();
			msgList.add(JsonUtil.toString(infoClone));
    		req.setMsgs(msgList);
    		getIProducer().produceMsg(req);
    		logger.info(new StringBuilder("缓存[").append(group).append("]远程缓存同步消息发送完成。").toString());
    	}catch(Exception ex){
    		logger.error("远程缓存刷新通知消息发送失败!!!", ex);
    	}
    }
    
    /**
     * init openate locks
     *
     * @param groups
     */
    private void initLocks(CacheGroup[] groups){
        // The instance lock makes the check-then-put atomic, so two concurrent messages cannot
        // each install a different lock for the same group.
        synchronized (this) {
            for (int i = 0; i < groups.length && i <= 1; i++) {
                if (!msgLocks.containsKey(groups[i])){
                    msgLocks.put(groups[i], new ReentrantLock());
                }
            }
        }
    }

    /**
     * lock caches
     *
     * @param groups
     * @return
     */
    private boolean lockCaches(CacheGroup[] groups){
        // All-or-nothing: if the lock at index i is missing or times out, locks 0..i-1 are
        // released. Example: groups [A, B] with A taken and B busy for 3 seconds releases A and
        // returns false.
        for (int i = 0; i < groups.length && i <= 1; i++) {
            try {
                if (!msgLocks.containsKey(groups[i])
                        || !msgLocks.get(groups[i]).tryLock(3000,
                                TimeUnit.MILLISECONDS)) {
                    for (int j = 0; j < i; j++)
                        msgLocks.get(groups[j]).unlock();
                    return false;
                }
            } catch (InterruptedException e) {
                // 恢复线程的中断标志
                Thread.currentThread().interrupt();
                for (int j = 0; j < i; j++)
                    msgLocks.get(groups[j]).unlock();
                return false;
            }
        }

        return true;
    }

    /**
     * unlock caches
     *
     * @param groups
     */
    private void unlockCaches(CacheGroup[] groups){
        // Called only after lockCaches returned true, so this thread holds every lock it releases
        // here.
        for (int i = 0; i < groups.length && i <= 1; i++) {
            if (msgLocks.containsKey(groups[i])) {
                msgLocks.get(groups[i]).unlock();
            }
        }
    }

    /**
     * update cache from sub
     *
     * @param message
     */
    public void updateFromSub(String message) {
        // The batch ID must be non-null, because intern is called on it.
        CacheRefreshInfo info = JsonUtil.toBean(message, CacheRefreshInfo.class);
        CacheGroup[] groups = info.getGroups();
        
        boolean isRemote = info.isRemote();

        RemoteCacheBatch remoteCacheBatch = new RemoteCacheBatch(info.getBatchId());
		// Messages with equal batch ID text share one interned lock, so their check-and-record
		// runs one at a time. Only remote messages are skipped as repeats, but every batch ID is
		// recorded below.
		synchronized (info.getBatchId().intern()) {
			if (isRemote && remoteBatchId.contains(remoteCacheBatch)) {
				logger.info(new StringBuilder("远程缓存刷新批次ID：").append(info.getBatchId())
						.append("已经消费过，本次忽略...").toString());
				return;
			}
			
			// Only the first and, if present, the second group are applied; remote messages go to
			// updateRemote, local ones to update, and either way the cache's update count goes up.
			if (caches.containsKey(groups[0])) {
				ICacheUpdateListener listener = caches.get(groups[0]);
				if (listener != null) {
					if (isRemote)
						listener.updateRemote(info);
					else {
						listener.update(info);
						logger.info(new StringBuilder("CACHE日志：刷新了缓存")
								.append(groups[0].name()).toString());
					}
					listener.incrementAndGetUpdateCount();
				}
			}

			if (groups.length > 1 && caches.containsKey(groups[1])) {
				ICacheUpdateListener listener = caches.get(groups[1]);
				if (listener != null) {
					if (isRemote)
						listener.updateRemote(info);
					else {
						listener.update(info);
						logger.info(new StringBuilder("CACHE日志：刷新了缓存")
								.append(groups[1].name()).toString());
					}
					listener.incrementAndGetUpdateCount();
				}
			}
			
			// Recorded only when neither listener threw; an exception leaves the batch unrecorded,
			// so a retry with the same ID is applied.
			remoteBatchId.add(remoteCacheBatch);
		}
    }
    
    /**
     * 获取当前已经加载的缓存分组
     * 
     * @return
     */
    public List<CacheGroup> getCacheGroups()
    {
    	// A copy, so callers can change the list without touching the registry.
    	Set<CacheGroup> set = caches.keySet();
    	return new ArrayList<CacheGroup>(set);
    }
    
    /**
     * 按ID刷新分组缓存。
     */
    public String refreshByIds(String groupName,List<String> idList){
        return refreshByIds(groupName,idList,null);
    }
    
    /**
     * 按ID和操作类型刷新分组缓存。
     */
    public String refreshByIds(String groupName,List<String> idList,String operType){
        // The group and operation names are converted outside the try, so an unknown name's
        // exception reaches the caller. A null or empty ID list leaves the ID list unset.
        // Publishing errors are only logged, and the result is always an empty string.
        CacheGroup[] groups = new CacheGroup[]{CacheGroup.valueOf(groupName)};
        CacheRefreshInfo info = new CacheRefreshInfo();
        if (idList != null && idList.size() != 0)
            info.setIdList(idList);
        if (!StringUtil.IsNullOrEmptyT(operType)) {
            CacheOper oper = CacheOper.valueOf(operType);
            if (oper != null)
                info.setOper(oper);
        }
        info.setGroups(groups);
        try{
            if(cachPublisher == null){
                cachPublisher = YssServiceFactory.getInstance().createService(ICachePublisher.class);
            }
            cachPublisher.send(info);
        }catch(Exception e){
            logger.error("发送缓存信息失败：", e);
        }
        return "";
    }
    
    /**
     * 刷新整个分组缓存。
     */
    public String refresh(String groupName){
        // Passes no ID list, so the message asks for the whole group.
        return this.refreshByIds(groupName, null);
    }
    
    /**
     * 全量刷新指定分组的缓存，每个缓存在单独的线程中刷新
     *
     * @param groups
     */
    public final void refreshAll(List<String> groups){
        // Groups match by their toString; each matching cache refreshes on a new thread, and this
        // method returns without waiting for them.
        if (CollectionUtils.isEmpty(groups))
            return;
        for (Map.Entry<CacheGroup, BaseCache<?>> entry : caches.entrySet()) {
            final BaseCache<?> cache = entry.getValue();
            if (groups.contains(entry.getKey().toString())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        cache.refreshAll();
                    }
                }).start();
            }
        }
    }
    
    /**
     * registerCache
     *
     * @param ehcache
     * @param classLoader
     */
    public void registerCache(Ehcache ehcache,ClassLoader classLoader){
        // The whole configuration goes to the loader first. Then each cache with a bootstrap
        // factory is loaded from the class named in its properties; example:
        // "cacheClass=com.x.FooCache" gives "com.x.FooCache". Classes already in cachesMap are
        // skipped.
        loader.registerCache(ehcache);
        List<Cache> clist = ehcache.getCache();
        for(int i=0,len=clist.size();i<len;i++){
            Cache c = clist.get(i);
            BootstrapCacheLoaderFactory factory = c.getBootstrapCacheLoaderFactory();
            if(factory != null){
                String name = factory.getProperties().replace("cacheClass=", "");
                if(!cachesMap.containsKey(name)){
                    instanceCache(c, name,classLoader);
                }
            }
        }
    }
    
    /**
     * removeCache
     * 
     * @param ehcache
     */
    public void removeCache(Ehcache ehcache){
        // Only the class map and the loader are changed; the group map and service bindings keep
        // the instance, so getCache still returns it.
        List<Cache> clist = ehcache.getCache();
        for(int i=0,len=clist.size();i<len;i++){
            Cache c = clist.get(i);
            BootstrapCacheLoaderFactory factory = c.getBootstrapCacheLoaderFactory();
            if(factory != null){
                String name = factory.getProperties().replace("cacheClass=", "");
                if(cachesMap.containsKey(name)){
                    cachesMap.remove(name);
                    loader.removeCache(c.getName());
                }
            }
        }
    }

    /**
     * removeAll,
     */
    public void removeAll(){
        // Like removeCache, this leaves the group map and service bindings untouched.
        cachesMap.clear();
        loader.removeAll();
    }

    /**
     * sendToClient
     *
     * @param message
     */
    private void sendToClient(String message) {
        // Any failure, including a null producer, is caught and logged, so doMessage continues on
        // to the remote sends.
        try {
        	ProducerReqInfo req = new ProducerReqInfo(TopicConstants.CLIENTCACHE);
			List<String> msgList = new ArrayList<String>();
			msgList.add(message);
    		req.setMsgs(msgList);
    		getIProducer().produceMsg(req);
        } catch (Exception ex) {
            logger.error(new StringBuilder("缓存刷新通知者创建失败：").append(ex.getMessage()).toString(), ex);
        }
    }
}
