package com.brabelor.framework.api.common.pi;

import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.CacheData;

/** The safe-data settings. */
public interface ISafeDataDataService {

	CacheData updateByTimestamp(String timestamp);

	Object getDataByCode(String code);

	/** The safe-data settings of a function. */
	SafeData getByFunCode(String funCode);
}
