/*
 * Declares the safe-data lookups: one setting by function or data code, several by ids, all as a
 * list or a QueryRes, and a timestamp refresh yielding CacheData.
 */
package com.brabelor.framework.api.common.pi;

import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.List;

/** The safe-data settings. */
public interface ISafeDataDataService {

	CacheData updateByTimestamp(String timestamp);

	/**
	 * Typed Object here, unlike the controller's SafeData.
	 */
	Object getDataByCode(String code);

	/** The safe-data settings of a function. */
	SafeData getByFunCode(String funCode);

	List<SafeData> getDataList();

	QueryRes getDataListRes();

	List<SafeData> queryByIds(String ids);
}
