/*
 * Keeps an in-memory copy of the function list, keyed by function code, in two maps inherited from
 * BaseCache: mapT holds the SysFun objects and keyMap holds their names. Data comes from
 * IFunDataService.updateByTimestamp, and each load stores the timestamp it returns for the next
 * call. A full reload runs under the write lock through update, list reads take the read lock, and
 * loadDataByIds refreshes only the listed codes.
 */
package com.brabelor.fast.systemmanager.sysfun.cache;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SysFunCache extends BaseCache<SysFun>
{
    
    public CacheGroup getCacheGroup()
    {
        return CacheGroup.SYSFUN;
    }
    
    public List<String> bindServiceNames()
    {
        List<String> list = new ArrayList<String>();
        
        list.add(IFunDataService.class.getSimpleName());
        
        return list;
    }
    
    @Override
    protected void loadData()
    {
        
        IFunDataService funDataService = YssServiceFactory.getInstance()
                .getSingletonService(IFunDataService.class);
        CacheData cacheData = funDataService.updateByTimestamp(getTimestamp());
        setTimestamp(cacheData.getTimestamp());
        List<SysFun> funList = cacheData2List(cacheData.getDataList(), SysFun.class);
        
        // Both maps are emptied before refilling, so a function absent from the latest result
        // drops out of the cache.
        mapT.clear();
        keyMap.clear();
        
        for (SysFun function : funList)
        {
            mapT.put(function.getC_FUN_CODE(), function);
            keyMap.put(function.getC_FUN_CODE(), function.getC_FUN_NAME());
        }
        
    }
    
    @Override
    public List<SysFun> getCacheList()
    {
        List<SysFun> list = new ArrayList<SysFun>();
        
        rwl.readLock();
        try
        {
            list = mapT.getAllValues();
        }
        finally
        {
            rwl.readUnLock();
        }
        
        return list;
    }
    
    @Override
    public void update(CacheRefreshInfo option)
    {
        // The write lock keeps readers in getCacheList from seeing the maps while they are cleared
        // and refilled.
        rwl.writeLock();
        try
        {
            loadData();
        }
        finally
        {
            rwl.writeUnLock();
        }
        
    }
    
    @Override
    protected void loadDataByIds(String ids)
    {
        if (StringUtil.IsNullOrEmpty(ids))
        {
            return;
        }
        // For ids "F1,F2" the list is [F1, F2]; each code is matched exactly, with no trimming, so
        // "F1, F2" would look for " F2".
        List<String> idList = Arrays.asList(ids.split(","));
        try
        {
            // 查询数据
            IFunDataService userPostService = YssServiceFactory.getInstance()
                    .getSingletonService(IFunDataService.class);
            CacheData cacheData = userPostService.updateByTimestamp(getTimestamp());
            setTimestamp(cacheData.getTimestamp());
            List<SysFun> dataList = cacheData2List(cacheData.getDataList(), SysFun.class);
            // 清除对应缓存数据
            for (SysFun tData : getCacheList())
            {
                // Cached entries for the listed codes are removed first, so a listed code that the
                // service no longer returns ends up absent. For example, with [F1, F2] and only F1
                // fetched, F2 is dropped and F1 is put back.
                if (idList.contains(tData.getC_FUN_CODE()))
                {
                    mapT.remove(tData.getC_FUN_CODE());
                    keyMap.remove(tData.getC_FUN_CODE());
                }
            }
            // 添加数据，更新缓存
            for (SysFun tData : dataList)
            {
                if (idList.contains(tData.getC_FUN_CODE()))
                {
                    mapT.put(tData.getC_FUN_CODE(), tData);
                    keyMap.put(tData.getC_FUN_CODE(), tData.getC_FUN_NAME());
                }
            }
            
        }
        catch (Exception e)
        {
            // Failures are only logged; the cache keeps whatever state it reached, including a
            // timestamp already stored or removals already made.
            logger.error(e.getMessage());
        }
    }
    
    @Override
    public SysFun getCacheByKey(String key)
    {
        // Looks up by function code, the same key used when loading.
        return mapT.get(key);
    }
    
    @Override
    protected String getCacheDataCode(BasePojo t)
    {
        return null;
    }
    
}
