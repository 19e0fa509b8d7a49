/*
 * Serves custom dictionaries from the database and supplies incremental loads for a remote cache
 * in group FAST_VOC_DICT_CUSTOM. The constructor builds a DictCustomDao and a DictCustomAdmin on
 * pool "dbservice001", each with its own DictCustomSqlBuilder. Reads and key maps go through the
 * admin, while inserts, deletes, existence checks and default lookups go through the DAO.
 * updateByTimestamp and updateByTimestampAndKey return matching rows as JSON inside CacheData,
 * together with the timestamp the caller should send next time.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.dict.admin.DictCustomAdmin;
import com.brabelor.fast.atomicdata.dict.dao.DictCustomDao;
import com.brabelor.fast.atomicdata.dict.dao.DictCustomSqlBuilder;
import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomDataService;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomService;
import com.brabelor.framework.api.cache.IDataServiceForRemoteCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.DefaultCacheRefresh;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@DefaultCacheRefresh(group = CacheGroup.FAST_VOC_DICT_CUSTOM)
public class DictCustomService extends ServiceBus<DictCustom> implements
		IDictCustomDataService,IDictCustomService,IDataServiceForRemoteCache {

	private DictCustomDao serviceDao = null;
    
	private DictCustomAdmin vocAdmin = null;

    public DictCustomService() throws Exception {

    	serviceDao = new DictCustomDao(DbPoolFactory.getInstance().getPool("dbservice001"),
            new DictCustomSqlBuilder());
    	// Also stored in the inherited dao field, so ServiceBus base operations use the same DAO.
    	dao=serviceDao;
		vocAdmin = new DictCustomAdmin(DbPoolFactory.getInstance().getPool("dbservice001"),
                new DictCustomSqlBuilder());
    }
    
    @Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return vocAdmin.getKeyConvertMap();
	}

    @Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey)
			throws ServiceException {
		return vocAdmin.getKeyConvertMap(listKey);
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		try {
			// Any failure from the admin is wrapped as ServiceException.
			return vocAdmin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types)
			throws ServiceException {
		
		return null;
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys)
			throws ServiceException {
		
		return null;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		
		return null;
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		// The current time is taken before the query, in second precision and local time, and
		// becomes the next timestamp only if rows are found.
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = df.format(d);
		List<?> list = null;
		CacheData data = new CacheData();
		data.setTimestamp(timestamp);
		// A null or empty timestamp means a full load through getDataList. That method declares
		// ServiceException while this one declares none, so it must be unchecked and propagates.
		if (timestamp != null && !timestamp.equalsIgnoreCase("")) {
			list = vocAdmin.getDataListByTimestamp(timestamp);
		} else {
			list = getDataList();
		}
		data.setDataList(JsonUtil.toString(list));

		// The timestamp advances only when rows came back. Example: called with T and no rows, the
		// result carries T; with three rows, it carries the time taken above.
		if (list != null && list.size() > 0) {
			data.setTimestamp(t);
		}
		return data;
	}

	@Override
	public <T extends BasePojo> List<T> queryByIds(String ids) {
		
		return null;
	}

	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap,
			Class<?> clazz) throws ServiceException {
		List<BasePojo> list = null;

		try {
			list = vocAdmin.getVocByType(paraMap, clazz);
			return list;
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	@Override
	public HashMap<String, String> getShortDataMap(String type)
			throws ServiceException {
		HashMap<String,String> map = null;
		try {
			map = vocAdmin.getShortDataMap(type);
			return map;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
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
			// The same incremental rule as updateByTimestamp, narrowed by key; an empty timestamp
			// still loads everything and ignores the key.
			list = vocAdmin.getDataListByTimestampAndKey(timestamp, key);
		} else {
			list = getDataList();
		}
		data.setDataList(JsonUtil.toString(list));

		if (list != null && list.size() > 0) {
			data.setTimestamp(t);
		}
		return data;
	}

	@Override
	public int getAllDataCount(String timeStamp) {
		return 0;
	}

	@Override
	public CacheData loadDataByPage(int begin, int end, String timeStamp) {
		return null;
	}

	@Override
	public CacheData loadDataByIds(String ids) {
		return null;
	}

	@Override
	public QueryRes getVocByType(HashMap<String, Object> paraMap) {
		return null;
	}

	public String updateByPk(List<BasePojo> pojoList) {
		return null;
	}

	
	public List<BasePojo> queryAllXbrlVocData(HashMap<String, Object> paraMap) {
		return null;
	}

	@Override
	public HashMap<String, String> getTypeMap() {
		return vocAdmin.getTypeMap();
	}

	@Override
	public List<DictCustom> getDefaultDictByCode(String c_DICT_CODE_P,
			String c_DICT_CODE) {
		return serviceDao.getDefaultDictByCode(c_DICT_CODE_P, c_DICT_CODE);
	}

	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode)
			throws ServiceException {
		return null;
	}

	@Override
	public String insertSubDict(DictCustom dict) {
		return serviceDao.insertSubDict(dict);
	}

	@Override
	public void deleteByIdList(String[] idList, String searchType) {
		serviceDao.deleteByIdList(idList, searchType);
	}

	@Override
	public String isExistedDictCode(String searchType, DictCustom dict) {
		// The DAO result is turned into text by concatenation, so a null would become the string
		// "null".
		return serviceDao.isExistedDictCode(searchType, dict)+"";
	}

	@Override
	public String saveDictCustom(String searchType, DictCustom dict) {
		// Any searchType other than "data" or "subDict" (case-insensitive), including null, saves
		// nothing and returns null.
		String returnId = null;
		if("data".equalsIgnoreCase(searchType)){
			// A top-level entry is its own type, with order 0, description copied from its value,
			// editable flag 1 and default flag 0.
			dict.setC_DICT_TYPE(dict.getC_DICT_CODE());
			dict.setN_ORDER("0");
			dict.setC_DESC(dict.getC_DICT_VALUE());
			dict.setN_EDIT("1");
			dict.setN_DEFAULT("0");
			returnId = serviceDao.insert(dict);
		}else if("subDict".equalsIgnoreCase(searchType)){
			dict.setC_DICT_TYPE(dict.getC_DICT_CODE_P());
			// The new child goes after its siblings. Example: a maximum order of 4 under the
			// parent gives "5".
			int orderNum = serviceDao.getMaxOrderNum(dict.getC_DICT_CODE_P())+1;
			dict.setN_ORDER(String.valueOf(orderNum));
			dict.setC_DESC(dict.getC_DICT_VALUE_P());
			dict.setN_EXTEND("0");
			returnId = serviceDao.insertSubDict(dict);
		}
		return returnId;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(String type) {
		return vocAdmin.getKeyConvertMap(type);
	}

}
