/*
 * Exposes vocabulary dictionary and cache operations by forwarding every call to the
 * IVocCacheDataService returned by the inherited getService(), and keeps no state of its own. Most
 * methods return the service result as is. The list, query-result and single-object lookups first
 * pass it through the inherited castToListT or queryResToT with Vocabulary.class, or through a
 * plain cast, so callers get Vocabulary-typed values. The code here imposes no order between the
 * cache refresh calls (reloadCache, updateByTimestamp, updateByTimestampAndKey) and the reads.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.IVocCacheDataServiceController;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocCacheDataService;
import com.brabelor.platform.support.dataservice.vo.QueryVocByTypeVo;

import java.util.HashMap;
import java.util.List;

public class VocCacheDataServiceControllerImpl extends AbstractBaseController<IVocCacheDataService> implements IVocCacheDataServiceController {
	@Override
	public void reloadCache() {
		getService().reloadCache();
	}

	@Override
	public List<Vocabulary> getVocByType(QueryVocByTypeVo vo) {
		// The request object is unpacked into its parameter map and result class before the call,
		// so a null vo fails here with a NullPointerException rather than in the service.
		return castToListT(getService().getVocByType(vo.getParaMap(), vo.getClazz()),Vocabulary.class );
	}

	@Override
	public HashMap<String, String> getShortDataMap(String type) {
		return getService().getShortDataMap(type);
	}

	@Override
	public CacheData updateByTimestampAndKey(String timestamp, String key) {
		return getService().updateByTimestampAndKey(timestamp, key);
	}

	@Override
	public HashMap<String, String> getVocDic(List<String> keyList) {
		return getService().getVocDic(keyList);
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() {
		return getService().getKeyConvertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return getService().getKeyConvertMap(listKey);
	}

	@Override
	public List<Vocabulary> getDataList() throws ServiceException {
		return getService().getDataList();
	}

	@Override
	public RestfulQueryResult<Vocabulary> getDataListRes() throws ServiceException {
		return queryResToT(getService().getDataListRes(), Vocabulary.class);
	}

	@Override
	public Vocabulary getDataByCode(String dataCode) throws ServiceException {
		// The service result is cast directly: a non-null object of another type raises
		// ClassCastException, while null passes through as null.
		return (Vocabulary) getService().getDataByCode(dataCode);
	}

	@Override
	public Vocabulary getPojoByCode(String pojoCode) throws ServiceException {
		return (Vocabulary) getService().getPojoByCode(pojoCode);
	}

	@Override
	public List<Vocabulary> getDataListByTypes(String[] types) throws ServiceException {
		return getService().getDataListByTypes(types);
	}

	@Override
	public RestfulQueryResult<Vocabulary> getQueryResByTypes(String[] types) throws ServiceException {
		// Unlike getDataListByTypes, which returns the service list unchanged, this variant wraps
		// the result through queryResToT so the RestfulQueryResult carries Vocabulary as its
		// element type.
		return queryResToT(getService().getQueryResByTypes(types), Vocabulary.class);
	}

	@Override
	public List<Vocabulary> getDataListByKeys(String[] keys) throws ServiceException {
		return getService().getDataListByKeys(keys);
	}

	@Override
	public RestfulQueryResult<Vocabulary> getQueryResByKeys(String[] keys) throws ServiceException {
		return queryResToT(getService().getQueryResByKeys(keys), Vocabulary.class);
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		return getService().updateByTimestamp(timestamp);
	}

	@Override
	public List<Vocabulary> queryByIds(String ids) {
		return getService().queryByIds(ids);
	}
}
