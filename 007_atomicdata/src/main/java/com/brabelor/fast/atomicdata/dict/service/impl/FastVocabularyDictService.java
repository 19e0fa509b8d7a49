/*
 * Serves vocabulary dictionary records to callers and to a remote cache. The constructor builds a
 * DAO and an admin object over the same named pool, and the DAO is also handed to the ServiceBus
 * base class. The one map-driven getVocByType goes through the DAO; every other read goes through
 * vocAdmin, and checked failures are wrapped in ServiceException. The cache-sync methods serialize
 * rows to JSON inside a CacheData. They move its timestamp to the current time only when rows came
 * back, so an empty poll leaves the caller's timestamp unchanged for the next round.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.dict.admin.FastVocabularyDictAdmin;
import com.brabelor.fast.atomicdata.dict.dao.FastVocabularyDictDao;
import com.brabelor.fast.atomicdata.dict.dao.FastVocabularyDictSqlBuilder;
import com.brabelor.fast.atomicdata.support.dict.service.IFastVocabularyDictService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.IDataServiceForRemoteCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import com.brabelor.platform.support.dataservice.service.IFastVocDictDataService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FastVocabularyDictService extends
		ServiceBus<FastVocabularyDictService> implements
		IFastVocDictDataService,IFastVocabularyDictService,
		IDataServiceForRemoteCache{

	/**
	 * Also installed as the inherited dao; in this class it is called directly only by the
	 * map-driven getVocByType.
	 */
	private FastVocabularyDictDao serviceDao = null;
	/**
	 * Handles the lookups by type, key and code, the key-conversion maps and the timestamp or page
	 * queries used for cache sync.
	 */
	private FastVocabularyDictAdmin vocAdmin = null;

	public FastVocabularyDictService() throws Exception {
		serviceDao = new FastVocabularyDictDao(
				DbPoolFactory.getInstance().getPool("dbservice001"),
				new FastVocabularyDictSqlBuilder());
		// The ServiceBus base class does its own data access through this inherited field, so it
		// must be set before any inherited operation runs.
		dao = serviceDao;
		vocAdmin = new FastVocabularyDictAdmin(
				DbPoolFactory.getInstance().getPool("dbservice001"),
				new FastVocabularyDictSqlBuilder());
	}

	/**
	 * Builds a list page for the current menu. The pojo class comes from the "dataClass" entry,
	 * resolved through PojoLoader with the inherited bundleContext. If that entry is absent,
	 * String.valueOf turns null into the string "null", and the lookup runs with that string.
	 */
	public QueryRes getVocByType(HashMap<String, Object> paraMap){
		QueryRes queryRes = new QueryRes();
		List<BasePojo> dataList = null;
		String classString = "";
		Class<?> clazz = null;
		try {
			classString = String.valueOf(paraMap.get("dataClass"));
			clazz = PojoLoader.getPojoClassById(classString,bundleContext);
			// The class id is taken out so the DAO receives only query conditions; this changes
			// the caller's map as well.
			paraMap.remove("dataClass");
			dataList = serviceDao.getVocByTypeDao(paraMap,clazz);
			queryRes.setDataList(dataList);
			// Both the header keys and the menu id come from the inherited menuId, not from a
			// fixed value.
			queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId));
			setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(menuId);
		} catch (Exception ex) {
			// Errors are logged and reported as "Fault" rather than thrown, so callers must check
			// operRes; fields set before the failure stay on the result.
			logger.error("通过词汇类型获取一组词汇失败",ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}

	public HashMap<String, String> getKeyConvertMap() throws ServiceException{
		return vocAdmin.getKeyConvertMap();
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return vocAdmin.getKeyConvertMap(listKey);
	}

	/**
	 * 获取所有词汇值
	 */
	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		try {
			// Unchecked cast: the admin's list is handed back as whatever element type the caller
			// asks for.
			return (List<K>) vocAdmin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}
	
	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		return null;
	}

	/* （非 Javadoc）
	 *
	 * 按类型编码获得词汇
	 */
	@SuppressWarnings("unchecked")
	public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
		try {
			return (K)vocAdmin.getDataByTypeCode(pojoCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * 按类型获取一组词汇
	 * @param types
	 * @return
	 * @throws ServiceException
	 */
	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		try {
			return (List<K>)vocAdmin.getDataListByTypes(types);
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
			// Uses a fixed menu id for both the result and its header keys, unlike the map-driven
			// getVocByType, which uses the inherited menuId.
			res.setMenuId("fastpubvocabularyquy");
			res.setHeadKeyList(ServiceAssistance.getListHead("fastpubvocabularyquy"));
			return res;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * 按词汇码获得一组词汇
	 * @param keys 词汇码数组
	 * @return 词汇列表
	 * @throws ServiceException
	 */
	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		try {
			return (List<K>) vocAdmin.getDataListByKeys(keys);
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
			res.setMenuId("fastpubvocabularyquy");
			res.setHeadKeyList(ServiceAssistance.getListHead("fastpubvocabularyquy"));
			return res;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	/**
	 * Incremental feed for the remote cache. Example: called with a previous timestamp T, if 3
	 * changed rows come back the result carries them and the current time; if none come back it
	 * carries "[]" (or whatever JsonUtil gives) and T again. A null or empty T returns the full
	 * list.
	 */
	public CacheData updateByTimestamp(String timestamp) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = df.format(d);
		List<?> list = null;
		CacheData data = new CacheData();
		data.setTimestamp(timestamp);
		// equalsIgnoreCase("") is just an emptiness test here; null and "" both fall through to
		// the full load.
		if (timestamp != null && !timestamp.equalsIgnoreCase("")) {
			// 获取时间有变化的数据
			list = vocAdmin.getDataListByTimestamp(timestamp);
		} else {
			list = this.getDataList();
		}
		data.setDataList(JsonUtil.toString(list));
		// Advancing only on a non-empty result keeps a quiet poll from moving the caller's
		// watermark forward.
		if (list != null && list.size() > 0) {
			data.setTimestamp(t);
		}
		return data;
	}
	
	public <T extends BasePojo> List<T> queryByIds(String ids) {
    	return vocAdmin.queryByIds(ids, FastVocabularyDict.class);
	}

	@Override
	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap,Class<?> clazz)throws ServiceException {
		List<BasePojo> list = null;
		try {
			list = vocAdmin.getVocByType(paraMap,clazz);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} 
		return list;
	}
	
	public HashMap<String, String> getShortDataMap(String type) throws ServiceException {
		HashMap<String, String> map = null;
		try {
			 map  = vocAdmin.getShortDataMap(type);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		return map;
	}

	@Override
	public CacheData updateByTimestampAndKey(String timestamp, String key) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = df.format(d);
		List<?> list = null;
		CacheData data = new CacheData();
		data.setTimestamp(timestamp);
		if (timestamp != null && !timestamp.equalsIgnoreCase("")) {
			// 获取时间有变化的数据
			list = vocAdmin.getDataListByTimestampAndKey(timestamp, key);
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
	public String updateByPk(List<BasePojo> pojoList) {
		return null;
	}

	@Override
	public List<BasePojo> queryAllXbrlVocData(HashMap<String, Object> paraMap) {
		return vocAdmin.queryByCondition(paraMap, FastVocabularyDict.class);
	}

	@Override
	public int getAllDataCount(String timeStamp) {
		// With no timestamp the count comes from the local FAST_VOC_DICT cache rather than the
		// database.
		if (StringUtils.isEmpty(timeStamp)) {
			return CacheManager.getInstance().getCache(CacheGroup.FAST_VOC_DICT).getCacheListCount();
		} else {
			// Counting runs the full changed-row query, serializes it and parses it back, so its
			// cost matches a real sync call; a null parse result gives 0.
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
		List<FastVocabularyDict> list = new ArrayList<FastVocabularyDict>();
		if (StringUtils.isEmpty(timeStamp)) {
			list = CacheManager.getInstance().getCache(CacheGroup.FAST_VOC_DICT).getCacheList(begin, end);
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
		// No timestamp is set here, so the result carries only the JSON of the requested rows.
		List<BasePojo> datas = queryByIds(ids);
		cacheData.setDataList(JsonUtil.toString(datas));
		return cacheData;
	}

}
