/*
 * Caches SafeData records keyed by C_FUN_CODE in the SAFEDATA group, bound to
 * ISafeDataDataService. loadData fetches records by the stored timestamp, saves the returned
 * timestamp and fills mapT, keyMap and newIdMap; update reloads one key under the write lock.
 * Reading several keys or the whole list takes the read lock.
 */
package com.brabelor.fast.systemmanager.support.safedata.cache;

import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存安全数据表
 */

public class SafeDataCache extends BaseCache<SafeData> {
	
	private ISafeDataDataService caDataService=null;

	@Override
	protected void loadData() {
		caDataService=YssServiceFactory.getInstance().getSingletonService(ISafeDataDataService.class);
		//获取缓存对象
		CacheData data=caDataService.updateByTimestamp(getTimestamp());
		// The returned timestamp is what the next loadData passes to updateByTimestamp.
		setTimestamp(data.getTimestamp());
		List<SafeData> lstCa=this.cacheData2List(data.getDataList(),SafeData.class);
		for(SafeData sd : lstCa) {
			// A record whose code is already present replaces the earlier entry; newIdMap maps
			// each id back to that code.
			mapT.put(sd.getC_FUN_CODE(),sd);
			keyMap.put(sd.getC_FUN_CODE(), sd.getC_FUN_CODE());
			newIdMap.put(sd.getId(), sd.getC_FUN_CODE());
		}
	}
	
	/**
	 * A key the service does not find leaves the cache unchanged; only mapT is filled here, not
	 * keyMap or newIdMap.
	 */
	private void loadData(String key) {
		caDataService=YssServiceFactory.getInstance().createService(ISafeDataDataService.class);
		//获取缓存对象
		SafeData sd=(SafeData)caDataService.getDataByCode(key);
		if (sd!=null){
			mapT.put(sd.getC_FUN_CODE(), sd);
		}
	}
	
	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.SAFEDATA;
	}

	@Override
	protected void loadDataByIds(String ids) {
	}

	@Override
	public List<String> bindServiceNames() {
		List<String> list=new ArrayList<String>();
		list.add(ISafeDataDataService.class.getSimpleName());
		return list;
	}
	
	private void update(String key) {
		rwl.writeLock();
		try {
			loadData(key);
		}finally {
			rwl.writeUnLock();
		}
	}

	@Override
	public SafeData getCacheByKey(String key) {
		// Returns null for an unknown key; this lookup does not take the read lock.
		if(mapT.containsKey(key)==false) return null;
		return mapT.get(key);
	}

	@Override
	public List<SafeData> getCacheByKeys(String[] keys) {
		List<SafeData> list=new ArrayList<SafeData>();
		SafeData ca=null;
		rwl.readLock();
		try {
			// Keys with no entry are skipped, so the result can be shorter than keys.
			for(String key : keys) {
				ca=mapT.get(key);
				if(ca!=null) {
					list.add(ca);
				}
			}
		}finally {
			rwl.readUnLock();
		}
		return list;
	}

	@Override
	public List<SafeData> getCacheList() {
		List<SafeData> list=new ArrayList<SafeData>();
		rwl.readLock();
		try {
			list=mapT.getAllValues();
		}finally {
			rwl.readUnLock();
		}
		return list;
	}
	
	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return ((SafeData)pojo).getC_FUN_CODE();
	}


}
