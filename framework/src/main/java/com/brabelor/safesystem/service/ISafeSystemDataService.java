package com.brabelor.safesystem.service;

import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.List;
import java.util.HashMap;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.common.co.SafeSystem;
/** The safe system data service. */
public interface ISafeSystemDataService {

	SafeSystem getSafeSystemByType(String p0);

	Object getPojoByCode(String p0);

	List<SafeSystem> getDataListByTypes(String[] p0);

	QueryRes getQueryResByTypes(String[] p0);

	List<SafeSystem> getDataListByKeys(String[] p0);

	QueryRes getQueryResByKeys(String[] p0);

	List<SafeSystem> getDataList();

	QueryRes getDataListRes();

	Object getDataByCode(String p0);

	HashMap<String, String> getKeyConvertMap();

	HashMap<String, String> getKeyConvertMap(List<String> p0);
}
