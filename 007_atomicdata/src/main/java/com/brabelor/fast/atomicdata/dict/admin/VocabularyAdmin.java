/*
 * Serves vocabulary data through a VocabularyDao, routing some lookups to an IVocCacheDataService
 * first. getDataListByTypes, getDataListByKeys, getDataByCode and both getKeyConvertMap overloads
 * try the service from HttpServiceFactory. They answer from the DAO when any Exception is thrown.
 * The no-argument getKeyConvertMap also asks YssServiceFactory whether the service is registered
 * before trying it. The remaining methods call the DAO directly.
 */
package com.brabelor.fast.atomicdata.dict.admin;

import com.brabelor.fast.atomicdata.dict.dao.VocabularyDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocCacheDataService;

import java.util.HashMap;
import java.util.List;

public class VocabularyAdmin extends BaseAdmin {

	/**
	 * Created once in the constructor. Every method uses it, directly or as the fallback after a
	 * service failure.
	 */
	private VocabularyDao svcDao = null;

	public VocabularyAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		this.svcDao = new VocabularyDao(pool, sqlBuilder);
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getAllDataList() throws Exception {
		return (List<T>) this.svcDao.getAllDataList();
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListForStock(String paramsString) throws Exception {
		return (List<T>) this.svcDao.getDataListForStock(paramsString);
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListByTypes(String[] types) throws Exception {
		try {
			IVocCacheDataService vocCacheDataService = HttpServiceFactory.getInstance()
					.createService(IVocCacheDataService.class);
			return vocCacheDataService.getDataListByTypes(types);
		} catch (Exception e) {
			return (List<T>) this.svcDao.getDataListByTypes(types);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListByKeys(String[] types) throws Exception {
		try {
			IVocCacheDataService vocCacheDataService = HttpServiceFactory.getInstance()
					.createServiceByImplClass(IVocCacheDataService.class,
							"com.brabelor.fast.atomicdata.dict.service.impl.VocCacheDataService");
			return vocCacheDataService.getDataListByKeys(types);
		} catch (Exception e) {
			return (List<T>) this.svcDao.getDataListByKeys(types);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> T getDataByCode(String codeStr) throws Exception {
		try {
			IVocCacheDataService vocCacheDataService = HttpServiceFactory.getInstance()
					.createService(IVocCacheDataService.class);
			return (T) vocCacheDataService.getDataByCode(codeStr);
		} catch (Exception e) {
			return (T) this.svcDao.getDataByCode(codeStr);
		}
	}

	public HashMap<String, String> getKeyConvertMap() {
		try {
			// When no service is registered, this check lets the DAO answer without any attempt to
			// create the service. An Exception from the check itself also falls through to the
			// DAO.
			if (YssServiceFactory.getInstance().isOsgiServiceExists(IVocCacheDataService.class)) {
			IVocCacheDataService vocCacheDataService = HttpServiceFactory.getInstance()
					.createService(IVocCacheDataService.class);
			return vocCacheDataService.getKeyConvertMap();
			}else{
				return this.svcDao.getKeyConvertMap();
			}
		} catch (Exception e) {
			return this.svcDao.getKeyConvertMap();
		}
	}

	/**
	 * Unlike the no-argument overload, no registration check is made here. Only a thrown Exception
	 * switches to the DAO.
	 */
	public HashMap<String, String> getKeyConvertMap(List<String> listPojo) {
		try {
			IVocCacheDataService vocCacheDataService = HttpServiceFactory.getInstance()
					.createService(IVocCacheDataService.class);
			return vocCacheDataService.getKeyConvertMap(listPojo);
		} catch (Exception e) {
			return this.svcDao.getKeyConvertMap(listPojo);
		}
	}

	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) {
		return this.svcDao.getVocByType(paraMap, clazz);
	}

	public List<?> getDataListByTimestamp(String timestamp) {
		return this.svcDao.getDataListByTimestamp(timestamp);
	}

	/**
	 * Despite the list-style name, this returns a single Vocabulary, as the DAO does.
	 */
	public Vocabulary getDataListByTimestampAndKey(String timestamp, String key) {
		return this.svcDao.getDataListByTimestampAndKey(timestamp, key);
	}

	public HashMap<String, String> getShortDataMap(String type) throws Exception {
		return this.svcDao.getShortDataMap(type);
	}

	public <T extends BasePojo> List<T> queryByIds(String ids, Class<?> clazz) {
		return this.svcDao.queryByIds(ids, clazz);
	}

	/**
	 * begin, end and timestamp go to the DAO unchanged, and the DAO decides how the page bounds
	 * apply.
	 */
	public List<Vocabulary> getDataListByTimestampAndPage(int begin, int end, String timestamp) {
		return this.svcDao.getDataListByTimestampAndPage(begin, end, timestamp);
	}

}
