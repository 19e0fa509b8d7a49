/*
 * Returns every cache statistic as a typed list. It delegates to the ICacheMonitorClientService
 * obtained from the service factory and chooses distributed or single-node collection from the RPC
 * flag, as queryByCondition does. An empty parameter map is passed, so no server or cache-group
 * filter applies. The BasePojo rows that come back are cast back to CacheStatistic, and any
 * failure is logged and rethrown.
 */
package com.brabelor.fast.doctor.cachemonitor.service.impl;

import com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorClientService;
import com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorRestfulService;
import com.brabelor.framework.api.cache.assist.CacheStatistic;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheMonitorRestfulService implements ICacheMonitorRestfulService {
    private Logger log = LogManager.getLogger(CacheMonitorRestfulService.class);



    /* (non-Javadoc)
     * @see com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorRestfulService#getAllCacheStatistics()
     */
    public List<CacheStatistic> getAllCacheStatistics() throws Exception{
        boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
		List<CacheStatistic> result = null;
        List<BasePojo> resultBasePojo = new ArrayList<BasePojo>();
		try {
			if(isStartRpc) {
				// With an empty map, C_SERVER is absent, so every node is walked and C_CACHE_GROUP
				// reaches each server service as null. The distributed result also contains one
				// root row per node.
				resultBasePojo = YssServiceFactory.getInstance().createService(ICacheMonitorClientService.class).getStatisticsByDistributed(new HashMap<>());
			}else {
				resultBasePojo = YssServiceFactory.getInstance().createService(ICacheMonitorClientService.class).getStatisticsBySingleNode(new HashMap<>());
			}
	        result =  convertBasePojos2List(resultBasePojo);
		} catch (Exception e) {
            log.error("RESTful getAllCacheStatistics 调用失败："+ e.getMessage(),e);
			throw e;
		}
        
        return result;
    }
    
    /**
     * The cast holds for the rows the client service returns, because its statistics and root rows
     * are all CacheStatistic instances. A row of any other BasePojo type would throw
     * ClassCastException here.
     */
    private List<CacheStatistic> convertBasePojos2List(List<BasePojo> list){
        List<CacheStatistic> result= new ArrayList<CacheStatistic>();
        for(BasePojo pojo:list){
            result.add((CacheStatistic) pojo);
        }
        return result;
    }
    
}
