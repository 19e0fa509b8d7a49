/*
 * Declares lookups of safe system records by type, by code, by types or by keys. Results come as
 * lists or as QueryRes, plus maps for converting keys.
 */
package com.brabelor.safesystem.service;

import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.List;
import java.util.HashMap;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.common.co.SafeSystem;
/** The safe system data service. */
public interface ISafeSystemDataService {

	SafeSystem getSafeSystemByType(String type);

	/**
	 * Returns Object rather than SafeSystem, so callers cast; getDataByCode does the same.
	 */
	Object getPojoByCode(String pojoCode);

	List<SafeSystem> getDataListByTypes(String[] types);

	QueryRes getQueryResByTypes(String[] types);

	List<SafeSystem> getDataListByKeys(String[] keys);

	QueryRes getQueryResByKeys(String[] keys);

	List<SafeSystem> getDataList();

	QueryRes getDataListRes();

	Object getDataByCode(String dataCode);

	HashMap<String, String> getKeyConvertMap();

	/**
	 * Overloads the no-argument map with a form that takes a list of keys.
	 */
	HashMap<String, String> getKeyConvertMap(List<String> listKey);
}
