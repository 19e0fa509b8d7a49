/*
 * Serves custom dictionary data through a DictCustomDao built from the given pool and SQL builder.
 * The three getKeyConvertMap overloads first ask an IDictCustomCacheDataService obtained from
 * HttpServiceFactory. If creating or calling that service throws any Exception, they answer from
 * the DAO instead. Every other method goes straight to the DAO, so its exceptions reach the
 * caller.
 */
package com.brabelor.fast.atomicdata.dict.admin;

import com.brabelor.fast.atomicdata.dict.dao.DictCustomDao;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomCacheDataService;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.HttpServiceFactory;

import java.util.HashMap;
import java.util.List;

public class DictCustomAdmin extends BaseAdmin {

	/**
	 * Set once in the constructor and used by every method, either directly or as the fallback
	 * when the service call throws.
	 */
	private DictCustomDao svcDao = null;

	public DictCustomAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		this.svcDao = new DictCustomDao(pool, sqlBuilder);
	}

	/**
	 * The cast is unchecked, so a wrong element type shows up as a ClassCastException only where
	 * the caller reads an element.
	 */
	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getAllDataList() throws Exception {
		return (List<T>) this.svcDao.getAllDataList();
	}

	public List<?> getDataListByTimestamp(String timestamp) {
		return this.svcDao.getDataListByTimestamp(timestamp);
	}

	public HashMap<String, String> getKeyConvertMap() {
		// A new service is created on each call. Any Exception from creating it or from calling it
		// is swallowed and the DAO's map is returned, so the caller never sees the failure.
		try {
			IDictCustomCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IDictCustomCacheDataService.class);
			return vocCacheDataService.getKeyConvertMap();
		} catch (Exception e) {
			return this.svcDao.getKeyConvertMap();
		}
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		try {
			IDictCustomCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IDictCustomCacheDataService.class);
			return vocCacheDataService.getKeyConvertMap(listKey);
		} catch (Exception e) {
			return this.svcDao.getKeyConvertMap(listKey);
		}
	}

	/**
	 * On failure the type-filtered map comes from the DAO's getShortDataMap(type), the same source
	 * as getShortDataMap below, not from a same-named DAO method.
	 */
	public HashMap<String, String> getKeyConvertMap(String type) {
		try {
			IDictCustomCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IDictCustomCacheDataService.class);
			return vocCacheDataService.getKeyConvertMap(type);
		} catch (Exception e) {
			return this.svcDao.getShortDataMap(type);
		}
	}

	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) {
		return this.svcDao.getVocByType(paraMap, clazz);
	}

	public HashMap<String, String> getShortDataMap(String type) {
		return this.svcDao.getShortDataMap(type);
	}

	public List<?> getDataListByTimestampAndKey(String timestamp, String key) {
		return this.svcDao.getDataListByTimestampAndKey(timestamp, key);
	}

	public HashMap<String, String> getTypeMap() {
		return this.svcDao.getTypeMap();
	}

}
