/*
 * Serves the cache manager operations through the REST controller base class. Each method unpacks
 * its request object, if it has one, passes the fields to the ICacheManager service supplied by
 * getService, and returns that service's result unchanged.
 */
package com.brabelor.fast.cache.controller.impl;

import com.brabelor.framework.api.cache.ICacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
import com.brabelor.framework.api.cache.controller.ICacheManagerController;
import com.brabelor.framework.api.cache.vo.ListConvertMapVo;
import com.brabelor.framework.api.cache.vo.QueryRefreshByIdsVo;
import com.brabelor.framework.api.cache.vo.UpdateRegisterCacheVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class CacheManagerControllerImpl extends AbstractBaseController<ICacheManager> implements ICacheManagerController {
    /**
     * Only serviceID and lstKey are read from the request object. A null vo throws a
     * NullPointerException here, before the service is reached.
     */
    public HashMap<String,String> getConvertMapBySvcId(ListConvertMapVo vo){
       return this.getService().getConvertMapBySvcId(vo.getServiceID(),vo.getLstKey());    
    }
    public void updateFromSub(String message){
        this.getService().updateFromSub(message);        
    }
    public List<CacheGroup> getCacheGroups(){
        return this.getService().getCacheGroups();        
    }
    public String refresh(String groupName){
        return this.getService().refresh(groupName);        
    }
    /**
     * The cache definition and its class loader both arrive inside the request object.
     */
    public void registerCache(UpdateRegisterCacheVo vo){
        this.getService().registerCache(vo.getEhcache(),vo.getClassLoader());  
    }
    public void removeCache(Ehcache ehcache){
        this.getService().removeCache(ehcache);        
    }
    public void removeAll(){
        this.getService().removeAll();        
    }
	@Override
	public String refreshByIds(QueryRefreshByIdsVo vo) {

		// Group, id list and operation type are taken from the request object in that order to
		// match the service signature.
		return this.getService().refreshByIds(vo.getCacheGroup(),vo.getIdList(),vo.getOperType());
	}
	@Override
	public void refreshAll(List<String> groups) {
		this.getService().refreshAll(groups);
	}
     
    
}
