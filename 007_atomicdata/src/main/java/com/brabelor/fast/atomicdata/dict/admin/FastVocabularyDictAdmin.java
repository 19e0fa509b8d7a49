/*
 * Serves fast vocabulary dictionary data through a FastVocabularyDictDao, routing some lookups to
 * an IFastVocDictCacheDataService first. getDataListByTypes, getDataListByKeys, getDataByTypeCode,
 * both getKeyConvertMap overloads and queryByCondition try that service. If any Exception is
 * thrown while creating or calling it, the same request is answered by the DAO. The remaining
 * methods call the DAO directly.
 */
package com.brabelor.fast.atomicdata.dict.admin;

import com.brabelor.fast.atomicdata.dict.dao.FastVocabularyDictDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import com.brabelor.platform.support.dataservice.service.IFastVocDictCacheDataService;

import java.util.HashMap;
import java.util.List;

public class FastVocabularyDictAdmin extends BaseAdmin {

	/**
	 * Created once in the constructor and used by every method, either directly or as the fallback
	 * after a service failure.
	 */
	private FastVocabularyDictDao svcDao = null;

	public FastVocabularyDictAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		this.svcDao = new FastVocabularyDictDao(pool, sqlBuilder);
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getAllDataList() throws Exception {
		return (List<T>) this.svcDao.getAllDataList();
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListByTypes(String[] types) throws Exception {
		try {
			IFastVocDictCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IFastVocDictCacheDataService.class);
			return vocCacheDataService.getDataListByTypes(types);
		} catch (Exception e) {
			return (List<T>) this.svcDao.getDataListByTypes(types);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListByKeys(String[] types) throws Exception {
		try {
			IFastVocDictCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createServiceByImplClass(IFastVocDictCacheDataService.class,
							"com.brabelor.fast.atomicdata.dict.service.impl.FastVocabularyDictCacheDataService");
			return vocCacheDataService.getDataListByKeys(types);
		} catch (Exception e) {
			return (List<T>) this.svcDao.getDataListByKeys(types);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> T getDataByTypeCode(String typeCodeStr) throws Exception {
		try {
			IFastVocDictCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IFastVocDictCacheDataService.class);
			return (T) vocCacheDataService.getDataByCode(typeCodeStr);
		} catch (Exception e) {
			return (T) this.svcDao.getDataByTypeCode(typeCodeStr);
		}
	}

	/**
	 * The service is created anew on each call. Any failure is swallowed and replaced by the DAO's
	 * full key map.
	 */
	public HashMap<String, String> getKeyConvertMap() {
		try {
			IFastVocDictCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IFastVocDictCacheDataService.class);
			return vocCacheDataService.getKeyConvertMap();
		} catch (Exception e) {
			return this.svcDao.getKeyConvertMap();
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> queryByIds(String ids, Class<?> clazz) {
		return this.svcDao.queryByIds(ids, clazz);
	}

	public List<?> getDataListByTimestamp(String timestamp) {
		return this.svcDao.getDataListByTimestamp(timestamp);
	}

	/**
	 * begin, end and timestamp go to the DAO unchanged. How the bounds are applied is decided
	 * there.
	 */
	public List<FastVocabularyDict> getDataListByTimestampAndPage(int begin, int end, String timestamp) {
		return this.svcDao.getDataListByTimestampAndPage(begin, end, timestamp);
	}

	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) {
		return this.svcDao.getVocByType(paraMap, clazz);
	}

	public List<?> getDataListByTimestampAndKey(String timestamp, String key) {
		return this.svcDao.getDataListByTimestampAndKey(timestamp, key);
	}

	public HashMap<String, String> getShortDataMap(String type) throws Exception {
		return this.svcDao.getShortDataMap(type);
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listPojo) {
		try {
			IFastVocDictCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IFastVocDictCacheDataService.class);
			return vocCacheDataService.getKeyConvertMap(listPojo);
		} catch (Exception e) {
			return this.svcDao.getKeyConvertMap(listPojo);
		}
	}

	/**
	 * There are three outcomes. A non-null service result is returned. A null result sends the
	 * query to the DAO. An Exception from creating the service or from either call also sends it
	 * to the DAO.
	 */
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
		try {
			IFastVocDictCacheDataService vocCacheDataService = HttpServiceFactory
					.getInstance().createService(IFastVocDictCacheDataService.class);
			// Only null triggers the DAO, so an empty list from the service is returned as is. On
			// the non-null path the service is queried a second time, and that second result is
			// what the caller gets.
			if (vocCacheDataService.queryByCondition(paraMap, clazz) == null) {
				return this.svcDao.queryByCondition(paraMap, clazz);
			}
			return vocCacheDataService.queryByCondition(paraMap, clazz);
		} catch (Exception e) {
			return this.svcDao.queryByCondition(paraMap, clazz);
		}
	}
}
