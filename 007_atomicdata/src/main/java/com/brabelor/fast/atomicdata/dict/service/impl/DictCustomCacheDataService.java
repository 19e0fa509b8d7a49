/*
 * Serves custom dictionary entries from the FAST_VOC_DICT_CUSTOM cache group without touching the
 * database. Every method that reads data goes through getCache, which fetches the cache from
 * CacheManager on first use and reuses it afterwards. Key maps are built either from the cache's
 * full key map or from its per-type list. reloadCache asks the cache to reload its data.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.support.dict.cache.DictCustomCache;
import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomCacheDataService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

public class DictCustomCacheDataService implements IDictCustomCacheDataService {
    
    /**
     * Null until the first getCache call.
     */
    private DictCustomCache vocCache = null;

    public DictCustomCache getCache(){
        if(vocCache==null){
            vocCache=CacheManager.getInstance().getCache(CacheGroup.FAST_VOC_DICT_CUSTOM);
        }
        return vocCache;
    }
    

    @Override
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        return getCache().getKeyConvertMap();
    }

    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        // Keeps only requested keys present in the full map: missing keys are skipped and repeated
        // keys collapse. Example: full map {A:x, B:y} with keys [A, C, A] gives {A:x}. A null list
        // fails with NullPointerException in the loop.
        HashMap<String, String> mapAll=getCache().getKeyConvertMap();
        HashMap<String, String> map=new HashMap<String, String>();
        for(String key:listKey){
            if(mapAll.containsKey(key)){
                map.put(key, mapAll.get(key));
            }
        }
        return map;
    }
    
    @Override
    public HashMap<String, String> getKeyConvertMap(String type){
        HashMap<String, String> map = new HashMap<String, String>();
        // Maps each entry's code to its value for the given type; when two entries share a code,
        // the later one in the list wins.
        List<DictCustom> list=getCache().getDataDictListByType(type);
        for(DictCustom dict:list)
            map.put(dict.getC_DICT_CODE(), dict.getC_DICT_VALUE());
        return map;
    }
    
    @Override
    public <K extends BasePojo> List<K> getDataList() throws ServiceException {
        return getCache().getCacheList();
    }

    @Override
    public QueryRes getDataListRes() throws ServiceException {
        return null;
    }

    @Override
    public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
        // The cast is unchecked, so a K that does not match the cached type fails with
        // ClassCastException at the caller's assignment.
        return (K) getCache().getCacheByKey(dataCode);
    }

    public String getMenuId() {
        return null;
    }

    public void setMenuId(String menuId) {

    }

    @Override
    public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
        return (K) getCache().getCacheByKey(pojoCode);
    }

    @Override
    public <K extends BasePojo> List<K> getDataListByTypes(String[] types)
            throws ServiceException {
      
        return null;
    }

    @Override
    public QueryRes getQueryResByTypes(String[] types)
            throws ServiceException {
        return null;
    }

    @Override
    public <K extends BasePojo> List<K> getDataListByKeys(String[] keys)
            throws ServiceException {
        return null;
    }

    @Override
    public QueryRes getQueryResByKeys(String[] keys)
            throws ServiceException {
        return null;
    }

    @Override
    public CacheData updateByTimestamp(String timestamp) {
        return null;
    }

    @Override
    public <T extends BasePojo> List<T> queryByIds(String ids) {
        return null;
    }

    public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz)
            throws ServiceException {
        return null;
    }

    @Override
    public HashMap<String, String> getShortDataMap(String type) throws ServiceException {
        return null;
    }

    @Override
    public CacheData updateByTimestampAndKey(String timestamp, String key) {
        return null;
    }

    @Override
    public void reloadCache() {
        // Delegates to the cache's reloadData.
        getCache().reloadData();
    }
    
}
