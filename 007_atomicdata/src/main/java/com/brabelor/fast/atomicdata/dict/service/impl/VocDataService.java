/*
 * Serves Vocabulary records through a VocabularyAdmin over the dbservice001 pool, both to callers
 * and to a remote cache. Lookups by code, key or type delegate to the admin and wrap failures in
 * ServiceException. The QueryRes variants attach the fixed "pubvocabulary" menu and its header
 * keys. The sync methods send JSON in a CacheData and move its timestamp to the current time only
 * when rows were found. Counts and full pages with no timestamp come from the local FASTVOC cache
 * instead. getVocDic builds a code-to-name map from that cache.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.dict.admin.VocabularyAdmin;
import com.brabelor.fast.atomicdata.dict.dao.VocabularySqlBuilder;
import com.brabelor.fast.atomicdata.support.dict.cache.FASTVocCache;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.IDataServiceForRemoteCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocDataService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VocDataService implements IVocDataService,IDataServiceForRemoteCache {

    /**
     * The only data source in this class; it does not extend ServiceBus, so there is no inherited
     * dao.
     */
    private VocabularyAdmin vocAdmin = null;

    public VocDataService () {
        vocAdmin = new VocabularyAdmin(DbPoolFactory.getInstance().getPool("dbservice001"),new VocabularySqlBuilder());
    }

    @Override
    public Vocabulary getDataByCode(String dataCode) throws ServiceException {
        try {
            // The admin's result is cast to Vocabulary; a differently typed object would fail here
            // with ClassCastException, which is wrapped like any other failure.
            return (Vocabulary) vocAdmin.getDataByCode(dataCode);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    @Override
    public List<Vocabulary> getDataList() throws ServiceException {
        try {
            return vocAdmin.getAllDataList();
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }
    
    @Override
	public List<Vocabulary> getDataListForStock(String paramsString) throws ServiceException {
    	try {
            return vocAdmin.getDataListForStock(paramsString);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
	}
    

    /**
     * Full list as a page result. The menu id is fixed rather than taken from the menuId field.
     */
    public QueryRes getDataListRes() throws ServiceException {
        QueryRes res = new QueryRes();
        List<BasePojo> pojoList = null;
        try {
            pojoList = vocAdmin.getAllDataList();
            res.setDataList(pojoList);
            res.setMenuId("pubvocabulary");
            res.setHeadKeyList(ServiceAssistance.getListHead("pubvocabulary"));
            return res;
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }
    
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
    	return vocAdmin.getKeyConvertMap();
    }

    public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
        try {
            return (List<K>) vocAdmin.getDataListByKeys(keys);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
        try {
            return (List<K>) vocAdmin.getDataListByTypes(types);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
        QueryRes res = new QueryRes();
        List<BasePojo> pojoList = null;
        try {
            pojoList = vocAdmin.getDataListByKeys(keys);
            res.setDataList(pojoList);
            res.setMenuId("pubvocabulary");
            res.setHeadKeyList(ServiceAssistance.getListHead("pubvocabulary"));
            return res;
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
        QueryRes res = new QueryRes();
        List<BasePojo> pojoList = null;
        try {
            pojoList = vocAdmin.getDataListByTypes(types);
            res.setDataList(pojoList);
            res.setMenuId("pubvocabulary");
            res.setHeadKeyList(ServiceAssistance.getListHead("pubvocabulary"));
            return res;
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

	@Override
	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap,Class<?> clazz) {
		List<BasePojo> list = null;
		try {
			list = vocAdmin.getVocByType(paraMap,clazz);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} 
		return list;
	}

    /**
     * Read and written only through its accessors in this class; the QueryRes builders here use
     * "pubvocabulary" instead.
     */
    private String menuId="";
    /**
     * @return the menuId
     */
    public String getMenuId() {
        return menuId;
    }
    /**
     * @param menuId the menuId to set
     */
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
		try {
			return (K)vocAdmin.getDataByCode(pojoCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return vocAdmin.getKeyConvertMap(listKey);
	}

	@Override
	public HashMap<String, String> getVocDic(List<String> listKey) {
		HashMap<String, String> dicMap = new HashMap<String,String>();
		// If no FASTVOC cache exists, an empty map is returned.
		FASTVocCache cache = CacheManager.getInstance().getCache(CacheGroup.FASTVOC);
		if(cache!=null){
	    for(String type : listKey){
		 List<com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary> vocList = cache.getCacheByType(type);
		 // The cache list's declared element type differs from the imported Vocabulary, so it is
		 // cast through a raw List before iteration.
		 for(Vocabulary voc : (List<Vocabulary>) (List) vocList){
			 dicMap.put(voc.getC_DV_CODE(), voc.getC_DV_NAME());
		 }
	  }	return dicMap;
		}
		return dicMap;
	}

	/**
	 * Keyed sync. With a timestamp the admin returns at most one Vocabulary, so the list holds 0
	 * or 1 items and the timestamp advances only when one was found. Without a timestamp the key
	 * is ignored and the full list is sent.
	 */
	public CacheData updateByTimestampAndKey(String timestamp,String key) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = df.format(d);
		List<Vocabulary> list = new ArrayList<Vocabulary>();
		CacheData data = new CacheData();
		data.setTimestamp(timestamp);
		if (timestamp != null && !timestamp.equalsIgnoreCase("")) {
			// 获取时间有变化的数据
			Vocabulary vocabulary = vocAdmin.getDataListByTimestampAndKey(timestamp, key);
			if (vocabulary != null) {
				list.add(vocabulary);
			}
		} else {
			// Replaces the empty starter list with the complete vocabulary.
			list =  this.getDataList();
		}
		data.setDataList(JsonUtil.toString(list));
		if (list != null && list.size() > 0) {
			data.setTimestamp(t);
		}
		return data;
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = df.format(d);
		List<?> list = null;
		CacheData data = new CacheData();
		data.setTimestamp(timestamp);
		if (timestamp != null && !timestamp.equalsIgnoreCase("")) {
			// 获取时间有变化的数据
			list = vocAdmin.getDataListByTimestamp(timestamp);
		} else {
			list = this.getDataList();
		}
		data.setDataList(JsonUtil.toString(list));
		if (list != null && list.size() > 0) {
			data.setTimestamp(t);
		}
		return data;
	}

	@Override
	public HashMap<String, String> getShortDataMap(String type) throws ServiceException {
		HashMap<String, String> map = null;
		try {
			 map  = vocAdmin.getShortDataMap(type);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		return map;
	}
	
	public <T extends BasePojo> List<T> queryByIds(String ids) {
		return vocAdmin.queryByIds(ids, Vocabulary.class);
	}

	@Override
	public int getAllDataCount(String timeStamp) {
		// An empty timestamp counts the FASTVOC cache; otherwise the changed rows are fetched,
		// serialized and parsed back just to take their size, and a null parse gives 0.
		if (StringUtils.isEmpty(timeStamp)) {
			return CacheManager.getInstance().getCache(CacheGroup.FASTVOC).getCacheListCount();
		} else {
			String jsonStr = updateByTimestamp(timeStamp).getDataList(); // 先将变化数据全部拿到，再转换计数
			List<Object> list = JsonUtil.toList(jsonStr, Object.class);
			if(list!=null) {
				return list.size();
			}
		}
		return 0;
	}

	@Override
	public CacheData loadDataByPage(int begin, int end, String timeStamp) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = df.format(d);
		CacheData cacheData = new CacheData();
		List<Vocabulary> list = new ArrayList<Vocabulary>();
		if (StringUtils.isEmpty(timeStamp)) {
			list = CacheManager.getInstance().getCache(CacheGroup.FASTVOC).getCacheList(begin, end);
			cacheData.setDataList(JsonUtil.toString(list));
		} else {
			list = vocAdmin.getDataListByTimestampAndPage(begin, end, timeStamp);
			cacheData.setDataList(JsonUtil.toString(list));
		}
		if (list != null && list.size() > 0) {
			cacheData.setTimestamp(t);
		}
		return cacheData;
	}

	@Override
	public CacheData loadDataByIds(String ids) {
		CacheData cacheData = new CacheData();
		// Carries only the JSON of the requested rows; no timestamp is set.
		List<BasePojo> datas = queryByIds(ids);
		cacheData.setDataList(JsonUtil.toString(datas));
		return cacheData;
	}
}
