/*
 * Exposes the cache manager and cache refresh services by forwarding each call, unchanged, to the
 * process-wide CacheManager instance. All cache state and refresh logic therefore live in that
 * single instance, and any number of these objects share it.
 */
package com.brabelor.fast.cache;

import com.brabelor.framework.api.cache.ICacheManager;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;

import java.util.HashMap;
import java.util.List;

public class CacheManagerImpl implements ICacheManager, ICacheRefreshDataService {
    public HashMap<String, String> getConvertMapBySvcId(String serviceID,List<String> lstKey)
    {
        return CacheManager.getInstance().getConvertMapBySvcId(serviceID,lstKey);
    }

    
    /**
     * T is inferred from the caller's assignment, and this method does no type check of its own.
     */
    public <T extends BaseCache<?>> T getCache(CacheGroup group) {
        return CacheManager.getInstance().getCache(group);
    }

    
    public void updateFromSub(String message) {
        CacheManager.getInstance().updateFromSub(message);
    }

    
    public List<CacheGroup> getCacheGroups() {
        return CacheManager.getInstance().getCacheGroups();        
    }

    
    public String refresh(String groupName) {
        return CacheManager.getInstance().refresh(groupName);
    }

    
    public void registerCache(Ehcache ehcache, ClassLoader classLoader) {
        CacheManager.getInstance().registerCache(ehcache,classLoader);
    }

    
    public void removeCache(Ehcache ehcache) {
        CacheManager.getInstance().removeCache(ehcache);
    }

    
    public void removeAll() {
        CacheManager.getInstance().removeAll();
    }


	/**
	 * The two overrides fulfil the refresh-data service contract. refreshByIds passes the group,
	 * id list and operation type straight through and returns whatever text CacheManager produces.
	 */
	@Override
	public String refreshByIds(String cacheGroup, List<String> idList, String operType) {
		return CacheManager.getInstance().refreshByIds(cacheGroup,idList,operType);
	}


	@Override
	public void refreshAll(List<String> groups) {
		CacheManager.getInstance().refreshAll(groups);
	}



}
