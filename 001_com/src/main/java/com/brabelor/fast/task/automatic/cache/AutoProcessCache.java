/*
 * Caches process configurations (AutoProcess) under two kinds of key: the versioned process code,
 * and "PROCNOV-" plus the code without version, which holds the process flagged as latest.
 * loadData fills both keys for each available process. getCacheByKey reads under the read lock,
 * loads a missing key through update(String), and returns a copy made with BeanUtil.copyProperties
 * rather than the cached object. Refreshes through update(CacheRefreshInfo) drop matching entries
 * and reload them by id, and loadDataByIds sends each id to the versioned or latest-version query
 * by its prefix.
 */
package com.brabelor.fast.task.automatic.cache;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.BeanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutoProcessCache extends BaseCache<AutoProcess> {

	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.AUTOPRPCESS;
	}

	@Override
	public List<String> bindServiceNames() {
		List<String> list = new ArrayList<String>();
		// Binds the cache to the automatic service and the process service by their simple class
		// names.
		list.add(IAutomaticService.class.getSimpleName());
        list.add(IAutomaticProcessService.class.getSimpleName());
		return list;
	}

	@Override
	protected void loadData() {
		try {
			IAutomaticProcessService automaticProcessService= YssServiceFactory.getInstance().getSingletonService(IAutomaticProcessService.class);
			List<AutoProcess> lstData = automaticProcessService.queryAvailableProcesses();
			// With no available process the cache is left as it is.
			if (null == lstData || lstData.isEmpty()) {
				return;
			}
			for(AutoProcess autoProcess : lstData){
	            // Each process gives one id string with two keys, e.g. code P1 with no-version
	            // code P gives "P1,PROCNOV-P", so both the versioned entry and the latest-flag
	            // entry are loaded.
	            loadDataByIds(autoProcess.getProcessCode()+ "," + "PROCNOV-"+autoProcess.getC_PROCESS_CODE_NOVERSION());
			}
		} catch (Exception e) {
			// A failure stops loading the remaining processes, keeps entries already loaded, and
			// logs only the message.
			logger.error(e.getMessage());
		}
	}
	
	/**
	 * 取得缓存中的对象列表
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<AutoProcess> getCacheList() {
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		rwl.readLock();
        try {
            list = mapT.getAllValues();
        } finally {
            rwl.readUnLock();
        }
        return list;
	}
	
	/**
	 * 根据缓存key获取一条数据的克隆
	 * @param key
	 * @return
	 */
	public AutoProcess getCacheByKey(String key){
		// On a miss the key is loaded under the write lock and read again; any lookup exception is
		// logged and gives null.
		AutoProcess result = null;
		AutoProcess resultClone = null;
		try {
			rwl.readLock();
            try {
                result = mapT.get(key);
            } finally {
                rwl.readUnLock();
            }
            //如果缓存中没有命中key，更新缓存，再取一次
			if (null == result) {
				update(key);
				rwl.readLock();
	            try {
	            	result = mapT.get(key);
	            } finally {
	                rwl.readUnLock();
	            }
			}
		} catch (Exception e) {
			this.logger.log("流程缓存获取出错！" + key, e);
		}
		try {
			if(null!=result){
				// The fresh object is assigned before copying, so if copying throws, the error is
				// logged and the object is returned as far as it was filled.
				resultClone = new AutoProcess();
				BeanUtil.copyProperties(resultClone, result);
			}
		} catch (Exception ex) {
			this.logger.log("流程缓存克隆出错！", ex);
		}
		return resultClone;
	}

	public  void update(CacheRefreshInfo info) {
        rwl.writeLock();
        try {
            // Entries whose pojo id is in the refresh list are removed from all four maps before
            // the reload; an empty list does nothing.
            if (info.getIdList() != null && info.getIdList().size() > 0) {
	                for (String t: mapT.getAllKeys()) {
	                    if(info.getIdList().contains(((BasePojo)mapT.get(t)).getId())){
	                        idMap.remove(((BasePojo)mapT.get(t)).getId());
	                        mapT.remove(t);
	                        keyMap.remove(t);
	                        newIdMap.remove(t);
	                    }
	                }
                // The same ids are then queried again by loadDataByIds, as process codes or as
                // PROCNOV- keys.
                loadDataByIds(StringUtil.join(info.getIdList(), ","));
            } else if (null == info.getIdList()) {
                // A null list only clears mapT; entries return one by one as getCacheByKey misses
                // them.
                loadDataByIds("all");
            }
        } catch (Exception e) {
            logger.log("缓存"+ info.getGroups()[0] +"更新失败："+ e.getMessage() ,e);
        } finally {
            rwl.writeUnLock();
        }
	}
	
	private void update(String key){
		rwl.writeLock();
        try {
        	if(!StringUtil.IsNullOrEmpty(key) && key.startsWith("PROCNOV-")){//处理不分版本的情况
        		// Takes the text after the first dash, e.g. "PROCNOV-A-B" gives "A-B", since the
        		// prefix holds the first dash.
        		String prcoCodeNoVer = key.substring(key.indexOf("-") + 1);
        		updateNoversionLastFlagPrcess(prcoCodeNoVer);
        	}
        	else{
        		IAutomaticService automaticService = YssServiceFactory.getInstance()
    					.createService(IAutomaticService.class);
    			AutoProcess autoProcess = automaticService.queryProcessConfigWithTaskDetailByProcessCode(key);
    			if(autoProcess != null){
    				// Stored under the process code the query returns, not under the key passed
    				// in.
    				mapT.put(autoProcess.getProcessCode(), autoProcess);
    			}
        	}
        }finally {
        	rwl.writeUnLock();
        }
	}
	
	/**
	 *  更新不分版本的流程缓存
	 * @param processNoversion
	 */
	private void updateNoversionLastFlagPrcess(String processNoversion){
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		AutoProcess autoProcess = automaticService.queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(processNoversion );
		if(autoProcess != null){
			// Stored under the prefixed key, which is the key getCacheByKey reads again.
			mapT.put("PROCNOV-" + processNoversion, autoProcess);
		}
	}
	
	@SuppressWarnings("unused")
	protected void loadDataByIds(String ids) {
		// "all" in any letter case only clears the map and reloads nothing.
		if("all".equalsIgnoreCase(ids)){
			mapT.clear();
			return;
		}else{
			List<String> idList = Arrays.asList(ids.split(","));
			for (String id : idList) {
				// Each id is removed first, so an id whose query returns null ends up absent from
				// the cache.
				mapT.remove(id);
				IAutomaticService automaticService =
						YssServiceFactory.getInstance().getSingletonService(IAutomaticService.class);
				/**分版本和不分版本的处理方式不一样 区分后分别处理*/
				if(id.startsWith("PROCNOV-")){
					String prcoCodeNoVer = id.substring(id.indexOf("-") + 1);
					AutoProcess autoProcess = automaticService.queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(prcoCodeNoVer);
					if(autoProcess != null){
						mapT.remove(id);
						mapT.put(id, autoProcess);
					}
				}
				else {
					AutoProcess ojbAutoProcess = automaticService.queryProcessConfigWithTaskDetailByProcessCode(id);
					if(ojbAutoProcess != null){
						// Keyed by the returned process code, as in update(String).
						mapT.remove(ojbAutoProcess.getProcessCode());
						mapT.put(ojbAutoProcess.getProcessCode(), ojbAutoProcess);
					}	
				}
			}
		}
	}

	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return null;
	}

}
